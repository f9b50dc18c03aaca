package sdkfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.amazon.ags.AGSClientException;
import com.amazon.ags.client.metrics.EventReportException;
import com.amazon.insights.delivery.EventStoreException;
import com.google.android.gms.auth.GoogleAuthException;
import com.helpshift.network.errors.NetworkError;

import io.sentry.dsn.Dsn;
import io.sentry.dsn.InvalidDsnException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The SafeDK-wrapped SDK exceptions keep the caller's message and cause while their SDK is enabled. */
@RunWith(RobolectricTestRunner.class)
public class SdkExceptionsTest {

    @Test
    public void sentryRejectsAnIncompleteDsnWithItsOwnMessage() {
        try {
            new Dsn("http://127.0.0.1/");
            fail("an incomplete DSN was accepted");
        } catch (InvalidDsnException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid DSN"));
        }
    }

    @Test
    public void messageAndCauseAreKept() {
        IOException cause = new IOException("socket closed");
        AGSClientException client = new AGSClientException("sign-in failed", cause);
        assertEquals("sign-in failed", client.getMessage());
        assertSame(cause, client.getCause());

        EventReportException report = new EventReportException(cause);
        assertEquals(cause.toString(), report.getMessage());
        assertSame(cause, report.getCause());
        assertNull(new EventStoreException((Throwable) null).getMessage());

        assertEquals("no account", new GoogleAuthException("no account").getMessage());

        NetworkError withReason = new NetworkError(404, cause);
        assertEquals(Integer.valueOf(404), withReason.reason);
        assertEquals(cause.toString(), withReason.getMessage());
        NetworkError withoutReason = new NetworkError("timeout", cause);
        assertEquals(d.g.q0.e.p.k.b, withoutReason.reason);
        assertSame(cause, withoutReason.getCause());
    }
}
