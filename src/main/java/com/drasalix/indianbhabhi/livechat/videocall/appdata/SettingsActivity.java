/*
 * Builds the settings screen. onCreate sets a full-screen window, binds seven rows and two buttons
 * to onClick, and restores two stored preferences from Constant: the speaker switch and an emoji
 * counter from 1 to 10. A change to either control is written straight back through Constant, so
 * there is no separate save step. onClick routes each row to AppUtility helpers for email,
 * sharing, the update check and the policy page, or opens an outside link.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.drasalix.indianbhabhi.livechat.videocall.Glob;
import com.drasalix.indianbhabhi.livechat.videocall.R;
import com.drasalix.indianbhabhi.livechat.videocall.appdata.utils.AppUtility;

import java.util.ArrayList;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout rlRateUs, rlReportIssue, rlSuggestions, rlContactUs, rlMoreApps, rlAppVersion, rlShareApp;
    Button btnTerms, btnPrivacyPolicy;
    TextView tvAppVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why the window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.settings_activity);
        rlRateUs = findViewById(R.id.rlRateUs);
        rlReportIssue = findViewById(R.id.rlReportIssue);
        rlSuggestions = findViewById(R.id.rlSuggestions);
        rlContactUs = findViewById(R.id.rlContactUs);
        rlMoreApps = findViewById(R.id.rlMoreApps);
        rlAppVersion = findViewById(R.id.rlAppVersion);
        tvAppVersion = findViewById(R.id.tvAppVersion);
        rlShareApp = findViewById(R.id.rlShareApp);
        btnTerms = findViewById(R.id.btnTerms);
        btnPrivacyPolicy = findViewById(R.id.btnPrivacyPolicy);

        rlRateUs.setOnClickListener(this);
        rlReportIssue.setOnClickListener(this);
        rlSuggestions.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);
        rlMoreApps.setOnClickListener(this);
        rlAppVersion.setOnClickListener(this);
        rlShareApp.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnTerms.setOnClickListener(this);

        // The check_app_version string takes the version name as its format argument.
        tvAppVersion.setText(getString(R.string.check_app_version, AppUtility.getVersionName(SettingsActivity.this)));

        // The stored state is applied before the listener is attached, so restoring it does not
        // call updateAudioMode.
        if (Constant.isSpeakerEnable(SettingsActivity.this)) {
            ((SwitchCompat) findViewById(R.id.chkIsSpeakerOn)).setChecked(true);
        }

        ((SwitchCompat) findViewById(R.id.chkIsSpeakerOn)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.updateAudioMode(SettingsActivity.this, isChecked);
            }
        });

        // Position 4 holds the item "5" and stays the default unless the stored counter is one of
        // 1 to 10. For a stored 7 the loop sets position 6, while a stored 0 or 12 keeps "5"
        // selected.
        int selectedPosition = 4;
        final ArrayList<String> arrayList = new ArrayList<>();
        int emojiCounter = Constant.getEmojiCounter(SettingsActivity.this);
        // Items are the strings "1" to "10", so position p always holds the number p + 1.
        for (int i = 1; i <= 10; i++) {
            arrayList.add(String.valueOf(i));
            if (emojiCounter == i) {
                selectedPosition = i - 1;
            }
        }


        Spinner spinnerCounter = findViewById(R.id.spinnerCounter);
        spinnerCounter.setAdapter(new ArrayAdapter<String>(SettingsActivity.this, R.layout.drop_down_list_item, arrayList));
        spinnerCounter.setSelection(selectedPosition);

        spinnerCounter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Parses the chosen label back to its number, so position 2 stores 3.
                Constant.updateEmojiCounter(SettingsActivity.this, Integer.parseInt(arrayList.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlReportIssue:
                // The body starts with blank lines for the user's own text, followed by a marked
                // block that gives the device brand under the label MANUFACTURER.
                String commanDetail = System.lineSeparator() + System.lineSeparator() + System.lineSeparator() +
                        "-----------------------------" + System.lineSeparator() +
                        "Do not delete the following information. it will help us to locate the problem." + System.lineSeparator() + "-----------------------------" + System.lineSeparator() +
                        "MANUFACTURER - " + Build.BRAND + System.lineSeparator() + System.lineSeparator() + System.lineSeparator() +
                        "-----------------------------\n" + System.lineSeparator() + System.lineSeparator();

                // The subject is "Issue -  " plus the app name. The contact and suggestion emails
                // below use the same form with an empty body.
                AppUtility.sendEmail(SettingsActivity.this, "Issue -  " + getString(R.string.app_name), commanDetail);
                break;

            case R.id.rlContactUs:
                AppUtility.sendEmail(SettingsActivity.this, "Contact Us -  " + getString(R.string.app_name), "");
                break;

            case R.id.rlSuggestions:
                AppUtility.sendEmail(SettingsActivity.this, "Suggestion -  " + getString(R.string.app_name), "");
                break;

            // Terms and privacy policy both lead to the same AppUtility page.
            case R.id.btnTerms:
            case R.id.btnPrivacyPolicy:
                AppUtility.privacyPolicy(this);
                break;

            case R.id.rlShareApp:
                AppUtility.shareApp(SettingsActivity.this);
                break;

            // Rating and the version row both go to the update check.
            case R.id.rlRateUs:
            case R.id.rlAppVersion:
                AppUtility.checkUpdates(SettingsActivity.this);
                break;

            case R.id.rlMoreApps:
                // Opens Glob.acc_link with ACTION_VIEW, so whichever app handles that URI shows
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.acc_link)));
                break;
        }
    }


}
