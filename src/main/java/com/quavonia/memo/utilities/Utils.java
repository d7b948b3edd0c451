/*
 * Adds the light status-bar flag to the activity window's current system UI flags, plus the light
 * navigation-bar flag on Android O and later, so the bars draw dark icons.
 */
package com.quavonia.memo.utilities;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class Utils {
    public static void setSystemBarLight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR-ing keeps whatever flags the window already had.
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
