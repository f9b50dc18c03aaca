/*
 * Reacts to the app moving between foreground and background; both callbacks do nothing until the
 * SDK is installed. On the first foreground call it builds a SupportManager and keeps its
 * syncState in fields. Later foreground calls reuse them. Each foreground pass may open the review
 * screen, refreshes configuration, and prompts the core API to start, refresh and sync. It then
 * uploads stored logs, at most once per 24 hours, when the device is online and error reporting is
 * on. Going to the background clears the foreground flag, sends queued events and signals app
 * stop.
 */
package com.helpshift.support;

import android.content.Context;
import android.content.Intent;

import com.helpshift.CoreApi;
import com.helpshift.app.AppState;
import com.helpshift.applifecycle.AppLifecycleListener;
import com.helpshift.common.domain.network.NetworkConstants;
import com.helpshift.common.platform.network.NetworkDataStore;
import com.helpshift.common.util.TimeUtil;
import com.helpshift.configuration.domainmodel.ConfigurationModel;
import com.helpshift.logger.model.LogModel;
import com.helpshift.static_classes.ErrorReportProvider;
import com.helpshift.util.ConnectivityUtil;
import com.helpshift.util.ContextUtil;
import com.helpshift.util.LogUtil;
import com.helpshift.util.SdkContext;
import com.helpshift.util.StringUtil;

import java.util.List;

public class SupportLifecycleListener implements AppLifecycleListener {
    
    public SupportManager support = null;
    public SyncState syncState = null;
    
    public SupportLifecycleListener() {
    }


    @Override
    public void onAppForeground(final Context context) {
        if(!SdkContext.isInstalled())
            return;
        
        AppState.setInForeground(true);
        // The manager is created only once and then reused. syncState has to be taken from it here
        // because the log check below reads that field.
        if(this.support == null) {
            this.support = new SupportManager(context);
            this.syncState = this.support.syncState;
        }
        this.support.onForeground();
        
        if (this.support.shouldShowReview()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. Android
            // rejects starting an activity from such a context without this flag.
            Intent intent = new Intent(context, HSReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        refreshConfig(context);
    
        SdkContext.getCoreApi().handleAppStart();
        SdkContext.getCoreApi().refreshState();
        SdkContext.getCoreApi().syncPendingData();
        
        // Connectivity is read before the lock is taken, so the lock covers only the log-sync
        // check and its update.
        boolean isNetworkAvailable = ConnectivityUtil.isOnline(context);

        // Holding the lock while the last sync time is read and updated stops two overlapping
        // foreground calls from both sending logs.
        synchronized(this) {

            if (!isNetworkAvailable) {
                return;
            }

            if(!ErrorReportProvider.isErrorReportingEnabled())
                return;

            long lastSyncTime = syncState.getLastLogSyncTime();
            long currentTimestamp = TimeUtil.getCurrentTimeMillis(SdkContext.getPlatform());
            //Send logs at most once a day
            if(currentTimestamp - lastSyncTime > 86400000L){
                // 86,400,000 ms is 24 hours. With a last sync at 1,000 and now at 86,401,001, the
                // gap is 86,400,001, so logs are sent. A gap of exactly 24 hours is not enough.
                List<LogModel> allLogs = LogUtil.getLogs();
                if(allLogs != null && !allLogs.isEmpty()) {
                    // The time is recorded only when there are logs to send, so an empty or null
                    // list lets a later foreground try again.
                    syncState.setLastLogSyncTime(currentTimestamp);
                    this.support.sendLogs(allLogs);
                }
            }
        }
    }
    
    /**
     * Fetches the app configuration when it is missing or out of date.
     *
     * @param context
     */
    public final void refreshConfig(Context context) {
        try {
            boolean hasCustomConfig = ContextUtil.hasCustomConfig(context);

            CoreApi sdk = SdkContext.getCoreApi();

            NetworkDataStore network = SdkContext.getPlatform().getNetworkDataStore();

            ConfigurationModel configs = sdk.getDomain().getConfigurationModel();
            // This clock is in seconds, while the log check above uses milliseconds.
            long sinceEpoch = System.currentTimeMillis() / 1000;

            // A fetch runs if a custom config exists, no config route is stored, or the interval
            // has passed. For example, last fetch 1,000, now 4,600 and interval 3,600 give 3,600
            // >= 3,600, so it fetches. Math.abs also forces a fetch when the stored time is far
            // ahead of the clock.
            if (hasCustomConfig || StringUtil.isEmpty(network.getValue(NetworkConstants.CONFIG_ROUTE)) || ((Math.abs(sinceEpoch - configs.getLastFetchTime().longValue()) >= configs.getFetchInterval()))) {
                sdk.getConfigFetcher().fetchConfig(false);
            }
            // updateState runs whether or not a fetch was requested.
            sdk.updateState();
        } catch (Exception ex) {
            // Any failure is logged and swallowed, so onAppForeground goes on to the core API
            // calls.
            LogUtil.error("SupLifeCycleListnr", "Exception while fetching config", ex);
        }
    }
    

    @Override
    public void onAppBackground(Context context) {
        if(!SdkContext.isInstalled())
            return;
        AppState.setInForeground(false);

        // Queued events are sent on each background transition, before handleAppStop.
        SdkContext.getCoreApi().getEventsHandler().sendEvents();
        SdkContext.getCoreApi().handleAppStop();
    }
}
