/*
 * Moves parcelables into and out of Intents and Bundles while a static class loader and loader
 * version are set, and decides per instance whether to downgrade. The three static readers store
 * the context's class loader and the version in b and c, do one read, then reset both to null on
 * every exit path, including when the read throws. DowngradeableSafeParcelHelper holds lock a
 * across each whole read, so another thread can't overwrite the pair mid-read. putParcelable takes
 * no lock and touches neither field.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class DowngradeableSafeParcel extends AbstractSafeParcelable implements ReflectedParcelable {
    /**
     * Monitor guarding b and c; the Helper holds it across each read so set, read and reset act as
     * one step.
     */
    private static final Object a;
    private static ClassLoader b;
    private static Integer c;
    /**
     * Set only through setShouldDowngrade; a(Context, Integer) stores its class-loader check
     * result here.
     */
    private boolean d;

    protected abstract boolean a();

    static {
        a = new Object();
        b = null;
        c = null;
    }

    public DowngradeableSafeParcel() {
        this.d = false;
    }

    /**
     * Writes both statics under lock a; callers pass null, null to clear them after each read.
     */
    private static void a(ClassLoader classLoader, Integer loaderVersion) {
        synchronized (a) {
            DowngradeableSafeParcel.b = classLoader;
            DowngradeableSafeParcel.c = loaderVersion;
        }
    }

    /**
     * Returns true when a decision was made. With a version given it returns the subclass answer
     * from a() and leaves d unchanged. Otherwise it loads this class by canonical name through the
     * context's loader: if that class exposes the sentinel NULL field, downgrade is off, else on.
     * Any exception during the lookup yields false.
     */
    private final boolean a(Context context, Integer loaderVersion) {
        if (loaderVersion != null) {
            return a();
        }
        try {
            setShouldDowngrade(!a(context.getClassLoader().loadClass(getClass().getCanonicalName())));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes under key only when a context or a version is given and the decision succeeds; with
     * both null nothing is written and false is returned.
     */
    static boolean a(Bundle bundle, String key, DowngradeableSafeParcel parcelable, Context context, Integer loaderVersion) {
        if (context != null || loaderVersion != null) {
            if (parcelable.a(context, loaderVersion)) {
                bundle.putParcelable(key, parcelable);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a copy of the intent's extras, made while the context's loader is set, or null when
     * context is null or the intent has no extras.
     */
    static Bundle a(Intent intent, Context context, Integer loaderVersion) {
        Bundle bundle = null;
        if (context != null) {
            try {
                a(context.getClassLoader(), loaderVersion);
                if (intent.getExtras() != null) {
                    bundle = new Bundle();
                    bundle.putAll(intent.getExtras());
                }
            } catch (Throwable th) {
                a((ClassLoader) null, (Integer) null);
                throw th;
            }
        }
        // Also reached when context is null, so the statics end cleared on every normal return.
        a((ClassLoader) null, (Integer) null);
        return bundle;
    }

    /**
     * Reads one named extra under the context's loader; null when context is null or the extra is
     * absent.
     */
    static <T extends Parcelable> T a(Intent intent, String str, Context context, Integer num) {
        T t = null;
        if (context != null) {
            try {
                a(context.getClassLoader(), num);
                t = intent.getParcelableExtra(str);
            } catch (Throwable th) {
                a((ClassLoader) null, (Integer) null);
                throw th;
            }
        }
        a((ClassLoader) null, (Integer) null);
        return t;
    }

    /**
     * Same set, read and reset pattern as the Intent reader, but against a Bundle key.
     */
    static <T extends Parcelable> T a(Bundle bundle, String key, Context context, Integer loaderVersion) {
        T t = null;
        if (context != null) {
            try {
                a(context.getClassLoader(), loaderVersion);
                t = bundle.getParcelable(key);
            } catch (Throwable th) {
                a((ClassLoader) null, (Integer) null);
                throw th;
            }
        }
        a((ClassLoader) null, (Integer) null);
        return t;
    }

    // True when the class exposes the safe-parcel null sentinel in its NULL field
    private static boolean a(Class<?> clazz) {
        // get(null) reads a static field; exceptions other than the two caught here escape to
        // a(Context, Integer), which turns them into false.
        try {
            return "SAFE_PARCELABLE_NULL_STRING".equals(clazz.getField("NULL").get(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return false;
        }
    }

    public void setShouldDowngrade(boolean shouldDowngrade) {
        this.d = shouldDowngrade;
    }

    /**
     * Public entry points; the three getters lock on a for the whole read, putParcelable does not
     * lock.
     */
    public static final class DowngradeableSafeParcelHelper {
        public static Bundle getExtras(Intent intent, Context context, Integer loaderVersion) {
            Bundle bundle;
            synchronized (DowngradeableSafeParcel.a) {
                bundle = DowngradeableSafeParcel.a(intent, context, loaderVersion);
            }
            return bundle;
        }

        public static <T extends Parcelable> T getParcelable(Intent intent, String name, Context context, Integer loaderVersion) {
            T parcelable;
            synchronized (DowngradeableSafeParcel.a) {
                parcelable = DowngradeableSafeParcel.a(intent, name, context, loaderVersion);
            }
            return parcelable;
        }

        public static <T extends Parcelable> T getParcelable(Bundle bundle, String name, Context context, Integer loaderVersion) {
            T parcelable;
            synchronized (DowngradeableSafeParcel.a) {
                parcelable = DowngradeableSafeParcel.a(bundle, name, context, loaderVersion);
            }
            return parcelable;
        }

        public static boolean putParcelable(Bundle bundle, String name, DowngradeableSafeParcel parcelable, Context context, Integer loaderVersion) {
            return DowngradeableSafeParcel.a(bundle, name, parcelable, context, loaderVersion);
        }
    }
}
