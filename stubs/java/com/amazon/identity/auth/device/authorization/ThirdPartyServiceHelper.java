// Stand-in for the Login with Amazon SDK's authorization service binding
// (com.amazon.identity.auth.device.authorization.ThirdPartyServiceHelper); not served. Sign-in is not rebuilt:
// no service is ever bound, so there is no cached binding to clear.
package com.amazon.identity.auth.device.authorization;

import android.content.Context;

public class ThirdPartyServiceHelper {
    public static void clearCachedService(Context context) {
    }
}
