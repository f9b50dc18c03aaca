package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class ContextFunctions extends Args {
    public static char key0 = '\ud727';
    public static char key1 = '\u111a';
    public static char key2 = '\u9b87';
    public static char key3 = '\u8a67';

    // Counters that drive the opaque branches below
    public static int counter;
    public static int shadowCounter = 1;

    // TEA-style decryption of the stream in char pairs, 16 rounds each
    public static String decrypt(String streamData, int length) {
        char[] stream = (streamData == null) ? null : streamData.toCharArray();
        synchronized (BlockDecryptState.lock) {
            char[] out = new char[stream.length];
            BlockDecryptState.index = 0;
            char[] dataBlock = new char[2];
            while (true) {
                int index = BlockDecryptState.index;
                if (index >= stream.length) {
                    return new String(out, 0, length);
                }
                dataBlock[0] = stream[index];
                dataBlock[1] = stream[index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    dataBlock[1] -= (dataBlock[0] + sum) ^ ((dataBlock[0] << 4) + key2) ^ ((dataBlock[0] >>> 5) + key3);
                    dataBlock[0] -= (dataBlock[1] + sum) ^ ((dataBlock[1] << 4) + key0) ^ ((dataBlock[1] >>> 5) + key1);
                    sum -= 40503;
                }
                int pos = BlockDecryptState.index;
                out[pos] = dataBlock[0];
                out[pos + 1] = dataBlock[1];
                BlockDecryptState.index = pos + 2;
            }
        }
    }

    public static String getUserAgent(ComponentHost ctx) {
        int next = counter + 51;
        shadowCounter = next % 128;
        boolean cond = next % 2 == 0;
        String ret = ctx.getConfigController().getVersion();
        if (cond) {
            int test = 18 / 0;
        }
        int next2 = counter + 105;
        shadowCounter = next2 % 128;
        return ret;
    }

    public static String getDeviceModel(ComponentHost ctx) {
        int next = counter + 39;
        shadowCounter = next % 128;
        String ret = ctx.getConfigController().describe();
        int next2 = counter + 17;
        shadowCounter = next2 % 128;
        if (next2 % 2 != 0) {
            return ret;
        }
        int test = 19 / 0;
        return ret;
    }

    public static Activity getCurrentActivity(ComponentHost ctx) {
        int next = shadowCounter + 83;
        counter = next % 128;
        boolean cond = next % 2 != 0;
        Activity ret = ctx.getViewBridge().getActivity();
        if (cond) {
            int test = ((Object[]) null).length;
        }
        return ret;
    }

    public static Object getContainer(ComponentHost ctx) {
        int next = shadowCounter + 5;
        counter = next % 128;
        boolean cond = next % 2 != 0;
        Object ret = ctx.getConfigController();
        if (cond) {
            ((ContextFunctions) null).superHashCode();
        }
        return ret;
    }
    
    public static Object sendEvent(ComponentHost ctx, List<Object> args) {
        int next = counter + 121;
        shadowCounter = next % 128;
        ctx.dispatchEvent(Args.getArg(args, 0, String.class), Args.getArg(args, 1, org.json.b.class));
        int next2 = counter + 91;
        shadowCounter = next2 % 128;
        return null;
    }

    public static long getElapsedTime(ComponentHost ctx) {
        int next = counter + 63;
        shadowCounter = next % 128;
        long ret = ctx.getViewBridge().getTimestamp();
        int next2 = shadowCounter + 67;
        counter = next2 % 128;
        return ret;
    }

    public final Object addListener(ComponentHost ctx, List<Object> args, ScriptHost host) {
        int next = shadowCounter + 49;
        counter = next % 128;
        GroupConfig groupConfig = ctx.getGroupConfig(Args.getArg(args, 0, String.class));
        if (groupConfig != null) {
            ctx.registerCallback(new ScriptCallback(groupConfig, host, ctx));
            int next2 = counter + 9;
            shadowCounter = next2 % 128;
        }
        return null;
    }
    
    public static SessionData createHelper() {
        SessionData ret = new SessionData();
        int next = counter + 105;
        shadowCounter = next % 128;
        return ret;
    }

    public static Object getContext(ComponentHost ctx) {
        int next = counter + 3;
        shadowCounter = next % 128;
        Context ret = ctx.getAppContext();
        int next2 = shadowCounter + 99;
        counter = next2 % 128;
        if (next2 % 2 == 0) {
            return ret;
        }
        int test = 46 / 0;
        return ret;
    }

    public static org.json.b getSettings(ComponentHost ctx) {
        int next = counter + 19;
        shadowCounter = next % 128;
        boolean cond = next % 2 == 0;
        org.json.b ret = ctx.getViewBridge().createJson();
        if (cond) {
            ((ContextFunctions) null).superHashCode();
        }
        int next2 = counter + 33;
        shadowCounter = next2 % 128;
        return ret;
    }

    public static String getTag() {
        int next = shadowCounter + 5;
        counter = next % 128;
        String ret = decrypt("", TextUtils.getTrimmedLength("") + 6).intern();
        int next2 = shadowCounter + 15;
        counter = next2 % 128;
        if (next2 % 2 == 0) {
            return ret;
        }
        int test = ((Object[]) null).length;
        return ret;
    }

    public static org.json.b getDefaultConfig() {
        int next = counter + 103;
        shadowCounter = next % 128;
        org.json.b ret = ConfigHolder.getInstance().getDefaults();
        int next2 = counter + 107;
        shadowCounter = next2 % 128;
        return ret;
    }

    public final Object dispatchCall(List<Object> args) {
        String type;
        List<Object> localArgs;
        int next = counter + 59;
        shadowCounter = next % 128;
        if (next % 2 == 0) {
            type = Args.getArg(args, 1, String.class);
            localArgs = Args.subList(args, 0);
        } else {
            type = Args.getArg(args, 0, String.class);
            localArgs = Args.subList(args, 1);
        }
        AdConfig adConfig = AdQualityController.getInstance().getAdConfig();
        
        if (adConfig != null) {
            adConfig.dispatch(type, localArgs);
        }
        int next2 = counter + 113;
        shadowCounter = next2 % 128;
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
