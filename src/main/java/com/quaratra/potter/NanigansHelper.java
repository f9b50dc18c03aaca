/*
 * Wraps the Nanigans tracking SDK for the app: initialization picks and sends a launch event from
 * the SDK's stored tracking preferences, and other static methods shut it down, set the user id,
 * and report tutorial completion and purchases. Every SDK access goes through a safedk_ wrapper
 * that first asks DexBridge whether the SDK is enabled and, when it is, surrounds the real call
 * with StartTimeStats timing. When the SDK is disabled the wrappers skip void calls, return false
 * or null, or return a generated object, and callers here check for the null cases.
 */
package com.quaratra.potter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nanigans.android.sdk.NanigansEventManager;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.quaratra.griffin.PlatformUtils;

import d.l.a.a.a_2;
import d.l.a.a.d_2;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;

public class NanigansHelper
{
  public static void initNanigans(Context context) {
  	// In debuggable builds a missing instance ends initialization early. Otherwise the flag
  	// a_2.b.a is set, which later turns on the suppression warning below.
  	if (PlatformUtils.debuggable) {
  		if (safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a() == null) {
  			return;
  		}
  		a_2.b.a = true;
  	}
  	// The fixed app id string and the number 600014 go to the instance's b method through the
  	// wrapper, which does nothing when the SDK is disabled.
  	safedk_NanigansEventManager_b_982b1ab14b38c2106aacbce546e1779f(safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a(),
  			context, "NANIGANS_APP_ID", 600014);
  	NanigansEventManager manager = safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a();
  	// When the SDK is disabled the instance wrapper returns null. This check then returns early
  	// and no launch event is sent.
  	if (manager == null) {
  		return;
  	}
  	// hasHash becomes 1 only when no last event time is stored but a "nan_hash" string is. That
  	// keeps such a launch from being treated like the no-history case.
  	int hasHash = 0;
  	d_2[] extraParams = new d_2[0];
  	try {
  		// The static check is called with a null deep link. A false result reaches throw null,
  		// whose NullPointerException lands in the catch below, so no launch event is sent.
  		if (!safedk_NanigansEventManager_a_f36865afa31f15ca842fdfac465bda60(null)) {
  			throw null;
  		}
  		Context managerContext = safedk_NanigansEventManager_a_77c241783ac46eae85e86e45961b4956(manager);
  		Long lastEvent;
  		if (managerContext != null) {
  			// Reads the SDK's private "nanTrackingPrefs". A stored -1 means no "last_event" time,
  			// and it is turned into null.
  			SharedPreferences prefs = managerContext.getSharedPreferences("nanTrackingPrefs", Context.MODE_PRIVATE);
  			lastEvent = prefs.getLong("last_event", -1L);
  			if (lastEvent.longValue() == -1L) {
  				if (prefs.getString("nan_hash", null) != null) {
  					hasHash = 1;
  				}
  				lastEvent = null;
  			}
  		} else {
  			lastEvent = null;
  		}
  		// First launch reports an install, a launch on a new day reports a daily active user
  		NanigansEventManager.TYPE type;
  		String eventName;
  		// There are three cases. No last event and no hash picks TYPE.b with the name "main". A
  		// stored time whose formatted date differs from today's picks TYPE.d with "dau". Anything
  		// else, including a stored hash without a time, sends nothing. The comparison uses strings
  		// from the manager's own SimpleDateFormat, not elapsed milliseconds, so its granularity
  		// depends on that pattern.
  		if (lastEvent == null && hasHash == 0) {
  			type = safedk_getSField_NanigansEventManager$TYPE_b_393042410be6ebf75a20e57d90654ddd();
  			eventName = "main";
  		} else if (lastEvent != null && !safedk_getField_SimpleDateFormat_i_41e327d1ac81c4eef2180506aba5ae4d(manager)
  				.format(new Date())
  				.equals(safedk_getField_SimpleDateFormat_i_41e327d1ac81c4eef2180506aba5ae4d(manager)
  				.format(new Date(lastEvent.longValue())))) {
  			type = safedk_getSField_NanigansEventManager$TYPE_d_221f7e1a55b7ae1cd174bd42d668f01d();
  			eventName = "dau";
  		} else {
  			type = null;
  			eventName = null;
  		}
  		// When no type is chosen, the warning is logged only if a_2.b.a is true, which the
  		// debuggable branch above sets.
  		if (type != null) {
  			safedk_NanigansEventManager_a_82e89c410796b1f02667982f3471e805(manager, type, eventName, extraParams);
  		} else if (a_2.b.a) {
  			Log.w(NanigansEventManager.class.getSimpleName(),
  					"Track launch suppressed due to missing nan_pid or last event within 24 hours", null);
  		}
  	} catch (Throwable e) {
  		// Any Throwable raised during launch tracking, including the one from throw null, is
  		// handed to a_2.b.a with a fixed message and not rethrown, so startup continues.
  		a_2.b.a("Error on app lauch, deep link: null", e);
  	}
  }

  public static void shutdownNanigans() {
  	// The instance is fetched anew on each call. When the SDK is disabled the shutdown wrapper
  	// returns before touching it.
  	safedk_NanigansEventManager_b_6bd8099a75d8dd4dfb164b8d5f52f364(safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a());
  }

  public static void setUserId(String nanID) {
  	// The user id is stored straight into the instance's field b through the field-write wrapper.
  	safedk_putField_String_b_ad6b2f30458a6ce8be23ee0c0cde1350(safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a(),
  			nanID);
  }

  public static void trackFinishTutorial(String properties) {
  	// The event always carries TYPE.a, the name "tutorial" and an empty parameter array.
  	safedk_NanigansEventManager_a_82e89c410796b1f02667982f3471e805(safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a(),
  			safedk_getSField_NanigansEventManager$TYPE_a_b283bf78611ea9a753c82e3f543df20b(), "tutorial", new d_2[0]);
  }

  public static void trackPurchase(String sku, float value) {
  	// The instance is read once and reused, so the null check and the final call see the same
  	// object.
  	NanigansEventManager manager = safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a();
  	Float boxedValue = value;
  	Double quantity = 1.0;
  	Double[] quantities = null;
  	// No try block here. A null instance, which the wrapper returns when the SDK is disabled,
  	// makes this return without sending an event.
  	if (manager == null) {
  		return;
  	}
  	NanigansEventManager.TYPE type = safedk_getSField_NanigansEventManager$TYPE_c_b8a66c035bd969c4f3ab51b8dedb96bd();
  	Float[] values;
  	if (boxedValue == null) {
  		values = null;
  	} else {
  		values = new Float[]{boxedValue};
  	}
  	String[] skus;
  	if (sku == null) {
  		skus = null;
  	} else {
  		skus = new String[]{sku};
  	}
  	if (quantity != null) {
  		quantities = new Double[]{quantity};
  	}
  	d_2[] extraParams = new d_2[0];
  	// Parameters are added in a fixed order, "value", "sku", "qty", each as a one-element array,
  	// and a null sku leaves the "sku" entry out. For example, trackPurchase("gems", 4.99f) sends
  	// TYPE.c named "main" with value [4.99], sku ["gems"] and qty [1.0].
  	LinkedList params = new LinkedList<>();
  	if (values != null && values.length > 0) {
  		params.add(new d_2("value", values));
  	}
  	if (skus != null && skus.length > 0) {
  		params.add(new d_2("sku", skus));
  	}
  	if (quantities != null && quantities.length > 0) {
  		params.add(new d_2("qty", quantities));
  	}
  	Collections.addAll(params, extraParams);
  	safedk_NanigansEventManager_a_82e89c410796b1f02667982f3471e805(manager, type, "main",
  			(d_2[]) params.toArray(new d_2[params.size()]));
  }

  /**
   * Returns whatever the instance's a() gives, or a generated Context when the SDK is disabled.
   * initNanigans still checks the result for null before reading preferences.
   */
  public static Context safedk_NanigansEventManager_a_77c241783ac46eae85e86e45961b4956(NanigansEventManager manager) {
  	Logger.d("Nanigans|SafeDK: Call> Lcom/nanigans/android/sdk/NanigansEventManager;->a()Landroid/content/Context;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->a()Landroid/content/Context;");
  	Context context = manager.a();
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->a()Landroid/content/Context;");
  	return context;
  }

  /**
   * Each wrapper in this class follows one shape. It logs the target signature with Logger.d and
   * returns early or a fallback when DexBridge reports the SDK disabled. Otherwise it brackets the
   * real call or field access with startMeasure and stopMeasure, using the same signature string
   * as the key.
   */
  public static void safedk_NanigansEventManager_a_82e89c410796b1f02667982f3471e805(NanigansEventManager manager,
  		NanigansEventManager.TYPE type, String eventName, d_2[] params) {
  	Logger.d("Nanigans|SafeDK: Call> Lcom/nanigans/android/sdk/NanigansEventManager;->a(Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;Ljava/lang/String;[Ld/l/a/a/d;)V");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return;
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->a(Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;Ljava/lang/String;[Ld/l/a/a/d;)V");
  	manager.a(type, eventName, params);
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->a(Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;Ljava/lang/String;[Ld/l/a/a/d;)V");
  }

  /**
   * Returns false when the SDK is disabled. initNanigans turns a false result into an exit through
   * its catch block.
   */
  public static boolean safedk_NanigansEventManager_a_f36865afa31f15ca842fdfac465bda60(String deepLink) {
  	Logger.d("Nanigans|SafeDK: Call> Lcom/nanigans/android/sdk/NanigansEventManager;->a(Ljava/lang/String;)Z");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return false;
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->a(Ljava/lang/String;)Z");
  	boolean result = NanigansEventManager.a(deepLink);
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->a(Ljava/lang/String;)Z");
  	return result;
  }

  public static void safedk_NanigansEventManager_b_6bd8099a75d8dd4dfb164b8d5f52f364(NanigansEventManager manager) {
  	Logger.d("Nanigans|SafeDK: Call> Lcom/nanigans/android/sdk/NanigansEventManager;->b()V");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return;
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk", "Lcom/nanigans/android/sdk/NanigansEventManager;->b()V");
  	manager.b();
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->b()V");
  }

  /**
   * The Integer parameter receives the int 600014 from initNanigans by autoboxing.
   */
  public static void safedk_NanigansEventManager_b_982b1ab14b38c2106aacbce546e1779f(NanigansEventManager manager,
  		Context context, String appId, Integer version) {
  	Logger.d("Nanigans|SafeDK: Call> Lcom/nanigans/android/sdk/NanigansEventManager;->b(Landroid/content/Context;Ljava/lang/String;Ljava/lang/Integer;)V");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return;
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->b(Landroid/content/Context;Ljava/lang/String;Ljava/lang/Integer;)V");
  	manager.b(context, appId, version);
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->b(Landroid/content/Context;Ljava/lang/String;Ljava/lang/Integer;)V");
  }

  /**
   * The launch check calls this twice, once to format the current time and once for the stored
   * time. Each call repeats the enabled check and the timing.
   */
  public static SimpleDateFormat safedk_getField_SimpleDateFormat_i_41e327d1ac81c4eef2180506aba5ae4d(NanigansEventManager manager) {
  	Logger.d("Nanigans|SafeDK: Field> Lcom/nanigans/android/sdk/NanigansEventManager;->i:Ljava/text/SimpleDateFormat;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return (SimpleDateFormat) DexBridge.generateEmptyObject("Ljava/text/SimpleDateFormat;");
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->i:Ljava/text/SimpleDateFormat;");
  	SimpleDateFormat dateFormat = manager.i;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->i:Ljava/text/SimpleDateFormat;");
  	return dateFormat;
  }

  /**
   * The four TYPE getters differ only in which constant they read: a for the tutorial event, b for
   * the first-launch "main" event, c for purchases and d for "dau".
   */
  public static NanigansEventManager.TYPE safedk_getSField_NanigansEventManager$TYPE_a_b283bf78611ea9a753c82e3f543df20b() {
  	Logger.d("Nanigans|SafeDK: SField> Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->a:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return (NanigansEventManager.TYPE) DexBridge.generateEmptyObject("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->a:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	NanigansEventManager.TYPE type = NanigansEventManager.TYPE.a;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->a:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	return type;
  }

  public static NanigansEventManager.TYPE safedk_getSField_NanigansEventManager$TYPE_b_393042410be6ebf75a20e57d90654ddd() {
  	Logger.d("Nanigans|SafeDK: SField> Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->b:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return (NanigansEventManager.TYPE) DexBridge.generateEmptyObject("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->b:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	NanigansEventManager.TYPE type = NanigansEventManager.TYPE.b;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->b:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	return type;
  }

  public static NanigansEventManager.TYPE safedk_getSField_NanigansEventManager$TYPE_c_b8a66c035bd969c4f3ab51b8dedb96bd() {
  	Logger.d("Nanigans|SafeDK: SField> Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->c:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return (NanigansEventManager.TYPE) DexBridge.generateEmptyObject("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->c:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	NanigansEventManager.TYPE type = NanigansEventManager.TYPE.c;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->c:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	return type;
  }

  public static NanigansEventManager.TYPE safedk_getSField_NanigansEventManager$TYPE_d_221f7e1a55b7ae1cd174bd42d668f01d() {
  	Logger.d("Nanigans|SafeDK: SField> Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->d:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return (NanigansEventManager.TYPE) DexBridge.generateEmptyObject("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->d:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	NanigansEventManager.TYPE type = NanigansEventManager.TYPE.d;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;->d:Lcom/nanigans/android/sdk/NanigansEventManager$TYPE;");
  	return type;
  }

  /**
   * Unlike the other fallbacks, this returns plain null when the SDK is disabled. The null checks
   * in initNanigans and trackPurchase rely on that to return early.
   */
  public static NanigansEventManager safedk_getSField_NanigansEventManager_k_bc5ab44bc220a22212173a877a2a8b4a() {
  	Logger.d("Nanigans|SafeDK: SField> Lcom/nanigans/android/sdk/NanigansEventManager;->k:Lcom/nanigans/android/sdk/NanigansEventManager;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return null;
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->k:Lcom/nanigans/android/sdk/NanigansEventManager;");
  	NanigansEventManager instance = NanigansEventManager.k;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->k:Lcom/nanigans/android/sdk/NanigansEventManager;");
  	return instance;
  }

  /**
   * Assigns userId to the instance's field b, and the write is skipped when the SDK is disabled.
   */
  public static void safedk_putField_String_b_ad6b2f30458a6ce8be23ee0c0cde1350(NanigansEventManager manager,
  		String userId) {
  	Logger.d("Nanigans|SafeDK: Field> Lcom/nanigans/android/sdk/NanigansEventManager;->b:Ljava/lang/String;");
  	if (!DexBridge.isSDKEnabled("com.nanigans.android.sdk")) {
  		return;
  	}
  	StartTimeStats stats = StartTimeStats.getInstance();
  	stats.startMeasure("com.nanigans.android.sdk",
  			"Lcom/nanigans/android/sdk/NanigansEventManager;->b:Ljava/lang/String;");
  	manager.b = userId;
  	stats.stopMeasure("Lcom/nanigans/android/sdk/NanigansEventManager;->b:Ljava/lang/String;");
  }
}
