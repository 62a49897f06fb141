// Stand-in for SafeDK (added to an app by AppLovin's build plugin; not served by any registry here).
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
