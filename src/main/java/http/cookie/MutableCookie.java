/*
 * Cookie whose core attributes can be set one at a time, which is the form CookieValidator.parse
 * updates while reading attribute values.
 */
package http.cookie;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.Date;

/**
 * Cookie whose attributes can be set.
 */
public interface MutableCookie extends Cookie{

    void setVersion(int version);

    void setDomain(String domain);

    void setPath(String path);

    void setSecure(boolean secure);

    void setExpiryDate(Date expiryDate);

    void setComment(String comment);

}
