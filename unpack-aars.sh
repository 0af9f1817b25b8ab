#!/usr/bin/env bash
# Run by Maven in generate-sources, in target/: unzips each AAR that copy-dependencies put in
# target/aars, puts its classes into target/classes, and makes R and resources.ap_ with aapt from
# the app's and the AARs' resources. Arguments: the framework-res.apk to build against, the
# project's folder.
set -euo pipefail
framework_res=$1
project=$2
mkdir -p classes generated-sources/r
res=()
packages=()
for aar in aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is kept by hand in src/main/java.
  if [ -n "$package" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
aapt package -f -m --auto-add-overlay -I "$framework_res" -M "$project/src/main/AndroidManifest.xml" \
  -S "$project/src/main/res" "${res[@]}" -A "$project/src/main/assets" \
  -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
