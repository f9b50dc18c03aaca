package http.cookie;

import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.Locale;

/**
 * The <dfn>cookie origin</dfn> details.
 */
public final class CookieOrigin {

	public final String host;
	public final int port;

	public final String path;
	public final boolean secure;

	/**
	 * Creates a new cookie origin.
	 *
	 * @param host the host or IP address of the cookie origin.
	 * @param port the port of the cookie origin.
	 * @param path the path of the cookie origin.
	 * @param secure {@code true} if using a secured protocol,
	 *               {@code false} otherwise
	 */
	public CookieOrigin(final String host, int port, final String path, final boolean secure) {
		super();
		Args.notBlank(host, "Host");
		Args.notNegative(port, "Port");
		Args.notNull(path, "Path");
		// Locale.ROOT keeps lower-casing independent of the device locale, so the same host always
		// gives the same key.
		this.host = host.toLowerCase(Locale.ROOT);
		this.port = port;
		// A blank path is stored as the root "/".
		if (!TextUtils.isBlank(path)) {
			this.path = path;
		} else {
			this.path = "/";
		}
		this.secure = secure;
	}

	public String getHost() {
		return this.host;
	}

	public String getPath() {
		return this.path;
	}

	public int getPort() {
		return this.port;
	}

	public boolean isSecure() {
		return this.secure;
	}

	@Override
	public String toString() {
		// Example: secure, host "HOST", port 443, path "/a" gives "[(secure)host:443/a]".
		final StringBuilder buffer = new StringBuilder();
		buffer.append('[');
		if (this.secure) {
			buffer.append("(secure)");
		}
		buffer.append(this.host);
		buffer.append(':');
		buffer.append(Integer.toString(this.port));
		buffer.append(this.path);
		buffer.append(']');
		return buffer.toString();
	}

}
