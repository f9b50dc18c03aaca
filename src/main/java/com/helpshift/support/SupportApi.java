/*
 * Public entry points of the support module, all of which end in SupportInternal. The static
 * methods first check SdkContext.isInstalled and return silently if the SDK is not installed. They
 * then pass work to the shared API executor: the background task runs through runAsync, and the
 * start calls run through runSync. The CopyState overloads turn the config into a map with
 * ConfigUtil.toMap and then call the map-based start methods. The ApiProvider instance methods
 * call SupportInternal directly, with no install check. One shared instance is created lazily
 * through the nested holder class.
 */
package com.helpshift.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.helpshift.core.ApiProvider;
import com.helpshift.support.util.ConfigUtil;
import com.helpshift.util.SdkContext;

import java.util.Map;

/**
 * Entry points of the support module. Each call is forwarded to {@link SupportInternal}.
 */
public class SupportApi implements ApiProvider {

    public SupportApi() {
    }


    /**
     * SingletonHolder is loaded on the first execution of SupportApi.getInstance()
     * or the first access to SingletonHolder.instance, not before.
     */
    public static class SingletonHolder {
        /**
         * Built once, during class initialization, when the holder is first touched. The JVM makes
         * that initialization thread-safe without explicit locking.
         */
        public static final SupportApi instance = new SupportApi();
    }

    public static SupportApi getInstance() {
        return SupportApi.SingletonHolder.instance;
    }

    @Deprecated
    public static void executeBackgroundTask(String svc_type) {
        // A call made before install is dropped, not queued for later.
        if(!SdkContext.isInstalled())
            return;
        // Uses the executor's asynchronous path, unlike the start methods below, which use
        // runSync.
        com.helpshift.util.concurrent.ApiExecutorFactory.getApiExecutor().runAsync(new Runnable() {
            @Override
            public void run() {
                SupportInternal.executeBackgroundTask(svc_type);
            }
        });
    }

    public static void startWithConfigAndTag(final Activity activity, final String tag, final CopyState config) {
        if(!SdkContext.isInstalled())
            return;
        // The conversion lets this overload share the map-based start path instead of repeating
        // the executor call.
        Map<String, Object> configMap = ConfigUtil.toMap(config);
        startWithOptions(activity, tag, configMap);
    }

    @Deprecated
    public static void startWithOptions(final Activity activity, final String tag, final Map<String, Object> config) {
        if(!SdkContext.isInstalled())
            return;
        // The tag and config go to SupportInternal.startExclusive unchanged, through the same
        // runSync path as startWithMap.
        com.helpshift.util.concurrent.ApiExecutorFactory.getApiExecutor().runSync(new Runnable() {
            @Override
            public void run() {
                SupportInternal.startExclusive(activity, tag, config);
            }
        });
    }

    /**
     * This method has no install check of its own; startWithMap does it after the config is
     * converted.
     */
    public static void startConfigured(final Activity activity, final CopyState config) {
        Map<String, Object> configMap = ConfigUtil.toMap(config);
        startWithMap(activity, configMap);
    }

    @Deprecated
    public static void startWithMap(final Activity activity, final Map<String, Object> config) {
        if(!SdkContext.isInstalled())
            return;
        com.helpshift.util.concurrent.ApiExecutorFactory.getApiExecutor().runSync(new Runnable() {
            @Override
            public void run() {
                SupportInternal.startWithConfig(activity, config);
            }
        });
    }

    // ApiProvider methods
    @Override
    public void handleIntent(Context callingContext, Intent intent) {
        // These ApiProvider methods skip both the isInstalled check and the executor, so they run
        // on the caller's thread.
        SupportInternal.handleIntent(callingContext, intent);
    }

    @Override
    public void initialize(Application application, String domainName, String platformId, String apiKey, Map<String, Object> config) {
        SupportInternal.initialize(application, domainName, platformId, apiKey, config);
    }

    @Override
    public boolean handleData(com.helpshift.SdkData data) {
        return SupportInternal.handleData(data);
    }

    @Override
    public void install(Application application, String domainName, String platformId, String apiKey, Map<String, Object> config) {
        SupportInternal.install(application, domainName, platformId, apiKey, config);
    }

    @Override
    public boolean isActive() {
        return SupportInternal.isActive();
    }

    @Override
    public void deeplinkToScreen(Context activityContext, String villainId) {
        SupportInternal.deeplinkToScreen(activityContext, villainId);
    }

    public interface UriCallback extends com.helpshift.delegate.BaseDelegate {
        void handleUri(Uri paramUri);
    }
}
