// Stand-in for the obfuscated Helpshift SDK's worker holder (com.helpshift.util.a.b), not served.
package com.helpshift.util.a;

public class b {
    public static class a {
        public static final com.helpshift.util.a.a a = new com.helpshift.util.a.a();
    }
}
