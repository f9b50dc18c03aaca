/*
 * Runs the SDK start-up as a BaseTask. execute sets the controller's log level and context store,
 * registers for broadcasts, builds the task runner, thread hub, config holder, storage, session
 * tracker and ad config, and then starts init, monitoring and polling. The callback objects
 * created here each keep this runnable and call back into its owner. Any Throwable during setup is
 * reported and becomes an EXCEPTION_ON_INIT error. decodeKeyed turns int blocks into log and
 * class-name texts using a keyed 16-round Feistel loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class InitRunnable extends BaseTask {

    /**
     * Every callback class reaches the controller through this field, as outer.owner.
     */
    public final AdQualityController owner;
    public String appKey;
    public ISAdQualityLogLevel logLevel;
    public String userId;
    public Application application;
    public boolean debug;
    public Activity hostActivity;
    public boolean testMode;

    public InitRunnable(AdQualityController owner, String appKey, ISAdQualityLogLevel logLevel,
                 String userId, Application application, boolean debug,
                 Activity activity, boolean testMode) {
        this.owner = owner;
        this.appKey = appKey;
        this.logLevel = logLevel;
        this.userId = userId;
        this.application = application;
        this.debug = debug;
        this.hostActivity = activity;
        this.testMode = testMode;
    }

    /**
     * The key schedule. decodeKeyed reads indexes 0 through 17, so it needs at least 18 entries.
     * expandKey changes only the per-call clone, never this array.
     */
    public static int[] keys = {};

    /**
     * Each pass consumes two ints and emits four chars; for example, 6 ints yield up to 12 chars.
     * blocks must have an even length, and length must not exceed twice the block count.
     */
    public static String decodeKeyed(int[] blocks, int length) {
        synchronized (BlockState.lock) {
            char[] tmp = new char[4];
            char[] out = new char[blocks.length << 1];
            int[] localKeys = keys.clone();
            BlockState.blockIndex = 0;
            while (BlockState.blockIndex < blocks.length) {
                // Split two input words into 4 × 16-bit chars
                tmp[0] = (char) (blocks[BlockState.blockIndex] >> 16);
                tmp[1] = (char) blocks[BlockState.blockIndex];
                tmp[2] = (char) (blocks[BlockState.blockIndex + 1] >> 16);
                tmp[3] = (char) blocks[BlockState.blockIndex + 1];
                // Combine each pair back into a 32-bit word
                BlockState.left = (tmp[0] << 16) + tmp[1];
                BlockState.right = (tmp[2] << 16) + tmp[3];
                // expandKey runs before and after each block, so the key state carries over from
                // one block to the next and the blocks must be processed in order.
                BlockState.expandKey(localKeys);
                // 16 rounds of Feistel
                for (int idx = 0; idx < 16; idx++) {
                    BlockState.left = BlockState.left ^ localKeys[idx];
                    BlockState.right = BlockState.right ^ BlockState.roundFunction(BlockState.left);
                    int tint = BlockState.left;
                    BlockState.left = BlockState.right;
                    BlockState.right = tint;
                }
                // Swap + final whitening
                int swapped = BlockState.left;
                BlockState.left = BlockState.right;
                BlockState.right = swapped;
                BlockState.right = BlockState.right ^ localKeys[16];
                BlockState.left  = BlockState.left  ^ localKeys[17];
                // Split each output half back into 16-bit char pairs
                tmp[0] = (char) (BlockState.left  >>> 16);
                tmp[1] = (char) BlockState.left;
                tmp[2] = (char) (BlockState.right >>> 16);
                tmp[3] = (char) BlockState.right;
                BlockState.expandKey(localKeys);
                int base = BlockState.blockIndex << 1;
                out[base]     = tmp[0];
                out[base + 1] = tmp[1];
                out[base + 2] = tmp[2];
                out[base + 3] = tmp[3];
                BlockState.blockIndex = BlockState.blockIndex + 2;
            }
            // Truncating to length drops any surplus chars from the last block.
            return new String(out, 0, length);
        }
    }

    @Override
    public final void execute() {
        // This is never reassigned, so startInit's last argument is true only when an activity was
        // supplied.
        boolean isTestsEnv = true;
        try {
            // Holds the app key by default; in test mode it is replaced by the task runner's store
            // value.
            String keyToUse = appKey;
            owner.setLogLevel(logLevel);
            DebugLog.debug(decodeKeyed(new int[]{
                    -689927198,
                    1295256329,
                    -1490037311,
                    1926117251,
                    -1259634418,
                    -2091549693
            }, 12 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                    decodeKeyed(new int[]{}, 27 + TextUtils.lastIndexOf("", '0', 0)).intern() + userId);
            ContextStore.getInstance(application.getApplicationContext()).initialize();
            owner.setDebugMode(debug);
            if (debug) {
                DebugLog.info(decodeKeyed(new int[]{}, Color.argb(0, 0, 0, 0) + 12).intern(), decodeKeyed(new int[]{}, 94 - Gravity.getAbsoluteGravity(0, 0)).intern());
            }
            // The class lookup is a probe: any failure is swallowed, so init continues whether or
            // not the class exists.
            try {
                Class.forName(decodeKeyed(new int[]{}, 20 - ExpandableListView.getPackedPositionGroup(0L)).intern());
            } catch (Throwable ignored) {}
            // Broadcast registration is tied to the activity when one is given, otherwise to the
            // application.
            if (hostActivity != null) {
                ReceiverUtils.registerActivity(hostActivity);
            } else {
                ReceiverUtils.registerApplication(application);
            }
            owner.getSettings().setAppId(userId);
            Context appContext = application.getApplicationContext();
            owner.setAppContext(appContext);
            // The task runner has to exist here because later steps call getTaskRunner for test
            // mode, the event listener and the ready listener.
            owner.setTaskRunner(new TaskRunner(appContext));
            // The thread hub reads the app key from the AdConfig the controller held before the
            // new one is set further down.
            owner.setThreadHub(new ThreadHub(appContext, owner.getAdConfig().getAppKey(), new String(new char[]{})));
            // Passing ConfigErrorHandler means configuration timeouts and missing network become
            // init errors on the owner.
            ConfigHolder.getInstance().init(appContext, owner.getIdentity(), owner.getAdConfig(), new ConfigErrorHandler(this), owner.getCallbackState());
            owner.setStorage(new StorageManager(appContext, owner.getIdentity(), owner.getAdConfig().getUserId()));
            String deviceId = DeviceIdProvider.getDeviceId(appContext);
            // The device id is computed once and shared by ValidationTask and SessionTracker.
            ConfigHolder.getInstance().addCallback(new ValidationTask(this, deviceId));
            ConfigHolder.getInstance().setExecutor(owner.getExecutor());
            owner.initHelpers(appContext);
            owner.setSessionTracker(new SessionTracker(
                    appContext,
                    owner.getSettings(),
                    owner.getAdConfig(),
                    hostActivity != null,
                    deviceId
            ));
            if (testMode) {
                owner.getSettings().setTestMode(testMode);
                keyToUse = owner.getTaskRunner().getStore();
            }

            if (owner.isEnabled()) {
                owner.getTaskRunner().addListener(new EventForwarder(this));
            }

            owner.getTaskRunner().setReadyListener(new ReadyCallback(this));
            InitState initState = new InitState();
            // From here on, getAdConfig returns this new AdConfig, so the version logged below
            // comes from it. Its init outcome reaches the owner through InitListenerAdapter.
            owner.setAdConfig(new AdConfig(appContext, owner.getExecutor(), owner.getTaskRunner(), deviceId, initState, new InitListenerAdapter(this)));
            owner.getAdHandler().setAdListener(new AdListenerForwarder(this));

            DebugLog.warn(decodeKeyed(new int[]{}, 12 + (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), decodeKeyed(new int[]{}, 33 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern() + owner.getAdConfig().getVersion());

            // Init uses the activity as its context when one exists, otherwise the application
            // context.
            owner.startInit(hostActivity != null ? hostActivity : appContext, keyToUse, hostActivity == null ? false : isTestsEnv);

            // Receiver registration, monitoring and polling start only after startInit has been
            // called.
            owner.registerReceiver(appContext);
            owner.startMonitoring();
            owner.schedulePolling();
        } catch (Throwable t) {
            // The message is computed once and used for both the error report and the init error.
            String message = decodeKeyed(new int[]{}, 34 - View.resolveSize(0, 0)).intern();
            ErrorReporter.report(decodeKeyed(new int[]{}, 12 + Gravity.getAbsoluteGravity(0,0)).intern(), message, t, true, false, true);
            owner.reportInitError(ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }
    }
}
