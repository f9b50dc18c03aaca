/*
 * Holds a nested permission class that declares no members.
 */
package com.quaratra.potter;

public final class Manifest {
    public static final class permission {
    }
}
