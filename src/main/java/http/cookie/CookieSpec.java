package http.cookie;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieRestrictionViolationException;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

import java.util.List;

/**
 * A specification for cookie handling on HTTP requests and responses.
 */
public interface CookieSpec
{

    /**
     * @return the version of cookies supported by this specification
     */
    int getVersion();

    /**
     * <p>Parse the "Set-Cookie" Header.</p>
     *
     * @param header    The Set-Cookie received from the server
     * @param origin    Origin of the cookie
     * @return List List of cookies
     * @throws MalformedCookieException when cookie parsing fails for any reason
     */
    List parse(Header header, CookieOrigin origin) throws MalformedCookieException;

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

    /**
     * 将指定的Cookies格式化为&quot;Cookie&quot;请求头信息。
     *
     * @return a list of headers for the given list of {@link Cookie} instances.
     */
    List formatCookies(List cookies);

    /**
     * @return 返回版本头信息
     */
    Header getVersionHeader();

}
