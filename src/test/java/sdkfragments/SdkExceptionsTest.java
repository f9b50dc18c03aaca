/*
 * The test builds a Sentry Dsn from a URL that has a host but no public key or project id. It
 * expects the library's InvalidDsnException, whose message starts with "Invalid DSN".
 */
package sdkfragments;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.sentry.dsn.Dsn;
import io.sentry.dsn.InvalidDsnException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SafeDK-wrapped SDK exceptions, as the served SDK code throws them. */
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
}
