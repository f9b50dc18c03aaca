package http.cookie;

/**
 * Extension of the Mutable Cookie interface with comment URL, ports and discard flag.
 */
public interface MutableCookieWithPorts extends MutableCookie {

    void setCommentURL(String url);

    /**
     * Ports the cookie is limited to, given as an int array.
     */
    void setPorts(int[] ports);

    void setDiscard(boolean discard);

}
