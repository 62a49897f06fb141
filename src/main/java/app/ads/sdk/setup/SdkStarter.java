/*
 * Only stores the activity given to start in a static field.
 */
package app.ads.sdk.setup;

import android.app.Activity;

public class SdkStarter {
    public static Activity activity;

    public static void start(Activity activity) {
        SdkStarter.activity = activity;
    }
}
