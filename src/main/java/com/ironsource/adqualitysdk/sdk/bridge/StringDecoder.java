/*
 * Builds a JSON object of package details. buildPackageInfo reads install and update times through
 * PackageInfoHelper and adds them only when positive, along with two flags and the site string. It
 * then merges the two objects from PlatformInfo. Key names are rebuilt by decodeText from slices
 * of the static charTable. savedIndex and counter are stepped modulo 128 in some branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringDecoder {
	public static int savedIndex;
	public static int counter = 1;
	public static char[] charTable = {};

	/**
	 * xorArray holds start, length, shift and rotation. The slice is copied and optionally
	 * unfolded with startValueString's bytes. It is then rotated left by the rotation, reversed if
	 * requested, and every char is reduced by the shift.
	 */
	public static String decodeText(int[] xorArray, String startValueString, boolean revert) {
		try {
			byte[] startValueStringBuffer = startValueString != null ? startValueString.getBytes("") : null;
			String s;
			synchronized (ArrayDecodeState.lock) {
				char[] resultCharArray;

				int startFrom = xorArray[0];
				int stringLength = xorArray[1];
				int shiftingLength = xorArray[2];

				int rotateValue = xorArray[3];

				char[] buffer = charTable;

				resultCharArray = new char[stringLength];

				System.arraycopy(buffer, startFrom, resultCharArray, 0, stringLength);

				if (startValueStringBuffer != null) {
					char[] decoded = new char[stringLength];
					ArrayDecodeState.index = 0;
					char xorValue = (char) 0;
					while (ArrayDecodeState.index < stringLength) {
						int t = ArrayDecodeState.index;
						// Each char becomes twice the table char, plus one when the matching byte
						// is 1, minus the previous decoded char. For example, chars 5 and 7 with
						// bytes 1 and 0 give 11, then 14 - 11 = 3.
						if (startValueStringBuffer[t] == 1)
							decoded[t] = (char) (((resultCharArray[t] * 2) + 1) - xorValue);
						else
							decoded[t] = (char) (((resultCharArray[t] * 2) - xorValue));
						xorValue = decoded[t];
						ArrayDecodeState.index = t + 1;
					}
					resultCharArray = decoded;
				}

				// This is a left rotation: "abcd" rotated by 1 becomes "bcda".
				if (rotateValue > 0) {

					char[] array = new char[stringLength];
					System.arraycopy(resultCharArray, 0, array, 0, stringLength);
					System.arraycopy(array, 0, resultCharArray, stringLength - rotateValue, rotateValue);
					System.arraycopy(array, rotateValue, resultCharArray, 0, stringLength - rotateValue);
				}

				if (revert) {
					ArrayDecodeState.index = 0;
					char[] theResult = new char[stringLength];
					while (ArrayDecodeState.index < stringLength) {
						int t = ArrayDecodeState.index;
						theResult[t] = resultCharArray[(stringLength - t) - 1];
						ArrayDecodeState.index = t + 1;
					}
					resultCharArray = theResult;
				}

				if (shiftingLength > 0) {
					ArrayDecodeState.index = 0;
					while (ArrayDecodeState.index < stringLength) {
						int t = ArrayDecodeState.index;
						resultCharArray[t] = (char) (resultCharArray[t] - xorArray[2]);
						ArrayDecodeState.index = t + 1;
					}
				}
				s = new String(resultCharArray);
			}
			return s;
		} catch (Throwable thrown) {
			// Rethrows checked exceptions as they are, without wrapping them.
			throw sneakyThrow(thrown);
		}
	}

	public static JSONObject buildPackageInfo(String site, PlatformInfo platforms,
											  PackageInfoHelper packageInfo, Context context, boolean flagged, SdkConfig config) {
		JSONObject info = new JSONObject();
		long updateTime, installTime;
		// Both times are read before the try block, so a failure there is not caught by the
		// JSONException handler.
		installTime = packageInfo.getInstallTime(context.getPackageName());
		updateTime = packageInfo.getUpdateTime(context.getPackageName());
		try {
			if (installTime > 0) {
				int step = savedIndex + 81;
				counter = step % 128;
				int parity = step % 2;
				info.put(decodeText(new int[] {}, "", false)
						.intern(), installTime);

			}
			if (updateTime > 0) {
				int step = counter + 89;
				savedIndex = step % 128;
				int parity = step % 2;
				info.put(decodeText(new int[] {}, "", true)
						.intern(), updateTime);
			}
			if ((flagged ? 1 : 0) == 1) {
				info.put(decodeText(new int[] {}, "", true)
						.intern(), true);
				int step = counter + 113;
				savedIndex = step % 128;
				int parity = step % 2;
			}
			if ((config.isActive() ? 1 : 0) == 1) {
				info.put(decodeText(new int[] {}, "", false)
						.intern(), true);
			}
			info.put(decodeText(new int[] {}, "", true)
					.intern(), site);
		} catch (JSONException e) {
			// On a JSON failure the error is logged, and any keys already added stay in place; the
			// platform merge still runs.
			DebugLog.logError(
					decodeText(new int[] {}, null, true)
							.intern(),
					decodeText(new int[] {}, "", false)
							.intern(), e);
		}
		// The secondary object is merged after the primary one, against the same info object.
		JsonHelper.mergeObjects(info, platforms.getPrimary());
		JsonHelper.mergeObjects(info, platforms.getSecondary());

		return info;
	}

	/**
	 * The unchecked generic cast lets any Throwable leave a method that declares none.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
