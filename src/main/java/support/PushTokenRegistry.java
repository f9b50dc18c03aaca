package support;

import com.helpshift.Core;
import com.quaratra.griffin.PlatformUtils;

/**
 * Hands the device's push token to Helpshift, so support replies reach the device.
 */
public class PushTokenRegistry {

    public static void registerPushToken(String token) {
        Core.registerDeviceToken(PlatformUtils.getActivity(), token);
    }
}
