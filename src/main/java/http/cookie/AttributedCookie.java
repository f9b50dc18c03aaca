/*
 * Cookie that also lets callers look up or test attributes by name.
 */
package http.cookie;

import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * 指定属性的Cookie
 */
public interface AttributedCookie extends Cookie {

    String getAttribute(String name);

    boolean containsAttribute(String name);

}
