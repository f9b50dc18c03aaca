package http.cookie;

import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Factory for {@link CookieSpec} implementations.
 */
public interface CookieSpecProvider {

	/**
	 * Creates an instance of {@link CookieSpec} using the given
	 * HTTP context.
	 *
	 * @param context HTTP context.
	 * @return cookie spec instance.
	 */
	CookieSpec create(HttpContext context);

}
