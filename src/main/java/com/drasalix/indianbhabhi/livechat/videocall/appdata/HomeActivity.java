/*
 * Shows the home screen: onCreate loads an interstitial ad and a native ad through AppManage, then
 * wires four image views to this activity's onClick. Either gender tile goes through connect(),
 * which opens VideoCallMainActivity only from inside the ad callback. The settings and profile
 * icons open their screens directly.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.drasalix.indianbhabhi.livechat.videocall.R;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView cv_girls, cv_boys,ibProfile,ibSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The interstitial is requested at creation, before any tile can be tapped and reach
        // show_INTERSTIAL in connect().
        AppManage.getInstance(this).loadintertialads(this, AppManage.ADMOB_I1, "");
        AppManage.getInstance(this).show_NATIVE(findViewById(R.id.native_container), AppManage.ADMOB_N1, "");

        cv_girls = findViewById(R.id.cv_girls);
        cv_boys = findViewById(R.id.cv_boys);
        this.ibProfile = findViewById(R.id.ibProfile);
        this.ibSetting = findViewById(R.id.ibSettings);
        this.cv_boys.setOnClickListener(this);
        this.cv_girls.setOnClickListener(this);
        this.ibSetting.setOnClickListener(this);
        this.ibProfile.setOnClickListener(this);
    }

    /**
     * Returns false when there is no active network or it is neither connected nor connecting, and
     * true otherwise.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both tiles take one path, so which tile was tapped is not passed on to the next
            // screen.
            case R.id.cv_boys:
            case R.id.cv_girls:
                connect();
                break;
            case R.id.ibSettings:
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                break;
            case R.id.ibProfile:
                // The isEdit extra set to true is the same flag that the profile entries in
                // VideoCallMainActivity pass to GetInfoActivity.
                startActivity(new Intent(HomeActivity.this, GetInfoActivity.class).putExtra("isEdit", true));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void connect()
    {
        // Navigation sits inside the callback, so whether and when VideoCallMainActivity opens
        // depends on when AppManage calls callbackCall.
        AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                startActivity(new Intent(HomeActivity.this, VideoCallMainActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
