/*
 * Static helpers that each build one Intent and start it from the given context; the links come
 * from Glob, and the policy link goes through Constant so that opening it also ends the first run.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.drasalix.indianbhabhi.livechat.videocall.Glob;
import com.drasalix.indianbhabhi.livechat.videocall.R;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

/**
 * The settings screen's links: version, e-mail, policy, sharing and the store page.
 */
public class AppUtility {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned for an unknown package, so callers always get a string.
            return "";
        }
    }

    public static void sendEmail(Context context, String subject, String body) {
        // A bare mailto URI leaves the recipient for the user to fill in and directs the Intent to
        // mail apps.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(email);
    }

    public static void privacyPolicy(Context context) {
        Constant.privacyPolicy(context);
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The message is the app name, fixed wording and the store link, sent as one plain-text
        // extra.
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " app install from this link " + Glob.app_link);
        share.setType("text/plain");
        context.startActivity(share);
    }

    public static void checkUpdates(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link)));
    }
}
