/*
 * Stand-in for the Appnext ad SDK's Appnext, which is not served here. Ad services are not
 * rebuilt: it shows no bubble, and has only the members that the app calls.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
    public Appnext(Context context) {
    }

    public void setAppID(String appId) {
    }

    public void showBubble() {
    }
}
