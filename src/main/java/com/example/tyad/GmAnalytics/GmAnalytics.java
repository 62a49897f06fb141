/*
 * Only stores the activity given to Init in a static field.
 */
package com.example.tyad.GmAnalytics;

import android.app.Activity;

public class GmAnalytics {
    public static Activity activity;

    public static void Init(Activity activity) {
        GmAnalytics.activity = activity;
    }
}
