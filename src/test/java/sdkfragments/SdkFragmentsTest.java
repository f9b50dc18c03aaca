/*
 * The tests cover five unrelated pieces: a package broadcast reaching a receiver that logs it, a
 * score comparator, a metadata merge, a drawable wrapper forwarding to its inner drawable, and a
 * random source that depends on the SDK level. Tests share no state. The broadcast test observes
 * the receiver only through ShadowLog.
 */
package sdkfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.amazon.identity.auth.device.authorization.PackageIntentReceiver;
import com.helpshift.support.CustomMetaData;
import com.helpshift.support.ScoreComparator;

import graphics.drawable.DrawableWrapper;
import util.random.SdkAwareRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules of the SDK fragments that are in the build. */
@RunWith(RobolectricTestRunner.class)
public class SdkFragmentsTest {

    @Test
    public void packageBroadcastReachesTheLoginWithAmazonReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric registers the manifest's receivers by their actions alone, so the intent carries no package: data
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        // The broadcast is queued on the main looper, so the looper must be idled before the
        // receiver's log can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // Logs are read under the receiver's class name as the tag, and exactly one message is
        // expected, with the action appended.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PackageIntentReceiver.class.getName());
        assertEquals(1, logs.size());
        assertEquals("Package Intent Received. Clearing Service Data. action=" + Intent.ACTION_PACKAGE_ADDED, logs.get(0).msg);
    }

    /**
     * Higher scores sort first. mid and mid2 compare equal, and because List.sort is stable they
     * keep their input order.
     */
    @Test
    public void scoreComparatorSortsByDescendingScoreAndTiesAreEqual() {
        HashMap<String, Double> scores = new HashMap<>();
        scores.put("low", 0.1);
        scores.put("high", 0.9);
        scores.put("mid", 0.5);
        scores.put("mid2", 0.5);
        ScoreComparator comparator = new ScoreComparator(scores);
        assertEquals(0, comparator.compare("mid", "mid2"));
        List<String> keys = new ArrayList<>(Arrays.asList("low", "mid", "high", "mid2"));
        keys.sort(comparator);
        assertEquals(Arrays.asList("high", "mid", "mid2", "low"), keys);
    }

    /**
     * toMap keeps the other metadata entries and puts the tag array under hs-tags, replacing the
     * old value with the very same array object. An empty tag array puts no array there. Null
     * metadata with null tags gives an empty map.
     */
    @Test
    public void customMetaDataPutsTagsOverMetaData() {
        Map<String, Object> meta = new HashMap<>();
        meta.put("level", 12);
        meta.put("hs-tags", "old");
        String[] tags = {"vip"};
        Map<String, Object> merged = new CustomMetaData(meta, tags).toMap();
        assertEquals(12, merged.get("level"));
        assertSame(tags, merged.get("hs-tags"));
        assertFalse(new CustomMetaData(meta, new String[0]).toMap().get("hs-tags") instanceof String[]);
        assertTrue(new CustomMetaData(null, null).toMap().isEmpty());
    }

    /**
     * Calls on the wrapper, such as bounds and auto-mirroring, reach the inner drawable. The inner
     * drawable's invalidation reaches the wrapper's callback with the wrapper as the source, so
     * the wrapper acts as the inner drawable's callback.
     */
    @Test
    public void drawableWrapperHandsCallsToTheWrappedDrawable() {
        Drawable inner = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        DrawableWrapper wrapper = new DrawableWrapper(inner) {
        };
        List<Drawable> invalidated = new ArrayList<>();
        // a drawable holds its callback weakly: keep it reachable until the check
        Drawable.Callback callback = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        wrapper.setCallback(callback);
        wrapper.setBounds(1, 2, 30, 40);
        assertEquals(new Rect(1, 2, 30, 40), inner.getBounds());
        wrapper.setAutoMirrored(true);
        assertTrue(inner.isAutoMirrored());
        assertTrue(wrapper.isAutoMirrored());
        // Earlier entries are dropped so that only the invalidation from the one call below is
        // checked.
        invalidated.clear();
        inner.invalidateSelf();
        assertEquals(Arrays.asList((Drawable) wrapper), invalidated);
        Reference.reachabilityFence(callback);

        // Swapping in another drawable detaches the old one: its callback goes back to null, so it
        // no longer reaches the wrapper.
        wrapper.setWrappedDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertNull(inner.getCallback());
    }

    /**
     * The expected answers, true at 34 and false at 36, hold for an SDK level from 34 up to 35. At
     * that level the default random is Kotlin's PlatformThreadLocalRandom.
     */
    @Test
    public void sdkAwareRandomUsesThePlatformThreadLocalRandomFromApi34() {
        SdkAwareRandom random = new SdkAwareRandom();
        assertTrue(random.isSdkAtLeast(34));
        assertFalse(random.isSdkAtLeast(36));
        assertTrue(random.defaultPlatformRandom() instanceof kotlin.random.jdk8.PlatformThreadLocalRandom);
    }
}
