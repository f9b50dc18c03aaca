package e.o.b.a;

/**
 * Extra keys of a local event intent: q holds the data (JSON text), r plus an index each param's key.
 */
public class l9 {
    public static String q = "data";
    public static String r = "param";
}
