/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, which is not served here. Ad services are not
 * rebuilt: init registers nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId) {
    }
}
