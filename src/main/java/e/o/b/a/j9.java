package e.o.b.a;

import java.util.HashMap;

/**
 * Params of posted local events (a: by unique key), the receiver count of each event name (b) and
 * the receivers still to take each param (c: by event name, separator and unique key).
 */
public class j9 {
    public static final HashMap<String, Object> a = new HashMap<>();
    public static final HashMap<String, Integer> b = new HashMap<>();
    public static final HashMap<String, Integer> c = new HashMap<>();

    /**
     * The library's hidden-string decoder is not rebuilt (owner's rule): this gives the empty text,
     * so the separator in the keys of c is empty. Poster and receiver call it alike.
     */
    public static String b(String a, int b, String c, char d, String e) {
        return "";
    }
}
