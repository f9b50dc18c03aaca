package com.quaratra.potter;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.quaratra.griffin.PlatformHelpshift;

/**
 * MultiDex.install runs in attachBaseContext so secondary dex classes are loadable before onCreate
 * uses them.
 */
public class HPApplication extends Application
{
    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Registered at application level, so every activity's resume and pause reaches Adjust.
        PlatformAdjustSDK.onCreate(this);
        PlatformAdjustSDK.registerActivityLifecycleCallbacks(this);

        PlatformHelpshift.init(this);
    }
}
