/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which is not served here. Ad services are not
 * rebuilt: it shows no ads, and has only the members that the app calls.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showSlider(Activity activity) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
