// Stand-in for the SafeDK runtime's reflection helper (com.safedk.android.utils.g); not served.
package com.safedk.android.utils;

import java.lang.reflect.Field;

public class g {
    /** Reads the named field of target, declared on its class or any superclass; null if there is none. */
    public static Object a(Object target, String fieldName) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
