// Stand-in for the Helpshift SDK's network error reasons (obfuscated d.g.q0.e.p.k); not served.
// b is the reason a NetworkError carries when none is given.
package d.g.q0.e.p;

public class k {
    public static Integer b = 0;
}
