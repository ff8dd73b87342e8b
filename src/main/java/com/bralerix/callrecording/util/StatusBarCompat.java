/*
 * Two status bar helpers: one sets the window's status bar colour, the other reads the platform's
 * status_bar_height dimension.
 */
package com.bralerix.callrecording.util;

import android.app.Activity;
import android.content.Context;

public class StatusBarCompat {

    //设置状态栏颜色
    public static void compat(Activity activity, int statusColor) {
        activity.getWindow().setStatusBarColor(statusColor);
    }

    //读取系统状态栏高度
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which gives a height of 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
