package com.lantatra.providermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUuidHolderTest {

    @Test
    public void newIdIsStoredAndReusedByTheNextHolder() {
        Context context = RuntimeEnvironment.getApplication();
        String made = new DeviceUuidHolder().getOrCreateUuid(context);
        assertNotNull(made);
        assertEquals(made, new IdentifierPrefs(context).getStoredId());
        assertEquals(made, new DeviceUuidHolder().getOrCreateUuid(context));
    }
}
