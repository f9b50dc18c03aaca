// Stand-in for the SafeDK runtime's SDK switchboard (com.safedk.android.internal.DexBridge); not served.
// Every SDK is enabled and no remote switch exists.
package com.safedk.android.internal;

import android.content.ContentProvider;

import com.safedk.android.analytics.StartTimeStats;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DexBridge {
    public static boolean isSDKEnabled(String sdkPackage) {
        return true;
    }

    /** key is "sdkPackage|signature": starts measuring the call when the SDK is enabled. */
    public static boolean startMeasureIfSDKEnabled(String key) {
        int bar = key.indexOf('|');
        String sdkPackage = bar < 0 ? key : key.substring(0, bar);
        if (!isSDKEnabled(sdkPackage)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdkPackage, key.substring(bar + 1));
        return true;
    }

    public static void providerOnCreateBefore(ContentProvider provider) {
    }

    /**
     * A plain empty value of the type named by a JVM descriptor ("Ljava/lang/String;" gives ""):
     * an empty map for a Map, a new instance from the type's public no-argument constructor, else
     * its EMPTY constant (Uri.EMPTY), else null (interfaces, enums).
     */
    public static Object generateEmptyObject(String descriptor) {
        if (!descriptor.startsWith("L") || !descriptor.endsWith(";")) {
            return null;
        }
        String className = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        if (className.equals("java.util.Map")) {
            return new HashMap<>();
        }
        try {
            Class<?> type = Class.forName(className, false, DexBridge.class.getClassLoader());
            if (!type.isInterface() && !type.isEnum() && !Modifier.isAbstract(type.getModifiers())) {
                try {
                    return type.getConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    // no plain constructor
                }
            }
            Field empty = type.getField("EMPTY");
            return Modifier.isStatic(empty.getModifiers()) && type.isAssignableFrom(empty.getType()) ? empty.get(null) : null;
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return null;
        }
    }
}
