/*
 * Runs the main call screen. onCreate loads ads through AppManage; initialization then binds
 * views, shows the stored name and a gender icon, and may start an install referrer check; after
 * that the emoji asset names are loaded into Constant.EMOJI_LIST. Tapping the center image or the
 * blinking prompt goes through connect(), which opens LiveVideoCallActivity from inside the
 * interstitial callback. The gender row and a popup menu lead to profile editing, settings,
 * sharing and the privacy policy. The state read and written here lives in Constant, which the
 * other screens also use.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.pesonal.adsdk.AppManage;
import com.drasalix.indianbhabhi.livechat.videocall.R;

import java.io.IOException;
import java.util.ArrayList;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

public class VideoCallMainActivity extends AppCompatActivity {

    TextView txtTapToCall, txtDisplayName, txtWaitingMessage;
    ImageView centerImage, imgGenderType, imgMoreOption;
    LinearLayout linGender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and full-screen flags are set before setContentView, as the window feature
        // request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main_activity);
        AppManage.getInstance(this).loadintertialads(this, AppManage.ADMOB_I1, "");
        AppManage.getInstance(this).show_NATIVE(findViewById(R.id.native_container), AppManage.ADMOB_N1, "");

        // Views must be bound here, before the animation and listeners below use them.
        this.initialization();
        try {
            // A failure while listing the assets only prints the stack trace, and the screen still
            // opens with Constant.EMOJI_LIST left as it was.
            getEmojisList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTapToCall.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_blink));

        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect();
            }
        });
        txtTapToCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect();
            }
        });

        linGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VideoCallMainActivity.this, GetInfoActivity.class).putExtra("isEdit", true));
            }
        });

        imgMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built anew on each tap and anchored to the more-options icon.
                PopupMenu popup = new PopupMenu(VideoCallMainActivity.this, imgMoreOption);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.activity_main_drawer, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.nav_profile_setting:
                                startActivity(new Intent(VideoCallMainActivity.this, GetInfoActivity.class).putExtra("isEdit", true));
                                return true;
                            case R.id.nav_settings:

                                startActivity(new Intent(VideoCallMainActivity.this, SettingsActivity.class));
                                return true;

                            case R.id.nav_share:
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                // The shared text puts the app name before a Play Store link built
                                // from this app's package name.
                                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " app install from this link https://play.google.com/store/apps/details?id=" + getPackageName());
                                share.setType("text/plain");
                                startActivity(share);
                                return true;

                            case R.id.nav_privacy:
                                Constant.privacyPolicy(VideoCallMainActivity.this);
                                return true;
                        }
                        // Items not matched above still count as handled.
                        return true;
                    }
                });
                popup.show();
            }
        });
    }


    /**
     * Returns false when there is no active network or it is neither connected nor connecting.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }


    public void initialization() {

        imgMoreOption = findViewById(R.id.imgMoreOption);
        imgGenderType = findViewById(R.id.imgGenderType);
        txtDisplayName = findViewById(R.id.txtDisplayName);
        linGender = findViewById(R.id.linGender);

        centerImage = findViewById(R.id.centerImage);
        txtTapToCall = findViewById(R.id.txtTapToCall);
        txtWaitingMessage = findViewById(R.id.txtWaitingMessage);


        boolean firstRun = Constant.isFirstRunApp(VideoCallMainActivity.this);
        String name = Constant.getUserName(VideoCallMainActivity.this);
        int genderType = Constant.getGender(VideoCallMainActivity.this);

        // The privacy policy opens automatically only when both Constant.isConnected and the
        // first-run flag are true.
        if (Constant.isConnected(VideoCallMainActivity.this) && firstRun) {
            Constant.privacyPolicy(VideoCallMainActivity.this);
        }

        // Gender 2 shows the female icon and 3 the combined icon; any other value, including 1,
        // shows the male icon.
        if (genderType == 2) {
            imgGenderType.setImageResource(R.drawable.ic_female_icon);
        } else if (genderType == 3) {
            imgGenderType.setImageResource(R.drawable.ic_male_female_icon);
        } else {
            imgGenderType.setImageResource(R.drawable.ic_male_icon);
        }

        txtDisplayName.setText(name);

        // Runs on every creation, but does real work only until Constant's loaded flag is set.
        migrateToInstallReferLib();

    }


    public void connect() {
        // LiveVideoCallActivity is started only from the callback, so the call screen waits on
        // AppManage.
        AppManage.getInstance(VideoCallMainActivity.this).show_INTERSTIAL(VideoCallMainActivity.this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                startActivity(new Intent(VideoCallMainActivity.this, LiveVideoCallActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // finish() is called without super, closing this screen directly.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void migrateToInstallReferLib() {
        boolean isLoaded = Constant.isLoaded(this);
        // The referrer service is contacted only when Constant.isConnected is true and the loaded
        // flag is still false.
        if (Constant.isConnected(this) && !isLoaded) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            Log.d("Install_Reffer", " Connection established");
                            // OK and FEATURE_NOT_SUPPORTED both set the flag, so neither case is
                            // retried. SERVICE_UNAVAILABLE and any other code leave the flag
                            // false, so the next creation of this screen tries again.
                            Constant.isLoadedUpdate(VideoCallMainActivity.this, true);
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            Log.d("Install_Reffer", " API not available on the current Play Store app.");
                            Constant.isLoadedUpdate(VideoCallMainActivity.this, true);
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            Log.d("Install_Reffer", " Connection couldn't be established.");
                            break;
                    }
                    // The connection is closed after any response code.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });


        }
    }

    public ArrayList<String> getEmojisList() throws IOException {
        String EMOJI_DIR = "emojis";
        AssetManager assetManager = getAssets();
        // Returns the file names inside the emojis assets folder, not full paths.
        String[] files = assetManager.list(EMOJI_DIR);
        // The list is replaced, not appended to, so repeated calls never duplicate names. If list
        // throws, this line is never reached and the old list stays.
        Constant.EMOJI_LIST = new ArrayList<>();
        for (String filename : files) {
            Constant.EMOJI_LIST.add(filename);
        }
        return Constant.EMOJI_LIST;
    }
}
