// Stand-in for com.adjust.sdk.LogLevel of the Adjust Android SDK 4.x (not served).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
