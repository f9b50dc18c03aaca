// Stand-in for the Nanigans SDK's obfuscated event parameter (not served): a name and its values.
package d.l.a.a;

public class d_2 {
    public final String a;
    public final Object[] b;

    public d_2(String name, Object[] values) {
        a = name;
        b = values;
    }
}
