package com.milavia.yuanjie;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * The application's own preferences ({@code @Pref AppPrefs prefers} in AppContext), in the
 * SharedPreferences file "AppPrefs", written the way AndroidAnnotations writes a
 * {@code @SharedPref} class. No field of it is read anywhere yet.
 */
public class AppPrefs extends SharedPreferencesHelper {

    public AppPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app. Renaming "AppPrefs" would read a new, empty
        // file and leave the old values unread.
        super(context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE));
    }
}
