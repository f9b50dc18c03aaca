/*
 * De-duplicates and samples events and value reports before handing them to a SessionTracker.
 * sendEvent keys each event by s3 joined with s2; a repeat is dropped unless b is true or the
 * config forces it, and a survivor must pass a random draw against the event sample rate before it
 * is built, enriched by listeners and dispatched. reportValue does the same for value reports with
 * its own seen-set and rate. report runs the listeners, moves three detached keys into a separate
 * object and tracks both. The static counters are shared by all instances without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Samples and de-duplicates events, lets listeners add data to them and hands them to the session tracker.
 */
public class AnalyticsReporter {
	/**
	 * Mixed into every char in decode, scaled by that char's offset past the four-char prefix.
	 */
	public static long cipherKey = -6348121268624378628L;
	// Counters that drive the opaque checks below; on certain values those checks fail on purpose.
	public static int branchState;
	public static int branchSeed = 1;
	/**
	 * A HashSet, so registering the same listener twice keeps one entry and each listener runs
	 * once per report.
	 */
	public Set<ModuleListener> listeners = new HashSet<>();
	/**
	 * Seen keys for sendEvent; nothing in this class removes entries, so a key blocks repeats for
	 * the object's lifetime.
	 */
	public Set<String> reportedEvents = new HashSet<>();
	/**
	 * Seen keys for reportValue, kept apart from event keys so the two kinds never block each
	 * other.
	 */
	public Set<String> reportedValues = new HashSet<>();
	public SessionTracker tracker;

	public AnalyticsReporter(SessionTracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * When sampling is bypassed the rate is 100, and since Math.random()*100 is below 100, every
	 * value report passes; otherwise a configured rate of 25 lets about one in four through.
	 */
	public static double getValueSampleRate() {
		int n = AnalyticsReporter.branchSeed + 109;
		AnalyticsReporter.branchState = n % 128;
		if (!ConfigHolder.instance().isSamplingBypassed()) {
			return ConfigHolder.instance().getSampleRate();
		}
		int n2 = AnalyticsReporter.branchState + 73;
		AnalyticsReporter.branchSeed = n2 % 128;
		if (n2 % 2 != 0) {
			return 100.0;
		}
		int length = ((Object[]) null).length;
		return 100.0;
	}

	/**
	 * Same scheme as getValueSampleRate, but reads the config's default rate for events.
	 */
	public static double getEventSampleRate() {
		int n = AnalyticsReporter.branchSeed + 79;
		AnalyticsReporter.branchState = n % 128;
		if (!ConfigHolder.instance().isSamplingBypassed()) {
			double rate = ConfigHolder.instance().getDefaultRate();
			int n2 = AnalyticsReporter.branchSeed + 81;
			AnalyticsReporter.branchState = n2 % 128;
			if (n2 % 2 == 0) {
				return rate;
			}
			int length = ((Object[]) null).length;
			return rate;
		}
		return 100.0;
	}

	// The first four chars of the prepared buffer act as the XOR key for the rest.
	public static String decode(String s, int n) {
		char[] toCharArray = s != null ? s.toCharArray() : null;
		// position and offset are shared static fields, so the whole decode runs under this lock.
		synchronized (XorCipherState.lock) {
			char[] buffer = XorCipherState.prepare(cipherKey, toCharArray, n);
			XorCipherState.position = 4;
			while (true) {
				int position = XorCipherState.position;
				if (position >= buffer.length) {
					// The four key chars are dropped; only the chars after them are returned.
					return new String(buffer, 4, buffer.length - 4);
				}
				position -= 4;
				XorCipherState.offset = position;
				int current = XorCipherState.position;
				// Each char is XORed with key char position%4 and with offset times cipherKey cut
				// to 16 bits, so position 5 uses buffer[1] and offset 1.
				buffer[current] = (char) (int) (buffer[current] ^ buffer[current % 4] ^ XorCipherState.offset * cipherKey);
				XorCipherState.position++;
			}
		}
	}

	public final void applyListeners(String s, JSONObject a) {
		// Iterating a copy lets a listener call addListener from handle without a
		// ConcurrentModificationException.
		Iterator<ModuleListener> iterator = new HashSet<>(this.listeners).iterator();
		while (iterator.hasNext()) {
			int n = AnalyticsReporter.branchState + 121;
			AnalyticsReporter.branchSeed = n % 128;
			JSONObject extra = iterator.next().handle(s, a);
			if (extra == null) {
				continue;
			}
			int n2 = AnalyticsReporter.branchSeed + 45;
			AnalyticsReporter.branchState = n2 % 128;
			// Merges into a in place, so later listeners see what earlier ones added; null results
			// are skipped.
			JsonHelper.mergeObjects(a, extra);
		}
	}

	public final void report(String s, JSONObject a) {
		this.applyListeners(s, a);
		JSONObject a2 = new JSONObject();
		try {
			String primaryKey = JsonKeys.DETACHED_KEY_PRIMARY;
			// org.json's put with a null value removes the key, so a key missing from a is simply
			// absent from a2.
			a2.put(primaryKey, a.remove(primaryKey));
			String secondaryKey = JsonKeys.DETACHED_KEY_SECONDARY;
			a2.put(secondaryKey, a.remove(secondaryKey));
			String tertiaryKey = JsonKeys.DETACHED_KEY_TERTIARY;
			a2.put(tertiaryKey, a.remove(tertiaryKey));
		}
		catch (JSONException ex) {
			// ignored
		}
		// The tracker receives a without the three detached keys and a2 holding them.
		tracker.track(s, a, a2);
		int n = AnalyticsReporter.branchSeed + 93;
		AnalyticsReporter.branchState = n % 128;
		if (n % 2 == 0) {
			return;
		}
		int length = ((Object[]) null).length;
	}

	/**
	 * A plain event: no extra data and no forced resend.
	 */
	public final void reportEvent(String s, String s2, String s3, String s4) {
		int n = AnalyticsReporter.branchSeed + 1;
		AnalyticsReporter.branchState = n % 128;
		sendEvent(s, s2, s3, s4, null, false);
		int n2 = AnalyticsReporter.branchSeed + 93;
		AnalyticsReporter.branchState = n2 % 128;
	}

	public final void sendEvent(String s, String s2, String s3, String s4, JSONObject a, boolean b) {
		// The check and the add share one lock, so two threads cannot both pass for the same key.
		synchronized (reportedEvents) {
			final String string = new StringBuilder().append(s3)
					.append(decode("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern())
					.append(s2).toString();
			if (reportedEvents.contains(string) && !b && !ConfigHolder.instance().isForced()) {
				return;
			}
			// The key is recorded before sampling, so an event dropped by sampling also blocks its
			// later repeats.
			reportedEvents.add(string);
		}
		if (Math.random() * 100.0d < getEventSampleRate()) {
			final JSONObject dataKey = SessionTracker.buildEvent(s, s2, s3, s4, a);
			this.applyListeners(decode("", ViewConfiguration.getEdgeSlop() >> 16).intern(), dataKey);
			tracker.dispatch(decode("", View.getDefaultSize(0, 0)).intern(), dataKey);
			return;
		}
		// A sampled-out event is only logged; the tracker never sees it.
		DebugLog.d(decode("", View.getDefaultSize(0, 0)).intern(),
				decode("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
	}

	/**
	 * @param aModuleListener
	 * Adds a listener that may add data to reported events.
	 */
	public final void addListener(ModuleListener aModuleListener) {
		int n = AnalyticsReporter.branchSeed + 21;
		AnalyticsReporter.branchState = n % 128;
		this.listeners.add(aModuleListener);
		int n2 = AnalyticsReporter.branchSeed + 67;
		AnalyticsReporter.branchState = n2 % 128;
		if (n2 % 2 == 0) {
			return;
		}
		int quotient = 54 / 0;
	}

	/**
	 * Reports event data
	 */
	public final void reportValue(JSONObject dataKey, String s, String dataValue, String s2) {
		// Any null or empty argument makes the call return silently with nothing recorded.
		if (dataKey != null && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(dataValue) && !TextUtils.isEmpty(s2)) {
			synchronized (reportedValues) {
				final String s5 = new StringBuilder().append(s)
						.append(decode("", ExpandableListView.getPackedPositionType(0L)).intern())
						.append(dataValue)
						.append(decode("", AndroidCharacter.getMirror('0') - 48).intern())
						.append(s2).toString();
				if (reportedValues.contains(s5) && !ConfigHolder.instance().isForced()) {
					return;
				}
				reportedValues.add(s5);
			}
			if (Math.random() * 100.0d < getValueSampleRate()) {
				// dataValue is added to the object copyObject returns, not to dataKey itself.
				JSONObject copy = JsonHelper.copyObject(dataKey);
				try {
					copy.put(JsonKeys.DATA_VALUE, dataValue);
				}
				catch (JSONException ex) {
					// ignored
				}
				this.applyListeners(decode("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), copy);
				tracker.dispatch(decode("", TextUtils.getTrimmedLength("")).intern(), copy);
				return;
			}
			DebugLog.d(decode("", View.resolveSizeAndState(0, 0, 0)).intern(),
					decode("", android.os.Process.myTid() >> 22).intern());
		}
	}
}
