/*
 * Sends error reports, log messages, breadcrumbs and the dump left by an earlier native crash to
 * Sentry. init builds the Sentry client from a DSN preference, marks PlatformUtils ready to send,
 * then uploads and deletes any TOMBSTONE file in the storage directory. log and tryToLog pass text
 * through PlatformUtils.createSentryMessage, which returns either a JSON metadata string or an
 * empty string that suppresses sending; logPassed turns that JSON into an event with a level,
 * message interface, tags and extras. Every safedk_ wrapper logs the call, does nothing (returning
 * null, an empty object or nothing) when DexBridge reports the io.sentry SDK disabled, and
 * otherwise performs one Sentry call between start and stop time measurements.
 */
package com.quaratra.griffin;

import android.content.Context;
import android.util.Log;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.SentryClientFactory;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Breadcrumb;
import io.sentry.event.Event;
import io.sentry.event.BreadcrumbBuilder;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.MessageInterface;
import io.sentry.event.interfaces.SentryInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeCrashReporter {
	/**
	 * Reads the whole file into a string and never throws. Any exception, including one from
	 * close, is turned into a logged error text that holds the exception, so a failed read gives
	 * the caller non-empty text. An empty file gives "", which reportTombstone treats as a failed
	 * read.
	 */
	private static final String readFile(String path) {
		String buf = "";
		try {
			BufferedReader r = new BufferedReader(new FileReader(path));
			try {
				StringBuffer f = new StringBuffer();
				char[] data = new char[1024];
				int count;
				// read returns -1 at end of file and may fill fewer than 1024 chars, so only the
				// first count chars of each chunk are appended.
				while ((count = r.read(data)) != -1) {
					f.append(String.valueOf(data, 0, count));
				}
				
				buf = f.toString();
			} finally {
				// The finally block closes the reader even when read throws; the outer catch then
				// turns the failure into the error text.
				r.close();
			}
			
		} catch (Exception e) {
			buf = "~~~ Reporting error ~~~\n";
			buf += "Tombstone existed, but failed to read it\n";
			buf += e;
			
			Log.e("NativeCrashReporter", buf);
		}
		return buf;
	}
	
	/**
	 * Uploads the dump that a previous native crash wrote to a file named TOMBSTONE in
	 * PlatformUtils' storage directory, and then deletes it. Its culprit tag is the dump's second
	 * line, plus its hash line when there is one.
	 */
	private static final void reportTombstone() {
		File lastDumpFile = new File(PlatformUtils.getStorageDir() + "/" + "TOMBSTONE");
		
		if (!lastDumpFile.exists()) {
			Log.e("NativeCrashReporter", "Not Found tombstone log");
		} else {
			Log.e("NativeCrashReporter", "Found tombstone log");
			String lastDump = readFile(lastDumpFile.getAbsolutePath());
			
			// An empty dump can't be parsed, so only a plain text event is captured for it.
			if (!lastDump.isEmpty()) {
				String[] tombstoneLines = lastDump.split("\\n");
				// The second line names the culprit; a dump of one line falls back to the class
				// name. For example, "x\nsig 11\nhash: abc" gives culprit "sig 11", and the loop
				// below extends it to "sig 11 -- abc".
				String culprit = tombstoneLines.length > 1 ? tombstoneLines[1]: "NativeCrashReporter";
				
				String crashHash = "";
				for (int i = 0; i < tombstoneLines.length; i++) {
					if (tombstoneLines[i].startsWith("hash: ")) {
						// substring(6) drops the six characters of "hash: ". break keeps the first
						// such line only. With no hash line, crashHash stays "" and is still sent
						// as the hash tag.
						crashHash = tombstoneLines[i].substring(6);
						culprit += " -- " + crashHash;
						break;
					}
				}
				
				// The full dump, behind a fixed prefix, is both the event message and the input to
				// createSentryMessage.
				String errorMsg = "TOMBSTONE: " + lastDump;
				String sentryMessage = PlatformUtils.createSentryMessage(errorMsg);
				// An empty result means createSentryMessage declined to report, which is logged as
				// being above the threshold.
				if (!sentryMessage.isEmpty()) {
					Log.e("NativeCrashReporter", "Sending out");
					
					try {
						JSONObject jsonData = new JSONObject(sentryMessage);
						// getJSONObject throws when the metadata has no "tags" object. The catch
						// below then only prints the stack trace and nothing is sent.
						JSONObject tags = jsonData.getJSONObject("tags");
						tags.put("hash", crashHash);
						tags.put("culprit", culprit);
						jsonData.put("tags", tags);
						
						// Calls logPassed directly rather than tryToLog, so createSentryMessage
						// isn't run a second time and the tags added above are kept. isCLog false
						// gives the event ERROR level.
						logPassed(errorMsg,jsonData.toString(),false);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
				} else {
					Log.e("NativeCrashReporter", "Above threshold, not sending");
				}
			} else {
				safedk_b_a_6fb9ec126f1fa5fb9a7f113789b287b2("Tombstone existed, but failed to read it");
			}
			
			// The file is deleted on every branch, including a JSON failure or a disabled SDK, so
			// each dump is tried exactly once.
			lastDumpFile.delete();
		}
		
	}
	
	/**
	 * Needs PlatformUtils.getInitialActivity() to return an activity, because its application
	 * context feeds the client factory. The order matters: Sentry.init runs first, then
	 * PlatformUtils is marked ready to send, then reportTombstone uploads the old dump.
	 */
	public static final void init() {
		Context context = PlatformUtils.getInitialActivity().getApplicationContext();
		
		// PlatformUtils.debuggable selects which preference key supplies the DSN.
		String sentryDSN = PlatformUtils.getStringPreference((PlatformUtils.debuggable) ? "sentryDebugDSN" : "sentryDSN");
		
		// When the chosen preference is empty, a DSN is assembled from fixed strings in the form
		// scheme + public key + ":" + secret key + "@" + host + "/" + project id.
		if (sentryDSN.isEmpty()) {
			String selfHostedDSN = "https://";
			String projectID = "YOUR_SENTRY_PROJECT_ID";
			String publicDSN = "YOUR_SENTRY_PUBLIC_KEY";
			String privateDSN = "YOUR_SENTRY_SECRET_KEY";
			sentryDSN = selfHostedDSN + publicDSN + ":" + privateDSN + "@sentry.io/" + projectID;
		}
		
		// When the SDK is disabled, both wrappers return null without calling Sentry.init. The
		// returned client is discarded either way, because later calls go through Sentry's static
		// methods.
		safedk_b_a_ef219a730f2ac2c36ac76540ebd38b20(sentryDSN, safedk_a_init_ed8dcd9dd1c30fed7e61b1b58ab99ff6(context));
		
		// This runs after the client exists and before reportTombstone, so the tombstone upload
		// happens with PlatformUtils already marked ready.
		PlatformUtils.setReadyToSendSentryMessages();

		reportTombstone();
	}
	
	/**
	 * Sends as a non-CLog report carrying the exception. When createSentryMessage allows it, only
	 * the exception is captured and the text is not sent.
	 */
	public static final void log(String s, Exception e) {
		tryToLog(s, false, e);
	}
 	
	/**
	 * Text-only report; isCLog true gives a WARNING event and false an ERROR event.
	 */
	public static final void log(String s, boolean isCLog) {
		tryToLog(s, isCLog, null);
	}
	
	/**
	 * Expects a JSON object with string fields "message", "category" and "level" and an object
	 * field "data". It records the parsed breadcrumb in Sentry's current context. Missing or bad
	 * fields fall back to "uninitialized" text and ERROR level instead of dropping the breadcrumb.
	 */
	public static final void logBreadcrumb(String breadcrumbDataJsonString) {
		String message = "uninitialized";
		String category = "uninitialized";
		Breadcrumb.Level level = safedk_getSField_Breadcrumb$Level_d_5f462441cdbc48d7d032b90af292df8f();
		
		Map<String, String> data = new HashMap<String, String>();
		
		// A JSONException stops parsing at the first missing field, but the fields already read
		// keep their values. For example, if "category" is absent, message is set and category
		// stays "uninitialized"; the breadcrumb is recorded anyway.
		try {
			JSONObject jsonData = new JSONObject(breadcrumbDataJsonString);
			
			message = jsonData.getString("message");
			category = jsonData.getString("category");
			String levelString = jsonData.getString("level");
			if (!levelString.isEmpty()) {
				// Only the first character counts, and the match is case-sensitive. "warning" maps
				// to WARNING and "fatal" to CRITICAL, while "Debug" or an unknown letter keeps the
				// default ERROR.
				switch (levelString.charAt(0)) {
					case 'd': level = safedk_getSField_Breadcrumb$Level_a_d2f82f47fd1be45dc31efb0307be6e91(); break;
					case 'i': level = safedk_getSField_Breadcrumb$Level_b_6e1422d4edeb57d1ac1deae9facfd207(); break;
					case 'w': level = safedk_getSField_Breadcrumb$Level_c_e005efd8627f6df18b3d6ea84ae02cce(); break;
					case 'e': level = safedk_getSField_Breadcrumb$Level_d_5f462441cdbc48d7d032b90af292df8f(); break;
					case 'f': level = safedk_getSField_Breadcrumb$Level_e_74198ec657cf5554bf468904af1038c3(); break;
				}
			}
			
			JSONObject dataJSONObject = jsonData.getJSONObject("data");
			// Every value in "data" is read with getString, so data is a String-to-String map.
			for (Iterator iter = dataJSONObject.keys(); iter.hasNext(); ) {
				String key = (String)iter.next();
				data.put(key,dataJSONObject.getString(key));
			}
		} catch (JSONException ex) {
			Log.e("NativeCrashReporter", "Error loading json fields for Sentry breadcrumb: " + ex.getMessage());
		}
		// Fetched before building, so that the breadcrumb is recorded in the context Sentry holds
		// at this moment.
		io.sentry.context.Context currentContext = safedk_b_a_7bc71c65af4db90e07294362217ddd52();
		
		// The builder collects message, category, data and level first. The Breadcrumb is then
		// made from the values read back out of it, with type and timestamp taken from whatever
		// the builder's own build() produces.
		BreadcrumbBuilder internalBreadcrumb = safedk_a_init_f5682c33ded755bb230c3f8dd0d1fa01();
		safedk_putField_String_d_0e3ff58b424b8bdb9f1f25bd468e289d(internalBreadcrumb, message);
		safedk_putField_String_e_511a1b30f1a762f7f56e64860c29628f(internalBreadcrumb, category);
		safedk_putField_Map_f_47ecd45df7762e1eb9d2827fa45a413e(internalBreadcrumb, data);
		safedk_putField_Breadcrumb$Level_c_80934080096a7fd76b784cf03274fb17(internalBreadcrumb, level);
		
		// Each getField wrapper calls build() on internalBreadcrumb again, and the constructor
		// wrapper builds a fresh breadcrumb from the six values.
		Breadcrumb breadcrumb = safedk_Breadcrumb_init_1c83fd9d188cabbee4af236aa78013c0(
				safedk_getField_Breadcrumb$Type_a_2f63b3d93a854f4362a266f54b638968(internalBreadcrumb),
				safedk_getField_Date_b_5034aa32eb193056f2c2d27d1e4ed8be(internalBreadcrumb),
				safedk_getField_Breadcrumb$Level_c_80934080096a7fd76b784cf03274fb17(internalBreadcrumb),
				safedk_getField_String_d_0e3ff58b424b8bdb9f1f25bd468e289d(internalBreadcrumb),
				safedk_getField_String_e_511a1b30f1a762f7f56e64860c29628f(internalBreadcrumb),
				safedk_getField_Map_f_47ecd45df7762e1eb9d2827fa45a413e(internalBreadcrumb));

		// When the SDK is disabled, currentContext is null and this wrapper returns before using
		// it.
		safedk_Context_a_f5d9cb0d303da7743f6c1ce40084c18f(currentContext, breadcrumb);
	}
	
	/**
	 * Same as the four-argument form with no exception, so a message event is always built from
	 * the metadata.
	 */
	public static final void logPassed(String s, String metaDataJsonString, boolean isCLog) {
		logPassed(s, metaDataJsonString, isCLog, null);
	}

	/**
	 * With an exception, only the exception is captured, and s and the metadata are ignored.
	 * Without one, an event is built from the metadata JSON that createSentryMessage produced,
	 * with keys "msgInterface", "tags" and "extra", and then captured with s as its message.
	 */
	public static final void logPassed(String s, String metaDataJsonString, boolean isCLog, Exception e) {
		String msgText = "Sending ";
		msgText += (isCLog) ? "CLog" : "Error";
		msgText += " message to Sentry: ";
		msgText += s;

		if (e != null) {
			safedk_b_a_7322dd9fc037981fc75c3861b464fef9(e); // This will send the exception
		}
		else {
			EventBuilder eventBuilder = safedk_b_init_ba787989830197a21c800b6bacdcb7bd();

			// CLog messages go out at WARNING level, all others at ERROR.
			if (isCLog) {
				safedk_b_a_f02031115d4c97560a833fb8b305b356(eventBuilder,safedk_getSField_Event$Level_c_a796e89061fa98293203ba6bcab669c4());
			}
			else {
				safedk_b_a_f02031115d4c97560a833fb8b305b356(eventBuilder,safedk_getSField_Event$Level_b_c726f33271150388c73259b25a2771f3());
			}


			// Add metadata


			try {
				// A JSONException at any point skips the rest of the metadata, but whatever was
				// already added stays, and the message and capture below still run. For example, a
				// missing "extra" object keeps the tags that were already added.
				JSONObject metaData = new JSONObject(metaDataJsonString);

				// Add msgInterface to the packet
				JSONObject msgInterface = metaData.getJSONObject("msgInterface");
				// An empty msgInterface object adds no message interface, and its "params" and
				// "message" keys are not required.
				if (msgInterface.length() > 0) {
					List<String> paramsArray = new ArrayList<String>();
					JSONArray paramsJSOONArray = msgInterface.getJSONArray("params");
					if (paramsJSOONArray != null) {
						int len = paramsJSOONArray.length();
						for (int i=0; i < len; i++) {
							paramsArray.add(paramsJSOONArray.getString(i));
						}
					}

					String formatted_message = msgInterface.getString("message");

					// The interface holds the formatted message from the metadata, its params in
					// order, and s as its final argument.
					safedk_b_a_0fe5162fd94a37e6ed78da87512a5557(eventBuilder,safedk_MessageInterface_init_c33537255eb1de315f684d7d1aa9d0fd(formatted_message, paramsArray, s), true);

				}

				// Add tags to the packet
				JSONObject tags = metaData.getJSONObject("tags");
				for (Iterator iter = tags.keys(); iter.hasNext(); ) {
					String key = (String)iter.next();
					// Tag values are read with getString, so each tag is sent as a string.
					safedk_b_a_0c4efdde6399774633ecac3cb8932347(eventBuilder,key,tags.getString(key));
				}

				// Add additional data to the packet
				JSONObject extra = metaData.getJSONObject("extra");
				for (Iterator iter = extra.keys(); iter.hasNext(); ) {
					String key = (String)iter.next();
					// Extras are passed as strings, although the wrapper accepts any Object.
					safedk_b_a_a0b37f662048b030d3958a70dc41e1c1(eventBuilder,key,extra.getString(key));
				}

			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			// Add the actual message
			safedk_b_a_e7cfc187b8534ddbbca391afcb7fb368(eventBuilder,s);

			// Send it to Sentry
			safedk_b_a_5ce8ae109de061da283d43112d4abcb4(eventBuilder);
		}
	}
	
	/**
	 * Synchronized on the class, so concurrent callers build and send one report at a time.
	 * createSentryMessage decides whether to report: an empty result drops the message, and any
	 * other result is the metadata JSON handed to logPassed.
	 */
	public static final synchronized void tryToLog(String logMessage, boolean isCLOG, final Exception exception_to_report) {
		String sentryMessage = PlatformUtils.createSentryMessage(logMessage);
		if (!sentryMessage.isEmpty()) {
			logPassed(logMessage,sentryMessage,isCLOG, exception_to_report);
		}
	}

	/**
	 * Returns the breadcrumb built from all six values, or null when the io.sentry SDK is
	 * disabled.
	 */
	public static Breadcrumb safedk_Breadcrumb_init_1c83fd9d188cabbee4af236aa78013c0(Breadcrumb.Type type, Date date, Breadcrumb.Level level, String str, String str2, Map map) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/Breadcrumb;-><init>(Lio/sentry/event/Breadcrumb$Type;Ljava/util/Date;Lio/sentry/event/Breadcrumb$Level;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		// startMeasure takes the SDK name and a key, but stopMeasure takes only the key. The two
		// key strings must match exactly for the measurement to pair, and the same holds in every
		// wrapper below.
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Breadcrumb;-><init>(Lio/sentry/event/Breadcrumb$Type;Ljava/util/Date;Lio/sentry/event/Breadcrumb$Level;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V");
		Breadcrumb result = new BreadcrumbBuilder().setType(type).setTimestamp(date).setLevel(level).setMessage(str)
				.setCategory(str2).setData(map).build();
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Breadcrumb;-><init>(Lio/sentry/event/Breadcrumb$Type;Ljava/util/Date;Lio/sentry/event/Breadcrumb$Level;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V");
		return result;
	}

	/**
	 * Adds the breadcrumb to the given Sentry context; it does nothing when the SDK is disabled.
	 */
	public static void safedk_Context_a_f5d9cb0d303da7743f6c1ce40084c18f(io.sentry.context.Context context, Breadcrumb breadcrumb) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/context/Context;->a(Lio/sentry/event/Breadcrumb;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/context/Context;->a(Lio/sentry/event/Breadcrumb;)V");
		context.recordBreadcrumb(breadcrumb);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/context/Context;->a(Lio/sentry/event/Breadcrumb;)V");
	}

	/**
	 * Builds a message interface from the formatted text, its parameter list and the plain
	 * message. It returns null when the SDK is disabled.
	 */
	public static MessageInterface safedk_MessageInterface_init_c33537255eb1de315f684d7d1aa9d0fd(String str, List list, String str2) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/interfaces/MessageInterface;-><init>(Ljava/lang/String;Ljava/util/List;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/interfaces/MessageInterface;-><init>(Ljava/lang/String;Ljava/util/List;Ljava/lang/String;)V");
		MessageInterface result = new MessageInterface(str, list, str2);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/interfaces/MessageInterface;-><init>(Ljava/lang/String;Ljava/util/List;Ljava/lang/String;)V");
		return result;
	}

	/**
	 * Creates the Android client factory that init passes to Sentry.init, or returns null when the
	 * SDK is disabled.
	 */
	public static AndroidSentryClientFactory safedk_a_init_ed8dcd9dd1c30fed7e61b1b58ab99ff6(Context context) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/a/a;-><init>(Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/a/a;-><init>(Landroid/content/Context;)V");
		AndroidSentryClientFactory result = new AndroidSentryClientFactory(context);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/a/a;-><init>(Landroid/content/Context;)V");
		return result;
	}

	/**
	 * A fresh, empty breadcrumb builder for logBreadcrumb to fill; null when the SDK is disabled.
	 */
	public static BreadcrumbBuilder safedk_a_init_f5682c33ded755bb230c3f8dd0d1fa01() {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/a;-><init>()V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;-><init>()V");
		BreadcrumbBuilder result = new BreadcrumbBuilder();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;-><init>()V");
		return result;
	}

	/**
	 * Adds one tag and returns the builder that withTag returns. logPassed ignores the result and
	 * keeps using its own builder reference.
	 */
	public static EventBuilder safedk_b_a_0c4efdde6399774633ecac3cb8932347(EventBuilder builder, String key, String value) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/b;->a(Ljava/lang/String;Ljava/lang/String;)Lio/sentry/event/b;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/b;->a(Ljava/lang/String;Ljava/lang/String;)Lio/sentry/event/b;");
		EventBuilder result = builder.withTag(key, value);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/b;->a(Ljava/lang/String;Ljava/lang/String;)Lio/sentry/event/b;");
		return result;
	}

	/**
	 * Attaches a Sentry interface to the event; logPassed uses it for the message interface.
	 */
	public static EventBuilder safedk_b_a_0fe5162fd94a37e6ed78da87512a5557(EventBuilder builder, SentryInterface sentryInterface, boolean z) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/b;->a(Lio/sentry/event/interfaces/SentryInterface;Z)Lio/sentry/event/b;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/b;->a(Lio/sentry/event/interfaces/SentryInterface;Z)Lio/sentry/event/b;");
		EventBuilder result = builder.withSentryInterface(sentryInterface, z);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/b;->a(Lio/sentry/event/interfaces/SentryInterface;Z)Lio/sentry/event/b;");
		return result;
	}

	/**
	 * Captures the fully built event through Sentry's static client; nothing is sent when the SDK
	 * is disabled.
	 */
	public static void safedk_b_a_5ce8ae109de061da283d43112d4abcb4(EventBuilder builder) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/b;->a(Lio/sentry/event/b;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/b;->a(Lio/sentry/event/b;)V");
		Sentry.capture(builder);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/b;->a(Lio/sentry/event/b;)V");
	}

	/**
	 * Captures a plain text message; reportTombstone uses it when the dump is empty.
	 */
	public static void safedk_b_a_6fb9ec126f1fa5fb9a7f113789b287b2(String str) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/b;->a(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/b;->a(Ljava/lang/String;)V");
		Sentry.capture(str);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/b;->a(Ljava/lang/String;)V");
	}

	/**
	 * Captures the throwable as its own event; logPassed takes this path whenever it is given an
	 * exception.
	 */
	public static void safedk_b_a_7322dd9fc037981fc75c3861b464fef9(Throwable th) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/b;->a(Ljava/lang/Throwable;)V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/b;->a(Ljava/lang/Throwable;)V");
		Sentry.capture(th);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/b;->a(Ljava/lang/Throwable;)V");
	}

	/**
	 * Returns Sentry's current context for breadcrumb recording, or null when the SDK is disabled.
	 */
	public static io.sentry.context.Context safedk_b_a_7bc71c65af4db90e07294362217ddd52() {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/b;->a()Lio/sentry/context/Context;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/b;->a()Lio/sentry/context/Context;");
		io.sentry.context.Context result = Sentry.getContext();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/b;->a()Lio/sentry/context/Context;");
		return result;
	}

	/**
	 * Adds one extra value under key, and returns the builder that withExtra returns.
	 */
	public static EventBuilder safedk_b_a_a0b37f662048b030d3958a70dc41e1c1(EventBuilder builder, String key, Object value) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/b;->a(Ljava/lang/String;Ljava/lang/Object;)Lio/sentry/event/b;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/b;->a(Ljava/lang/String;Ljava/lang/Object;)Lio/sentry/event/b;");
		EventBuilder result = builder.withExtra(key, value);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/b;->a(Ljava/lang/String;Ljava/lang/Object;)Lio/sentry/event/b;");
		return result;
	}

	/**
	 * Sets the event's message text; logPassed calls it after all metadata is added.
	 */
	public static EventBuilder safedk_b_a_e7cfc187b8534ddbbca391afcb7fb368(EventBuilder builder, String str) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/b;->a(Ljava/lang/String;)Lio/sentry/event/b;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/b;->a(Ljava/lang/String;)Lio/sentry/event/b;");
		EventBuilder result = builder.withMessage(str);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/b;->a(Ljava/lang/String;)Lio/sentry/event/b;");
		return result;
	}

	/**
	 * Initializes Sentry's static client from the DSN and factory and returns it, or null when the
	 * SDK is disabled.
	 */
	public static SentryClient safedk_b_a_ef219a730f2ac2c36ac76540ebd38b20(String str, SentryClientFactory dVar) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/b;->a(Ljava/lang/String;Lio/sentry/d;)Lio/sentry/c;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/b;->a(Ljava/lang/String;Lio/sentry/d;)Lio/sentry/c;");
		SentryClient result = Sentry.init(str, dVar);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/b;->a(Ljava/lang/String;Lio/sentry/d;)Lio/sentry/c;");
		return result;
	}

	/**
	 * Sets the event level; logPassed passes WARNING or ERROR.
	 */
	public static EventBuilder safedk_b_a_f02031115d4c97560a833fb8b305b356(EventBuilder builder, Event.Level level) {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/b;->a(Lio/sentry/event/Event$Level;)Lio/sentry/event/b;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/b;->a(Lio/sentry/event/Event$Level;)Lio/sentry/event/b;");
		EventBuilder result = builder.withLevel(level);
		
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/b;->a(Lio/sentry/event/Event$Level;)Lio/sentry/event/b;");
		return result;
	}

	/**
	 * A new event builder; null when the SDK is disabled, in which case every later wrapper in
	 * logPassed also returns early.
	 */
	public static EventBuilder safedk_b_init_ba787989830197a21c800b6bacdcb7bd() {
		Logger.d("Sentry|SafeDK: Call> Lio/sentry/event/b;-><init>()V");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return null;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/b;-><init>()V");
		EventBuilder result = new EventBuilder();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/b;-><init>()V");
		return result;
	}

	/**
	 * Reads the level by building a Breadcrumb from the builder and taking its level. When the SDK
	 * is disabled it returns DexBridge's empty object for the level type instead.
	 */
	public static Breadcrumb.Level safedk_getField_Breadcrumb$Level_c_80934080096a7fd76b784cf03274fb17(BreadcrumbBuilder event) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->c:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->c:Lio/sentry/event/Breadcrumb$Level;");
		Breadcrumb.Level level = event.build().getLevel();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->c:Lio/sentry/event/Breadcrumb$Level;");
		return level;
	}

	/**
	 * Reads the type from a Breadcrumb built from the builder; logBreadcrumb never sets it, so
	 * this is whatever build() yields.
	 */
	public static Breadcrumb.Type safedk_getField_Breadcrumb$Type_a_2f63b3d93a854f4362a266f54b638968(BreadcrumbBuilder event) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->a:Lio/sentry/event/Breadcrumb$Type;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Type)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Type;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->a:Lio/sentry/event/Breadcrumb$Type;");
		Breadcrumb.Type type = event.build().getType();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->a:Lio/sentry/event/Breadcrumb$Type;");
		return type;
	}

	/**
	 * Reads the timestamp from a Breadcrumb built from the builder; logBreadcrumb never sets it.
	 */
	public static Date safedk_getField_Date_b_5034aa32eb193056f2c2d27d1e4ed8be(BreadcrumbBuilder event) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->b:Ljava/util/Date;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Date)DexBridge.generateEmptyObject("Ljava/util/Date;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->b:Ljava/util/Date;");
		Date date = event.build().getTimestamp();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->b:Ljava/util/Date;");
		return date;
	}

	/**
	 * Reads the data map from a Breadcrumb built from the builder; when disabled it returns
	 * DexBridge's empty object for Map.
	 */
	public static Map safedk_getField_Map_f_47ecd45df7762e1eb9d2827fa45a413e(BreadcrumbBuilder event) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->f:Ljava/util/Map;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Map)DexBridge.generateEmptyObject("Ljava/util/Map;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->f:Ljava/util/Map;");
		Map<String, String> map = event.build().getData();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->f:Ljava/util/Map;");
		return map;
	}

	/**
	 * Reads the message from a Breadcrumb built from the builder.
	 */
	public static String safedk_getField_String_d_0e3ff58b424b8bdb9f1f25bd468e289d(BreadcrumbBuilder event) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->d:Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->d:Ljava/lang/String;");
		String str = event.build().getMessage();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->d:Ljava/lang/String;");
		return str;
	}

	/**
	 * Reads the category from a Breadcrumb built from the builder.
	 */
	public static String safedk_getField_String_e_511a1b30f1a762f7f56e64860c29628f(BreadcrumbBuilder event) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->e:Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->e:Ljava/lang/String;");
		String str = event.build().getCategory();
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->e:Ljava/lang/String;");
		return str;
	}

	/**
	 * Gives DEBUG, which logBreadcrumb picks for a level starting with 'd'.
	 */
	public static Breadcrumb.Level safedk_getSField_Breadcrumb$Level_a_d2f82f47fd1be45dc31efb0307be6e91() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Breadcrumb$Level;->a:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Breadcrumb$Level;->a:Lio/sentry/event/Breadcrumb$Level;");
		Breadcrumb.Level level = Breadcrumb.Level.DEBUG;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Breadcrumb$Level;->a:Lio/sentry/event/Breadcrumb$Level;");
		return level;
	}

	/**
	 * Gives INFO, which logBreadcrumb picks for 'i'.
	 */
	public static Breadcrumb.Level safedk_getSField_Breadcrumb$Level_b_6e1422d4edeb57d1ac1deae9facfd207() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Breadcrumb$Level;->b:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Breadcrumb$Level;->b:Lio/sentry/event/Breadcrumb$Level;");
		Breadcrumb.Level level = Breadcrumb.Level.INFO;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Breadcrumb$Level;->b:Lio/sentry/event/Breadcrumb$Level;");
		return level;
	}

	/**
	 * Gives WARNING, which logBreadcrumb picks for 'w'.
	 */
	public static Breadcrumb.Level safedk_getSField_Breadcrumb$Level_c_e005efd8627f6df18b3d6ea84ae02cce() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Breadcrumb$Level;->c:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Breadcrumb$Level;->c:Lio/sentry/event/Breadcrumb$Level;");
		Breadcrumb.Level level = Breadcrumb.Level.WARNING;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Breadcrumb$Level;->c:Lio/sentry/event/Breadcrumb$Level;");
		return level;
	}

	/**
	 * Gives ERROR, which logBreadcrumb uses both as its default and for 'e'.
	 */
	public static Breadcrumb.Level safedk_getSField_Breadcrumb$Level_d_5f462441cdbc48d7d032b90af292df8f() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Breadcrumb$Level;->d:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Breadcrumb$Level;->d:Lio/sentry/event/Breadcrumb$Level;");
		Breadcrumb.Level level = Breadcrumb.Level.ERROR;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Breadcrumb$Level;->d:Lio/sentry/event/Breadcrumb$Level;");
		return level;
	}

	/**
	 * Gives CRITICAL, which logBreadcrumb picks for 'f'.
	 */
	public static Breadcrumb.Level safedk_getSField_Breadcrumb$Level_e_74198ec657cf5554bf468904af1038c3() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Breadcrumb$Level;->e:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Breadcrumb.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Breadcrumb$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Breadcrumb$Level;->e:Lio/sentry/event/Breadcrumb$Level;");
		Breadcrumb.Level level = Breadcrumb.Level.CRITICAL;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Breadcrumb$Level;->e:Lio/sentry/event/Breadcrumb$Level;");
		return level;
	}

	/**
	 * Gives the event ERROR level, which logPassed uses for non-CLog messages.
	 */
	public static io.sentry.event.Event.Level safedk_getSField_Event$Level_b_c726f33271150388c73259b25a2771f3() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Event$Level;->b:Lio/sentry/event/Event$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Event.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Event$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Event$Level;->b:Lio/sentry/event/Event$Level;");
		io.sentry.event.Event.Level level = io.sentry.event.Event.Level.ERROR;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Event$Level;->b:Lio/sentry/event/Event$Level;");
		return level;
	}

	/**
	 * Gives the event WARNING level, which logPassed uses for CLog messages.
	 */
	public static io.sentry.event.Event.Level safedk_getSField_Event$Level_c_a796e89061fa98293203ba6bcab669c4() {
		Logger.d("Sentry|SafeDK: SField> Lio/sentry/event/Event$Level;->c:Lio/sentry/event/Event$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return (Event.Level)DexBridge.generateEmptyObject("Lio/sentry/event/Event$Level;");
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/Event$Level;->c:Lio/sentry/event/Event$Level;");
		io.sentry.event.Event.Level level = io.sentry.event.Event.Level.WARNING;
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/Event$Level;->c:Lio/sentry/event/Event$Level;");
		return level;
	}

	/**
	 * Stores the level on the builder; the matching getField wrapper reads it back through
	 * build().
	 */
	public static void safedk_putField_Breadcrumb$Level_c_80934080096a7fd76b784cf03274fb17(BreadcrumbBuilder event, Breadcrumb.Level level) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->c:Lio/sentry/event/Breadcrumb$Level;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->c:Lio/sentry/event/Breadcrumb$Level;");
		event.setLevel(level);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->c:Lio/sentry/event/Breadcrumb$Level;");
	}

	/**
	 * Stores the data map on the builder; logBreadcrumb passes its String-to-String map.
	 */
	public static void safedk_putField_Map_f_47ecd45df7762e1eb9d2827fa45a413e(BreadcrumbBuilder event, Map map) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->f:Ljava/util/Map;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->f:Ljava/util/Map;");
		event.setData(map);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->f:Ljava/util/Map;");
	}

	/**
	 * Stores the breadcrumb message on the builder.
	 */
	public static void safedk_putField_String_d_0e3ff58b424b8bdb9f1f25bd468e289d(BreadcrumbBuilder event, String str) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->d:Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->d:Ljava/lang/String;");
		event.setMessage(str);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->d:Ljava/lang/String;");
	}

	/**
	 * Stores the breadcrumb category on the builder.
	 */
	public static void safedk_putField_String_e_511a1b30f1a762f7f56e64860c29628f(BreadcrumbBuilder event, String str) {
		Logger.d("Sentry|SafeDK: Field> Lio/sentry/event/a;->e:Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("io.sentry")) {
		    return;
		}
		StartTimeStats.getInstance().startMeasure("io.sentry", "Lio/sentry/event/a;->e:Ljava/lang/String;");
		event.setCategory(str);
		StartTimeStats.getInstance().stopMeasure("Lio/sentry/event/a;->e:Ljava/lang/String;");
	}
}
