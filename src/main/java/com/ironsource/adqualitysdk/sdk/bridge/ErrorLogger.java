package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

public final class ErrorLogger extends Args {
	public static String decrypt(String data, String arr1, String arr2, int i, char d) {
		char[] T = (arr2 != null) ? arr2.toCharArray() : null;
		char[] P = (arr1 != null) ? arr1.toCharArray() : null;
		char[] stream = (data != null) ? data.toCharArray() : null;
		synchronized (DecryptState.lock) {
			char[] p = P.clone();
			char[] t = T.clone();
			p[0] = (char) (d ^ p[0]);
			t[2] = (char) (t[2] + (char) i);
			int length = stream.length;
			char[] out = new char[length];
			DecryptState.index = 0;
			while (DecryptState.index < length) {
				char ra = (char) 32718;
				int a = 2;
				int b = 3;
				int pIndex = DecryptState.index % 4;
				int tIndexA = (DecryptState.index + a) % 4;
				int tIndexB = (DecryptState.index + b) % 4;
				DecryptState.last = (char) ((p[pIndex] * ra + t[tIndexA]) % 65535);
				t[tIndexB] = (char) ((p[tIndexB] * ra + t[tIndexA]) / 65535);
				p[tIndexB] = DecryptState.last;
				out[DecryptState.index] = (char) (int) (stream[DecryptState.index] ^ p[tIndexB] ^ keyLong ^ keyInt ^ keyChar);
				DecryptState.index++;
			}
			return new String(out);
		}
	}
	
	public static Object logError(ComponentHost ctx, List<Object> args) {
		String message = Args.getArg(args, 0, String.class);
		String key = new StringBuilder().append(ctx.getComponentName())
				.append(decrypt("", "", "", KeyEvent.normalizeMetaState(0) - 1704873764, (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 40786)).intern())
				.append(Integer.toHexString(message.hashCode())).toString();
		Throwable error = Args.getArg(args, 1, Throwable.class);
		if (args.size() > 2) {
			boolean disable;
			org.json.b j;
			int next = counter + 35;
			boolean cond = next % 2 != 0;
			if (cond ? Args.hasArg(args, 4, org.json.b.class) : Args.hasArg(args, 2, org.json.b.class)) {
				j = Args.getArg(args, 2, org.json.b.class);
				if ((args.size() > 3 ? 1 : 0) == 1 && Args.hasArg(args, 3, Boolean.class)) {
					int next2 = counter + 97;
					boolean cond2 = next2 % 2 == 0;
					disable = cond2 ? Args.getArg(args, 3, Boolean.class) : Args.getArg(args, 2, Boolean.class);
				} else {
					disable = false;
				}
			} else if (Args.hasArg(args, 2, Boolean.class)) {
				disable = Args.getArg(args, 2, Boolean.class).booleanValue();
				j = null;
			} else {
				j = null;
				disable = false;
			}
			ctx.getViewBridge().logErrorWithData(ctx.getComponentName(), message, key, error, j, disable);
		} else {
			ctx.getViewBridge().logErrorWithData(ctx.getComponentName(), message, key, error, null, false);
		}
		return null;
	}

	public static long keyLong = -4544676170882651946L;
	public static int keyInt;
	public static char keyChar;
	// Counter that drives the opaque branches in logError
	public static int counter = 1;
}
