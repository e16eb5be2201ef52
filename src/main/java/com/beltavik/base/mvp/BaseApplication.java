/*
 * Keeps the application Context in a static field set in onCreate, so getAppContext returns null
 * until then; subclasses supply the AppComponent through component().
 */
package com.beltavik.base.mvp;

import android.app.Application;
import android.content.Context;

import com.milavia.yuanjie.AppComponent;

public abstract class BaseApplication extends Application {
    private static Context mAppContext;
    /**
     * Public static flag that isAlreadyInitFace reads back; nothing here sets it to true.
     */
    public static boolean mIsInitFace = false;

    public static Context getAppContext() {
        return mAppContext;
    }

    public static boolean isAlreadyInitFace() {
        return mIsInitFace;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();


    }

    public abstract AppComponent component();

}
