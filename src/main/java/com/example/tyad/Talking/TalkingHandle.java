/*
 * Only stores the activity given to Init in a static field.
 */
package com.example.tyad.Talking;

import android.app.Activity;

public class TalkingHandle {
    public static Activity activity;

    public static void Init(Activity activity) {
        TalkingHandle.activity = activity;
    }
}
