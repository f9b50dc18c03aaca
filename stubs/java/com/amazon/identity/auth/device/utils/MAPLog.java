// Stand-in for the Login with Amazon SDK's logger (com.amazon.identity.auth.device.utils.MAPLog); not served.
package com.amazon.identity.auth.device.utils;

import android.util.Log;

public class MAPLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
