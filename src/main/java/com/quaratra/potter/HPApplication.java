package com.quaratra.potter;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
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
        // Where no content provider has started Firebase yet, crash reporting and messaging need it started here.
        FirebaseApp.initializeApp(this);

        // Registered at application level, so every activity's resume and pause reaches Adjust.
        PlatformAdjustSDK.onCreate(this);
        PlatformAdjustSDK.registerActivityLifecycleCallbacks(this);

        PlatformHelpshift.init(this);
    }
}
