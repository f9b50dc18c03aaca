/*
 * Overrides Kotlin's platform hook that supplies the default Random, choosing
 * PlatformThreadLocalRandom when the Android API level is at least 34 or cannot be determined, and
 * the inherited choice otherwise. The level is read once by reflection into SdkVersion.SDK_INT, so
 * the class loads without a compile-time dependency on android.os.Build.
 */
package util.random;

import java.lang.reflect.Field;

import kotlin.random.Random;

public class SdkAwareRandom extends kotlin.internal.jdk7.JDK7PlatformImplementations {
    @Override
    public Random defaultPlatformRandom() {
        // From API 34 upward, or when the level cannot be read, PlatformThreadLocalRandom replaces
        // the inherited generator.
        return isSdkAtLeast(34) ?
                new kotlin.random.jdk8.PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }

    public final boolean isSdkAtLeast(int api) {
        Integer sdk = SdkVersion.SDK_INT;
        return sdk == null || sdk >= api; //true if sdk is unknown
    }

    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();

        /**
         * Null when the Build class or field is missing, the value is not an Integer, or it is not
         * positive; a read of 0 therefore becomes null and counts as new enough.
         */
        public static final Integer SDK_INT;

        static {
            Object sdkInt;
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Field field = versionClass.getField("SDK_INT");
                sdkInt = field.get(null);
            } catch (Throwable e) {
                sdkInt = null;
            }

            Integer resultSdk  = null;

            if (sdkInt instanceof Integer) {
                resultSdk = (Integer) sdkInt;
            }

            SDK_INT = resultSdk != null && resultSdk > 0 ? resultSdk : null;

        }
    }
}
