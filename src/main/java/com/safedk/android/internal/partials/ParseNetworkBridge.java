/*
 * Wraps raw Socket operations made for com.parse. Creating a socket always succeeds, while connect
 * and each stream request check NetworkBridge's network switch for that package and throw
 * IOException when it is off. None of these calls is timed or monitored.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;

public class ParseNetworkBridge {

    public static Socket socketCtor() throws IOException {
        Logger.d("ParseNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ParseNetworkBridge;->socketCtor()Ljava/net/Socket;");
        // There is no enabled check at creation, so an unconnected socket can exist while the
        // network is blocked. The block takes effect at connect.
        return new Socket();
    }

    public static void socketConnect(Socket socket, SocketAddress socketAddress, int timeout) throws IOException {
        Logger.d("ParseNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ParseNetworkBridge;->socketConnect(Ljava/net/Socket;Ljava/net/SocketAddress;I)V");
        if (NetworkBridge.isNetworkEnabled("com.parse")) {
            // The timeout is passed through unchanged. Per Socket.connect, 0 means no timeout and
            // a negative value is rejected.
            socket.connect(socketAddress, timeout);
            return;
        }
        throw new IOException("Network access denied.");
    }

    public static InputStream socketGetInputStream(Socket socket) throws IOException {
        Logger.d("ParseNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ParseNetworkBridge;->socketGetInputStream(Ljava/net/Socket;)Ljava/io/InputStream;");
        // The switch is checked on each stream request, so turning the network off after connect
        // blocks later stream access even on an already open socket.
        if (NetworkBridge.isNetworkEnabled("com.parse")) {
            return socket.getInputStream();
        }
        throw new IOException("Network access denied.");
    }

    public static OutputStream socketGetOutputStream(Socket socket) throws IOException {
        Logger.d("ParseNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ParseNetworkBridge;->socketGetOutputStream(Ljava/net/Socket;)Ljava/io/OutputStream;");
        if (NetworkBridge.isNetworkEnabled("com.parse")) {
            return socket.getOutputStream();
        }
        throw new IOException("Network access denied.");
    }

}
