// Stand-in for the obfuscated Helpshift SDK's core class (com.helpshift.c), not served: nothing to
// prepare without the SDK.
package com.helpshift;

public class c_2 {
    public static void a() {
    }
}
