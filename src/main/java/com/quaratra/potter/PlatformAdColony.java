/*
 * Connects the AdColony video-ad SDK to the app's PlatformVideoAds layer through the
 * PlatformVideoAdsAdapter interface. init stores the PlatformVideoAds sink and starts the SDK on
 * the main thread. fetch and isAvailable ask the SDK for the zone's status, and show builds and
 * plays a V4VC ad; callback methods then pass availability and playback status back to the stored
 * sink. Every use of an SDK method or field goes through one of the static safedk_ wrappers, which
 * return a neutral value when DexBridge reports the SDK disabled. init must run before fetch or
 * any callback, since those dereference the stored sink, and the initialized and initPending flags
 * make later init calls skip the SDK start.
 */
package com.quaratra.potter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCAd$1;
import com.jirbo.adcolony.AdColonyV4VCAd$2;
import com.jirbo.adcolony.aa;
import com.jirbo.adcolony.d;
import com.jirbo.adcolony.f;
import com.jirbo.adcolony.g;
import com.jirbo.adcolony.k;
import com.jirbo.adcolony.u;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.quaratra.griffin.PlatformUtils;

/**
 * Implements the SDK types f and g so this object can be handed to the SDK directly: initAdColony
 * passes it as an f, and show stores it on each new ad as that ad's g.
 */
public class PlatformAdColony implements
		f,g,
		PlatformVideoAdsAdapter {

	/**
	 * Sink for availability and playback events, set by init; fetch and the three callback methods
	 * call it without a null check, so they need init to have run first.
	 */
	private PlatformVideoAds videoAds = null;

	/**
	 * Set at the very start of initAdColony, before any SDK call, so isInitialized reports true
	 * even when the SDK is disabled and the wrappers skip the real start.
	 */
	private boolean initialized = false;
	/**
	 * True only between posting the start runnable to the UI thread and that runnable running, so
	 * a second init call in that window does not post a second start.
	 */
	private boolean initPending = false;

	/**
	 * Reads the app's versionName through the package manager; this needs
	 * PlatformUtils.getActivity() to return a live activity.
	 */
	private static String getVersionName() {
		String version = "";
		try {
			Context context = PlatformUtils.getActivity().getApplicationContext();
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// A NameNotFoundException is swallowed and leaves version as "", so initAdColony still
		// runs and the user id then begins "version:,".
		return version;
	}
	
	/**
	 * Must run on the main thread; init ensures this by calling it directly there or posting it
	 * with runOnUiThread.
	 */
	private void initAdColony()
	{
		initialized = true;
		String appId = "YOUR_ADCOLONY_APP_ID";
		String versionName = getVersionName();
		String storeName = (PlatformUtils.isAmazonBuild() ? "amazon" : "google");
		// For example a versionName v on an Amazon build gives "version:v,store:amazon"; a null
		// versionName is written as the word null by string concatenation.
		String userId = "version:" + versionName + ",store:" + storeName;
		String[] zoneIds = new String[] {	"YOUR_ADCOLONY_ZONE_ID"	};
		// The SDK is started with the activity, the user-id string, the app id and the zone list,
		// and only after that is this object passed to the next wrapper as the f listener.
		safedk_d_a_d27797870ed76b5cfa2541864d43c30f(PlatformUtils.getActivity(), userId, appId, zoneIds);
		safedk_d_a_f612a0a0046218a812805b3bee90ae0a(this);
	}

	// SafeDK wrappers: each call into the AdColony SDK is logged, skipped when the SDK is disabled, and timed.

	public static boolean safedk_AdColonyAd_a_b66c4a6e51686696ec63190354ada21b(AdColonyAd ad, boolean flag) {
		// The disabled branches return a neutral value: false here, and void, null, 0 or
		// DexBridge.generateEmptyObject in the other wrappers, so callers must tolerate those
		// results.
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyAd;->a(Z)Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		// stopMeasure receives the same descriptor string that startMeasure got here, without the
		// package name; each wrapper keeps this pairing.
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyAd;->a(Z)Z");
		boolean result = ad.a(flag);
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyAd;->a(Z)Z");
		return result;
	}

	public static AdColonyV4VCAd$1 safedk_AdColonyV4VCAd$1_init_2134ec092ae6d0542e38f18e55c020ec(AdColonyV4VCAd ad,
			u controller) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyV4VCAd$1;-><init>(Lcom/jirbo/adcolony/AdColonyV4VCAd;Lcom/jirbo/adcolony/u;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony",
				"Lcom/jirbo/adcolony/AdColonyV4VCAd$1;-><init>(Lcom/jirbo/adcolony/AdColonyV4VCAd;Lcom/jirbo/adcolony/u;)V");
		AdColonyV4VCAd$1 result = new AdColonyV4VCAd$1(ad, controller);
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd$1;-><init>(Lcom/jirbo/adcolony/AdColonyV4VCAd;Lcom/jirbo/adcolony/u;)V");
		return result;
	}

	public static AdColonyV4VCAd$2 safedk_AdColonyV4VCAd$2_init_8175ebcb4810c835afb7d462df867fbd(AdColonyV4VCAd ad,
			u controller) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyV4VCAd$2;-><init>(Lcom/jirbo/adcolony/AdColonyV4VCAd;Lcom/jirbo/adcolony/u;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony",
				"Lcom/jirbo/adcolony/AdColonyV4VCAd$2;-><init>(Lcom/jirbo/adcolony/AdColonyV4VCAd;Lcom/jirbo/adcolony/u;)V");
		AdColonyV4VCAd$2 result = new AdColonyV4VCAd$2(ad, controller);
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd$2;-><init>(Lcom/jirbo/adcolony/AdColonyV4VCAd;Lcom/jirbo/adcolony/u;)V");
		return result;
	}

	public static void safedk_AdColonyV4VCAd_a_3f7c076854470eaa4390ab274355b903(AdColonyV4VCAd ad, String text) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyV4VCAd;->a(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->a(Ljava/lang/String;)V");
		ad.a(text);
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->a(Ljava/lang/String;)V");
	}

	public static boolean safedk_AdColonyV4VCAd_a_b90e6ded4b53d5b5fcb81a94d6909e12(AdColonyV4VCAd ad) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyV4VCAd;->a()Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->a()Z");
		boolean result = ad.a();
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->a()Z");
		return result;
	}

	public static void safedk_AdColonyV4VCAd_b_22a0a6a28bbd055da269c332dd28283a(AdColonyV4VCAd ad, boolean flag) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyV4VCAd;->b(Z)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->b(Z)V");
		ad.b(flag);
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->b(Z)V");
	}

	/**
	 * Returns null while the SDK is disabled; show passes that null on, and every later wrapper it
	 * calls also returns before touching the ad.
	 */
	public static AdColonyV4VCAd safedk_AdColonyV4VCAd_init_494aed445c3601642e90d0ece8b47dba() {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/AdColonyV4VCAd;-><init>()V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;-><init>()V");
		AdColonyV4VCAd ad = new AdColonyV4VCAd();
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;-><init>()V");
		return ad;
	}

	public static aa safedk_aa_a_eb0d31c46112dfd04f2cdf933369ccb1(aa log, Object message) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/aa;->a(Ljava/lang/Object;)Lcom/jirbo/adcolony/aa;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony",
				"Lcom/jirbo/adcolony/aa;->a(Ljava/lang/Object;)Lcom/jirbo/adcolony/aa;");
		aa result = log.a(message);
		stats.stopMeasure("Lcom/jirbo/adcolony/aa;->a(Ljava/lang/Object;)Lcom/jirbo/adcolony/aa;");
		return result;
	}

	public static void safedk_d_a_856473203dffc6eef0121fea724be428(Activity activity) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/d;->a(Landroid/app/Activity;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/d;->a(Landroid/app/Activity;)V");
		d.a(activity);
		stats.stopMeasure("Lcom/jirbo/adcolony/d;->a(Landroid/app/Activity;)V");
	}

	/**
	 * Used only by initAdColony; the second argument carries the "version:...,store:..." string
	 * built there.
	 */
	public static void safedk_d_a_d27797870ed76b5cfa2541864d43c30f(Activity activity, String clientOptions, String appId, String[] zoneIds) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/d;->a(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony",
				"Lcom/jirbo/adcolony/d;->a(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;)V");
		d.a(activity, clientOptions, appId, zoneIds);
		stats.stopMeasure("Lcom/jirbo/adcolony/d;->a(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;)V");
	}

	public static void safedk_d_a_f612a0a0046218a812805b3bee90ae0a(f listener) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/d;->a(Lcom/jirbo/adcolony/f;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/d;->a(Lcom/jirbo/adcolony/f;)V");
		d.a(listener);
		stats.stopMeasure("Lcom/jirbo/adcolony/d;->a(Lcom/jirbo/adcolony/f;)V");
	}

	/**
	 * Used by isAvailable; when the SDK is disabled the result comes from
	 * DexBridge.generateEmptyObject rather than from d.c.
	 */
	public static String safedk_d_c_2214da4342ec1e3504f4ebc598e39538(String zoneId) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/d;->c(Ljava/lang/String;)Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/d;->c(Ljava/lang/String;)Ljava/lang/String;");
		String result = d.c(zoneId);
		stats.stopMeasure("Lcom/jirbo/adcolony/d;->c(Ljava/lang/String;)Ljava/lang/String;");
		return result;
	}

	public static void safedk_d_c_e325ef4837cfa731b1068957cde4e9be() {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/d;->c()V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/d;->c()V");
		d.c();
		stats.stopMeasure("Lcom/jirbo/adcolony/d;->c()V");
	}

	/**
	 * Calls the listener stored on an ad; show uses it to report an attempt that ends without
	 * playback.
	 */
	public static void safedk_g_onAdColonyAdAttemptFinished_45e8472b1882d002f8468462afbfe0de(g listener, AdColonyAd ad) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/g;->onAdColonyAdAttemptFinished(Lcom/jirbo/adcolony/AdColonyAd;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony",
				"Lcom/jirbo/adcolony/g;->onAdColonyAdAttemptFinished(Lcom/jirbo/adcolony/AdColonyAd;)V");
		listener.onAdColonyAdAttemptFinished(ad);
		stats.stopMeasure("Lcom/jirbo/adcolony/g;->onAdColonyAdAttemptFinished(Lcom/jirbo/adcolony/AdColonyAd;)V");
	}

	/**
	 * Returns 0 while the SDK is disabled, which is not 4, so onAdColonyAdAttemptFinished then
	 * reports VIDEO_ABORTED.
	 */
	public static int safedk_getField_I_f_ccd00ae73104758eb56126b53ee06ffe(AdColonyAd ad) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyAd;->f:I");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyAd;->f:I");
		int value = ad.f;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyAd;->f:I");
		return value;
	}

	public static boolean safedk_getField_Z_C_4879cdda2223fa1fb3bbcfbdc6a4fd05(AdColonyV4VCAd ad) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->C:Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->C:Z");
		boolean value = ad.C;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->C:Z");
		return value;
	}

	public static boolean safedk_getField_Z_E_95974ab8de16d9156bdd9174bca4a666(AdColonyV4VCAd ad) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->E:Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->E:Z");
		boolean value = ad.E;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->E:Z");
		return value;
	}

	public static g safedk_getField_g_y_131438f8d91245298e0a2cf403ba7742(AdColonyV4VCAd ad) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->y:Lcom/jirbo/adcolony/g;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->y:Lcom/jirbo/adcolony/g;");
		g value = ad.y;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->y:Lcom/jirbo/adcolony/g;");
		return value;
	}

	public static int safedk_getSField_I_aa_2767a5bca6e546e05f4bafc652a5bb38() {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/k;->aa:I");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/k;->aa:I");
		int value = k.aa;
		stats.stopMeasure("Lcom/jirbo/adcolony/k;->aa:I");
		return value;
	}

	public static boolean safedk_getSField_Z_t_6738a7a6b169ee69f4c9c89168689ddc() {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/k;->t:Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/k;->t:Z");
		boolean value = k.t;
		stats.stopMeasure("Lcom/jirbo/adcolony/k;->t:Z");
		return value;
	}

	/**
	 * Returns null while the SDK is disabled; the logging wrapper that receives it also returns
	 * early then, so the null is never dereferenced.
	 */
	public static aa safedk_getSField_aa_d_5d3cb726c9d8cc55f8eb448a86745e2e() {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/aa;->d:Lcom/jirbo/adcolony/aa;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/aa;->d:Lcom/jirbo/adcolony/aa;");
		aa value = aa.d;
		stats.stopMeasure("Lcom/jirbo/adcolony/aa;->d:Lcom/jirbo/adcolony/aa;");
		return value;
	}

	public static u safedk_getSField_u_c_2f2e88f6114c536452cb14c5a6fd6d99() {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/k;->c:Lcom/jirbo/adcolony/u;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/k;->c:Lcom/jirbo/adcolony/u;");
		u value = k.c;
		stats.stopMeasure("Lcom/jirbo/adcolony/k;->c:Lcom/jirbo/adcolony/u;");
		return value;
	}

	/**
	 * Unlike the getter for f, which reads through AdColonyAd, this setter writes through
	 * AdColonyV4VCAd.
	 */
	public static void safedk_putField_I_f_c69a9283a09842b84ac820f4f8959be1(AdColonyV4VCAd ad, int value) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->f:I");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->f:I");
		ad.f = value;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->f:I");
	}

	public static void safedk_putField_I_g_8cfcdae18f93e00cabaa8bfe01a71828(AdColonyV4VCAd ad, int value) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->g:I");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->g:I");
		ad.g = value;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->g:I");
	}

	public static void safedk_putField_Z_E_95974ab8de16d9156bdd9174bca4a666(AdColonyV4VCAd ad, boolean value) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->E:Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->E:Z");
		ad.E = value;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->E:Z");
	}

	public static void safedk_putField_g_y_131438f8d91245298e0a2cf403ba7742(AdColonyV4VCAd ad, g listener) {
		Logger.d("AdColony|SafeDK: Field> Lcom/jirbo/adcolony/AdColonyV4VCAd;->y:Lcom/jirbo/adcolony/g;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/AdColonyV4VCAd;->y:Lcom/jirbo/adcolony/g;");
		ad.y = listener;
		stats.stopMeasure("Lcom/jirbo/adcolony/AdColonyV4VCAd;->y:Lcom/jirbo/adcolony/g;");
	}

	/**
	 * Stores the ad in a static SDK field, so it stays set after show returns.
	 */
	public static void safedk_putSField_AdColonyAd_H_3e74bf6b872e8a18877fe245e47361d1(AdColonyAd ad) {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/k;->H:Lcom/jirbo/adcolony/AdColonyAd;");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/k;->H:Lcom/jirbo/adcolony/AdColonyAd;");
		k.H = ad;
		stats.stopMeasure("Lcom/jirbo/adcolony/k;->H:Lcom/jirbo/adcolony/AdColonyAd;");
	}

	public static void safedk_putSField_I_aa_2767a5bca6e546e05f4bafc652a5bb38(int value) {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/k;->aa:I");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/k;->aa:I");
		k.aa = value;
		stats.stopMeasure("Lcom/jirbo/adcolony/k;->aa:I");
	}

	public static void safedk_putSField_Z_t_6738a7a6b169ee69f4c9c89168689ddc(boolean value) {
		Logger.d("AdColony|SafeDK: SField> Lcom/jirbo/adcolony/k;->t:Z");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/k;->t:Z");
		k.t = value;
		stats.stopMeasure("Lcom/jirbo/adcolony/k;->t:Z");
	}

	public static void safedk_u_a_133370d62504790a34d3a70b818c177e(u controller, AdColonyV4VCAd ad) {
		Logger.d("AdColony|SafeDK: Call> Lcom/jirbo/adcolony/u;->a(Lcom/jirbo/adcolony/AdColonyV4VCAd;)V");
		if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.jirbo.adcolony", "Lcom/jirbo/adcolony/u;->a(Lcom/jirbo/adcolony/AdColonyV4VCAd;)V");
		controller.a(ad);
		stats.stopMeasure("Lcom/jirbo/adcolony/u;->a(Lcom/jirbo/adcolony/AdColonyV4VCAd;)V");
	}
	
	@Override
	public void init(PlatformVideoAds videoAds)
	{
		// The sink is replaced on every call, even when the SDK is already started, so the most
		// recent caller receives later events.
		this.videoAds = videoAds;
		
		// A repeated init only updates the sink; the SDK start itself runs at most once along this
		// path.
		if (initPending || initialized)
		{
			// Already initializing, or already initialized
		}
		else if (Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			initAdColony();
		}
		else
		{
			// Set before posting, so an init arriving before the runnable runs sees the flag and
			// skips.
			initPending = true;
			PlatformUtils.getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	// Cleared inside the runnable just before the start; initAdColony then sets
	            	// initialized, so the guard stays closed afterwards.
	            	initPending = false;
	            	initAdColony();
	            }
	        });
		}
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void fetch() {
		// Reports the current status at once instead of waiting; later changes arrive through
		// onAdColonyAdAvailabilityChange.
		videoAds.onVideoAdsAvailabilityChange(isAvailable());
	}
	
	@Override
	public boolean isAvailable() {
		// The zone id here must match the one registered in initAdColony.
		String status = safedk_d_c_2214da4342ec1e3504f4ebc598e39538("YOUR_ADCOLONY_ZONE_ID");
		// Only the exact, case-sensitive string "active" counts as available; a null status gives
		// false because equals is called on the literal.
		return "active".equals(status);
	}
	
	@Override
	public void show(String placementId) {
		// Builds a V4VC ad with this object as its listener and shows it
		AdColonyV4VCAd ad = safedk_AdColonyV4VCAd_init_494aed445c3601642e90d0ece8b47dba();
		
		// Makes this object the ad's listener, so onAdColonyAdAttemptFinished can later receive
		// this ad.
		safedk_putField_g_y_131438f8d91245298e0a2cf403ba7742(ad, this);
		
		// A true E routes to the "out of date ad object" log and nothing is shown; the paths below
		// set E to true after using an ad.
		if (safedk_getField_Z_E_95974ab8de16d9156bdd9174bca4a666(ad))
		{
			safedk_aa_a_eb0d31c46112dfd04f2cdf933369ccb1(safedk_getSField_aa_d_5d3cb726c9d8cc55f8eb448a86745e2e(),
					"Show attempt on out of date ad object. Please instantiate a new ad object for each ad attempt.");
		}
		else
		{
			// k.aa is reset to 0 and then copied into the ad's g field on both branches below, so
			// that copy is 0 unless ad.a() changes k.aa in between.
			safedk_putSField_I_aa_2767a5bca6e546e05f4bafc652a5bb38(0);
			
			// When ad.a() is false the attempt ends at once: f is set to 2, the stored listener
			// (this object, unless the SDK replaced it) is told the attempt finished, and the ad
			// is then detached and marked with E.
			if (!safedk_AdColonyV4VCAd_a_b90e6ded4b53d5b5fcb81a94d6909e12(ad))
			{
				safedk_putField_I_g_8cfcdae18f93e00cabaa8bfe01a71828(ad, safedk_getSField_I_aa_2767a5bca6e546e05f4bafc652a5bb38());
				safedk_AdColonyV4VCAd$1_init_2134ec092ae6d0542e38f18e55c020ec(ad, safedk_getSField_u_c_2f2e88f6114c536452cb14c5a6fd6d99());
				safedk_putField_I_f_c69a9283a09842b84ac820f4f8959be1(ad, 2);
				// The listener is read twice, once for the null check and once for the call, so a
				// null listener just skips the callback.
				if (safedk_getField_g_y_131438f8d91245298e0a2cf403ba7742(ad) != null)
				{
					safedk_g_onAdColonyAdAttemptFinished_45e8472b1882d002f8468462afbfe0de(safedk_getField_g_y_131438f8d91245298e0a2cf403ba7742(ad), ad);
				}
				// Clearing y and setting E means this ad object would take the out-of-date branch
				// at the top if it were shown again.
				safedk_putField_g_y_131438f8d91245298e0a2cf403ba7742(ad, null);
				safedk_putField_Z_E_95974ab8de16d9156bdd9174bca4a666(ad, true);
			}
			else
			{
				safedk_putField_I_g_8cfcdae18f93e00cabaa8bfe01a71828(ad, safedk_getSField_I_aa_2767a5bca6e546e05f4bafc652a5bb38());
				// While k.t is false the else branch stops after copying k.aa, and no callback is
				// made from show.
				if (safedk_getSField_Z_t_6738a7a6b169ee69f4c9c89168689ddc())
				{
					safedk_AdColonyV4VCAd$2_init_8175ebcb4810c835afb7d462df867fbd(ad, safedk_getSField_u_c_2f2e88f6114c536452cb14c5a6fd6d99());
					// k.t is cleared before playback starts, so a later show skips this block
					// until k.t becomes true again.
					safedk_putSField_Z_t_6738a7a6b169ee69f4c9c89168689ddc(false);
					safedk_AdColonyAd_a_b66c4a6e51686696ec63190354ada21b(ad, false);
					// The ad is stored in k.H and handed to k.c before the C check chooses between
					// the "Confirmation" call and marking the ad with E and calling b(true).
					safedk_putSField_AdColonyAd_H_3e74bf6b872e8a18877fe245e47361d1(ad);
					safedk_u_a_133370d62504790a34d3a70b818c177e(safedk_getSField_u_c_2f2e88f6114c536452cb14c5a6fd6d99(), ad);
					if (safedk_getField_Z_C_4879cdda2223fa1fb3bbcfbdc6a4fd05(ad))
					{
						safedk_AdColonyV4VCAd_a_3f7c076854470eaa4390ab274355b903(ad, "Confirmation");
					}
					else
					{
						safedk_putField_Z_E_95974ab8de16d9156bdd9174bca4a666(ad, true);
						safedk_AdColonyV4VCAd_b_22a0a6a28bbd055da269c332dd28283a(ad, true);
					}
				}
			}
		}
	}
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		// Any state other than a completed view, including the 0 returned while the SDK is
		// disabled, is reported as VIDEO_ABORTED.
		VideoAdsStatus status = VideoAdsStatus.VIDEO_ABORTED;
		// Ad state 4 means the ad was watched to the end
		boolean completed_view = (safedk_getField_I_f_ccd00ae73104758eb56126b53ee06ffe(ad) == 4);
		if (completed_view)
			status = VideoAdsStatus.VIDEO_FINISHED;
		// One status is reported per attempt, whether the attempt came from the SDK or from the
		// early exit in show.
		videoAds.onVideoAdsPlaybackStatusChange(status);
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available,
			String zone_id) {
		// The zone id is ignored, so a change in any zone is forwarded as the adapter's
		// availability.
		videoAds.onVideoAdsAvailabilityChange(available);
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		// Forwards only the start event; the end of playback is reported by
		// onAdColonyAdAttemptFinished.
		videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_STARTED);
	}

	@Override
	public void onPause() {
		// Tell AdColony the activity was paused
		safedk_d_c_e325ef4837cfa731b1068957cde4e9be();
	}
	
	/**
	 * Passes the current activity from PlatformUtils, which may differ from the one given at
	 * initialization.
	 */
	@Override
	public void onResume() {
		// Tell AdColony the activity was resumed
		safedk_d_a_856473203dffc6eef0121fea724be428(PlatformUtils.getActivity());
	}
}
