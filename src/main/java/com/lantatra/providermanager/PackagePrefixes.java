/*
 * Package-name fragments that mark the apps to query for a shared identifier.
 */
package com.lantatra.providermanager;

public class PackagePrefixes {
    public static final String[] PREFIXES = new String[] {
            "com.lantatra.",
            "com.belbeza.",
            "com.quaratra."
    };
}
