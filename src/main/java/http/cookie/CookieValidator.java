package http.cookie;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieRestrictionViolationException;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * Cookie校验器
 */
public interface CookieValidator
{

    /**
     * Parses the given attribute value into the cookie.
     *
     * @param cookie    the cookie to update
     * @param value     the attribute value
     * @throws MalformedCookieException if the value is malformed
     */
    void parse(MutableCookie cookie, String value) throws MalformedCookieException;

    /**
     * Validates the cookie against the given origin.
     *
     * @param cookie The cookie to validate.
     * @param origin Validation parameters
     * @throws CookieRestrictionViolationException if the cookie violates a restriction
     */
    void validate(Cookie cookie, CookieOrigin origin)
            throws CookieRestrictionViolationException;

    /**
     * Determines if a Cookie matches the target host.
     * @param cookie The cookie to validate.
     * @param origin Host to test.
     * @return true if the cookie belongs to the host.
     */
    boolean match(Cookie cookie, CookieOrigin origin);

}
