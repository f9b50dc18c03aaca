/*
 * Checks that LocalEventManager delivers an event only to listeners registered under the same
 * name, and stops delivering once the listener is unregistered. Delivery is checked only after the
 * main looper is idled following each post.
 */
package com.dralatec.traceback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalEventManagerTest {

    @Test
    public void postedEventReachesRegisteredListenersUntilUnregistered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Object[]> received = new ArrayList<>();
        LocalEvent listener = new LocalEvent() {
            @Override
            public void onEvent(JSONObject data, Object... params) {
                // Keeps the level string and the raw extra params, so the test can check the
                // params' identity later.
                received.add(new Object[]{data.optString("level"), params});
            }
        };
        LocalEventManager.register(context, "levelDone", listener);
        Object score = new Object();

        LocalEventManager.post(context, "levelDone", new JSONObject().put("level", "3"), score);
        // Posted under a different name, so it must not reach this listener.
        LocalEventManager.post(context, "otherEvent", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("3", received.get(0)[0]);
        // The extra argument arrives as the very object that was posted.
        assertSame(score, ((Object[]) received.get(0)[1])[0]);

        LocalEventManager.unregister(context, listener);
        LocalEventManager.post(context, "levelDone", new JSONObject().put("level", "4"));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one entry: the post after unregister was not delivered.
        assertEquals(1, received.size());
    }
}
