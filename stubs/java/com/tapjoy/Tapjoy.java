// Stand-in for the Tapjoy SDK (com.tapjoy.Tapjoy, not served; the ad service is not rebuilt). It connects when the
// device is online, keeps the user's virtual-currency balance in memory in place of the service's server, hands out
// placements, and answers on the main thread as the service does.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    /** The app's virtual currency, as the service is set up for it. */
    static final String CURRENCY = "gems";

    static final Handler main = new Handler(Looper.getMainLooper());
    static Context context;
    static Activity activity;
    static boolean connected;
    static int balance;
    static TJEarnedCurrencyListener earnedListener;

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        Tapjoy.context = context;
        connected = sdkKey != null && !sdkKey.isEmpty() && online();
        main.post(new Runnable() {
            public void run() {
                if (connected) listener.onConnectSuccess(); else listener.onConnectFailure();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void onActivityStart(Activity started) {
        activity = started;
    }

    public static void onActivityStop(Activity stopped) {
        if (activity == stopped) activity = null;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedListener = listener;
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (connected && online()) listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
                else listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
            }
        });
    }

    public static void spendCurrency(final int amount, final TJSpendCurrencyListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (!connected || !online()) {
                    listener.onSpendCurrencyResponseFailure("Tapjoy is not connected");
                } else if (amount > balance) {
                    listener.onSpendCurrencyResponseFailure("Balance too low");
                } else {
                    balance -= amount;
                    listener.onSpendCurrencyResponse(CURRENCY, balance);
                }
            }
        });
    }

    /** An offer completed in shown content credits the user. */
    static void earn(int amount) {
        balance += amount;
        if (earnedListener != null) earnedListener.onEarnedCurrency(CURRENCY, amount);
    }

    static boolean online() {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
