/*
 * Init looks up the system vibrator and keeps it in a static field, which stays null until Init
 * runs.
 */
package com.example.tyad.Vibrate;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class Vibrate {
    public static Vibrator vibrator;

    public static void Init(Activity activity) {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
