package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK, which no registry serves: it shows no ad. Native slots stay empty, an
 * interstitial load does nothing, and showing one calls back at once, as the SDK does when its ad
 * closes.
 */
public class AppManage {
    public static String ADMOB_N1 = "native";
    public static String ADMOB_I1 = "interstitial";

    private static AppManage instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void show_NATIVE(ViewGroup container, String admobId, String fbId) {
        container.removeAllViews();
    }

    public void loadintertialads(Activity activity, String admobId, String fbId) {
    }

    public void show_INTERSTIAL(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }
}
