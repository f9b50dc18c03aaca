package http.cookie;

import cz.msebera.android.httpclient.params.HttpParams;

/**
 * Factory for {@link CookieSpec}s.
 */
public interface CookieSpecFactory {

	/**
	 * 创建一个{@code CookieSpec}的新实例。
	 *
	 * @param params the parameters for the new instance
	 * @return the new cookie spec
	 */
	CookieSpec create(HttpParams params);

}
