// Stand-in for the Tapjoy SDK (com.tapjoy, not served): the listener of Tapjoy.connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
