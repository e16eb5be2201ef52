package com.beltavik.base.mvp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities in creation order (AppContext's lifecycle callbacks add and remove
 * them); lastActivity is the newest one still alive, or null when none is.
 */
public final class ActivityCollector {
    public static final ActivityCollector INSTANCE = new ActivityCollector();
    private static final List<Activity> activities = new ArrayList<>();
    public static Activity lastActivity;

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        // Removing first keeps each activity once; a repeat add moves it to the end as the newest.
        activities.remove(activity);
        activities.add(activity);
        lastActivity = activity;
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        // Removing an older activity leaves the newest as lastActivity; an empty list gives null.
        lastActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getLastActivity() {
        return lastActivity;
    }

    public static void finishAll() {
        // The loop runs over a copy, so lifecycle callbacks that remove entries cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        lastActivity = null;
    }
}
