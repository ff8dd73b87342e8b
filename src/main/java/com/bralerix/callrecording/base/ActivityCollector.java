package com.bralerix.callrecording.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every open activity so that the app can be closed in one step.
 */
public class ActivityCollector {
    /**
     * Unsynchronized, so every call must come from the same thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so later removeActivity calls for these activities find nothing to
        // remove.
        activities.clear();
    }
}
