// Stand-in for the legacy Kochava tracker's obfuscated log switches (not served): both off.
package d.j.a.a;

public class b_2 {
    public static boolean a;
    public static boolean b;
}
