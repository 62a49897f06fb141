// Stand-in for SafeDK (added to an app by AppLovin's build plugin): it watches nothing and lets the app go on.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
