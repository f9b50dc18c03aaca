/*
 * Bridges Tapjoy offerwall placements and virtual currency to native code. Static entry points
 * delegate to one lazily created shared instance, which caches one TJPlacement per name and acts
 * as its listener. Content is requested only while Tapjoy is connected and shown only once it is
 * ready. Readiness, dismissal, earned currency and the gems balance go back through native
 * callbacks, while spending, request results and failures are only logged.
 */
package com.quaratra.potter;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;

public class PlatformOfferwall implements TJPlacementListener {
    /**
     * Static cache keyed by placement name, created on first use by getPlacement; the same name
     * always yields the same TJPlacement.
     */
    public static HashMap<String, TJPlacement> placements = null;
    public static PlatformOfferwall shared() {
        if (sharedInstance==null) {
            sharedInstance = new PlatformOfferwall();
        }
        return sharedInstance;
    }

    public static PlatformOfferwall sharedInstance = null;

    public TJPlacement getPlacement(String placementName) {
        if (placements == null)
            placements = new HashMap<String, TJPlacement>();
        if (placements.containsKey(placementName))
            return placements.get(placementName);

        // New placements register this shared instance as their listener, so events from every
        // placement reach the same methods, and those methods ignore which placement raised them.
        TJPlacement p = Tapjoy.getPlacement(placementName, this);
        placements.put(placementName, p);
        return p;
    }

    public static boolean isInitializedB() {
        return shared().isInitializedJ();
    }

    public boolean isInitializedJ() {
        // Reports true on every call, whether or not initJ has run.
        return true;
    }

    public static void initB() {
        shared().initJ();
    }

    public void initJ() {
        // Earned currency goes to native code by amount only; the currency name is logged but not
        // passed on.
        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {

            @Override
            public void onEarnedCurrency(String currencyName, int ammount) {
                Log.i("Tapjoy", "setEarnedCurrencyListener " + ammount + " " + currencyName);
                onOfferWallEarnedCurrency(ammount);
            }

        });
    }
    public static boolean requestContentB(String placementName) {
        return PlatformOfferwall.shared().requestContentJ(placementName);
    }
    public static boolean showContentB(String placementName) {
        return PlatformOfferwall.shared().showContentJ(placementName);
    }

    public boolean requestContentJ(String placementName) {
        TJPlacement p = getPlacement(placementName);
        Log.i("Tapjoy", "requestContentJ failed to get placement " + placementName);

        // True means the request was sent, not that content is ready; readiness arrives later
        // through onContentReady.
        if (Tapjoy.isConnected()) {
            p.requestContent();
            return true;
        }
        Log.i("Tapjoy", "requestContentJ for placement " + placementName + " failed, tj not connected");
        return false;
    }

    public boolean showContentJ(String placementName) {
        TJPlacement p = getPlacement(placementName);
        Log.i("Tapjoy", "showContentJ failed to get placement " + placementName);

        // Content that has not finished loading is not shown and the call returns false, so a
        // prior successful request is needed.
        if (p.isContentReady()) {
            p.showContent();
            return true;
        }
        Log.i("Tapjoy", "showContentJ " + placementName + " failed, content not ready");
        return false;
    }

    public static void requestGemBalanceB() {
        PlatformOfferwall.shared().requesetGemBalanceJ();
    }

    public void requesetGemBalanceJ() {


        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {

            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                Log.i("Tapjoy", "getCurrencyBalance returned " + currencyName + ":" + balance );
                // Only a balance for the currency named gems reaches native code; other currencies
                // and failures are only logged.
                if (currencyName.equals("gems")) {
                    Log.i("Tapjoy", "getCurrencyBalance is gonna tell native");
                    onOfferWallReceivedGemBalance(balance);
                }
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                Log.i("Tapjoy", "getCurrencyBalance error: " + error);
            }
        });
    }

    public static void grabGemsB(int amount) {
        PlatformOfferwall.shared().grabGemsJ(amount);
    }

    public void grabGemsJ(int amount) {
        Log.i("Tapjoy", "grabGemsJ is gonna tryta spendCurrency: " + amount);
        // The spend result, success or failure, is only logged; native code is not told the new
        // balance.
        Tapjoy.spendCurrency(amount, new TJSpendCurrencyListener() {

            @Override
            public void onSpendCurrencyResponse(String currencyName, int balance) {
                Log.i("Tapjoy", "spendCurrency: " + currencyName + ": " + balance);
            }

            @Override
            public void onSpendCurrencyResponseFailure(String error) {
                Log.i("Tapjoy", "spendCurrency error: " + error);
            }
        });
    }




    @Override
    public void	onContentDismiss(TJPlacement tjPlacement) {
        Log.i("Tapjoy", "onContentDismiss");
        // Dismissal of any placement's content reaches native code without the placement name.
        onOfferWallContentDisappeared();
    }

    @Override
    public void	onContentReady(TJPlacement tjPlacement) {
        Log.i("Tapjoy", "onContentReady");
        // Tells native code that a requested placement has content, without passing which
        // placement it was.
        onOfferWallContentReady();
    }

    @Override
    public void	onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Log.i("Tapjoy", "onRequestFailure");
    }

    @Override
    public void	onRequestSuccess(TJPlacement tjPlacement) {
        Log.i("Tapjoy", "onRequestSuccess");
    }

    @Override
    public void	onClick(TJPlacement tjPlacement) {
    }

    @Override
    public void	onContentShow(TJPlacement tjPlacement) {
    }

    @Override
    public void	onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

    }

    @Override
    public void	onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

    }

    public static native void poop();
    public static native void onOfferWallContentDisappeared();
    public static native void onOfferWallContentReady();
    public static native void onOfferWallEarnedCurrency(int ammount);
    public static native void onOfferWallReceivedGemBalance(int ammount);
}
