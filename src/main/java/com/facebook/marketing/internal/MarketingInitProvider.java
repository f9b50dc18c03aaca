/*
 * A content provider that serves no data and whose real work is in onCreate. That method makes
 * sure the Facebook SDK is initialized, then starts codeless setup: activity lifecycle tracking, a
 * remote config load and a "codeless initialized" log event. If the SDK is not yet initialized,
 * setup is deferred to the initialization callback; otherwise it runs at once. Each entry point
 * follows the same wrapper pattern: log an execution line, check
 * DexBridge.isSDKEnabled("com.facebook"), and only if enabled run the inner method between
 * StartTimeStats startMeasure and stopMeasure, otherwise return a default.
 */
package com.facebook.marketing.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.marketing.CodelessActivityLifecycleTracker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class MarketingInitProvider extends ContentProvider {
    /**
     * Log tag used when onCreate's setup throws; it is assigned only in the static initializer
     * through initTag, and only when the SDK check there passes.
     */
    private static String TAG;

    /**
     * Reached only through query when the SDK check passes.
     */
    public Cursor safedk_MarketingInitProvider_query_4f5b9042949a5e07c98cb2c5c1c1cc49(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * Reached only through getType when the SDK check passes.
     */
    public String safedk_MarketingInitProvider_getType_d898fdbf763cf01d588c7352318e0788(Uri uri) {
        return null;
    }

    /**
     * Reached only through insert when the SDK check passes.
     */
    public Uri safedk_MarketingInitProvider_insert_2dd7a8385cf6719b5a631a18a0ae30cb(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Reached only through delete when the SDK check passes.
     */
    public int safedk_MarketingInitProvider_delete_94584d6e0029a7f87901dc88ae97b5f1(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Reached only through update when the SDK check passes.
     */
    public int safedk_MarketingInitProvider_update_fd508087e2a3b68bc223456497eb3f40(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The public constructor runs this first, so the measurement started here is open before that
     * constructor calls stopMeasure for the same key.
     */
    private MarketingInitProvider(StartTimeStats startTimeStats) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
    }

    /**
     * Android instantiates providers through a public no-argument constructor; chaining to the
     * private one keeps the start-then-stop measurement order.
     */
    public MarketingInitProvider() {
        this(StartTimeStats.getInstance());
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
    }

    /**
     * Returns false on every path, including when setup throws; the exception is only logged at
     * info level. Trace for an uninitialized SDK: sdkInitialize is called with a callback and this
     * returns false right away. Codeless setup then happens later in onInitialized, not inside
     * this call.
     */
    public boolean safedk_MarketingInitProvider_onCreate_7004b44746afc996d14e60a7d7b45c9e() {
        try {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(getContext(), new FacebookSdk.InitializeCallback() {
                    @Override // com.facebook.FacebookSdk.InitializeCallback
                    public void onInitialized() {
                        // Routed through the static measured entry point so the deferred setup is
                        // timed and still honours the SDK-enabled check.
                        setupCodelessFromCallback(MarketingInitProvider.this);
                    }
                });
            } else {
                // Already initialized, so setup runs synchronously inside onCreate; any exception
                // it throws lands in the catch below.
                setupCodeless();
            }
            return false;
        } catch (Exception e) {
            Log.i(TAG, "Failed to auto initialize the Marketing SDK", e);
            return false;
        }
    }

    /**
     * Static bridge that runs the given provider's private setupCodeless.
     */
    static void setupCodelessFromCallbackImpl(MarketingInitProvider provider) {
        provider.setupCodeless();
    }

    // Measured entry point used by the SDK initialization callback
    static void setupCodelessFromCallback(MarketingInitProvider provider) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->access$000(Lcom/facebook/marketing/internal/MarketingInitProvider;)V");
        // When the SDK is disabled, the callback does nothing and codeless setup never happens for
        // this provider. When enabled, this measure wraps setupCodeless, which opens a second,
        // nested measure under its own key.
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->access$000(Lcom/facebook/marketing/internal/MarketingInitProvider;)V");
            setupCodelessFromCallbackImpl(provider);
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->access$000(Lcom/facebook/marketing/internal/MarketingInitProvider;)V");
        }
    }

    private void setupCodelessImpl() {
        // The application context must be an Application instance, or the cast throws
        // ClassCastException. Tracking starts before the remote config load and the initialized
        // event are sent.
        CodelessActivityLifecycleTracker.startTracking((Application) FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationId());
        RemoteConfigManager.loadRemoteConfig();
        // A fresh logger is built with the same context and application id, and is used only to
        // log the initialized event.
        new MarketingLogger((Application) FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationId()).logCodelessInitialized();
    }

    private void setupCodeless() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->setupCodeless()V");
        // Without this check setupCodelessImpl is skipped entirely, so neither tracking nor the
        // remote config load happens.
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->setupCodeless()V");
            setupCodelessImpl();
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->setupCodeless()V");
        }
    }

    static void initTag() {
        // Sets the tag to the class's simple name, "MarketingInitProvider".
        TAG = MarketingInitProvider.class.getSimpleName();
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
            int deleteImpl = safedk_MarketingInitProvider_delete_94584d6e0029a7f87901dc88ae97b5f1(uri, selection, selectionArgs);
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
            return deleteImpl;
        }
        return 0;
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
            String typeImpl = safedk_MarketingInitProvider_getType_d898fdbf763cf01d588c7352318e0788(uri);
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
            return typeImpl;
        }
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues values) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
            Uri insertImpl = safedk_MarketingInitProvider_insert_2dd7a8385cf6719b5a631a18a0ae30cb(uri, values);
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
            return insertImpl;
        }
        return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->onCreate()Z");
        // Runs before the enabled check, so DexBridge sees every provider creation, including ones
        // where the Facebook SDK is disabled.
        DexBridge.providerOnCreateBefore(this);
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->onCreate()Z");
            // The inner call may start SDK initialization, and its own false result is passed
            // straight back to Android.
            boolean onCreateImpl = safedk_MarketingInitProvider_onCreate_7004b44746afc996d14e60a7d7b45c9e();
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->onCreate()Z");
            return onCreateImpl;
        }
        // With the SDK disabled, neither initialization nor codeless setup is attempted.
        return false;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
            Cursor queryImpl = safedk_MarketingInitProvider_query_4f5b9042949a5e07c98cb2c5c1c1cc49(uri, projection, selection, selectionArgs, sortOrder);
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
            return queryImpl;
        }
        return (Cursor) DexBridge.generateEmptyObject("Landroid/database/Cursor;");
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
            int updateImpl = safedk_MarketingInitProvider_update_fd508087e2a3b68bc223456497eb3f40(uri, values, selection, selectionArgs);
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
            return updateImpl;
        }
        return 0;
    }

    static {
        // Runs once at class load, before any constructor. If the SDK check fails, initTag is
        // skipped and TAG keeps its default null value.
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;-><clinit>()V");
            initTag();
            startTimeStats.stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;-><clinit>()V");
        }
    }
}
