/*
 * Connects the game to Google Play billing. It opens a billing service connection, loads and
 * caches in-app product details, launches purchase flows, queries and consumes owned purchases,
 * and sends purchase outcomes to the game as JSON through PlatformUtils. Each public request is
 * wrapped in a Runnable. The Runnable runs at once when billingConnected is true; otherwise it
 * goes to startServiceConnection, which runs it only after a setup result with code 0. Purchase
 * results arrive in onPurchasesUpdated, which checks each signature and passes the purchase on to
 * onPurchaseStateChanged, while onPurchaseFailed reports cancellations and errors.
 * querySkuDetailsAsync must fill skuDetailsCache before initiatePurchaseFlow or the price queries
 * can find an item.
 */
package com.quaratra.griffin.billing;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zza;
import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformCrashlytics;
import com.quaratra.griffin.PlatformUtils;

import e.c.a.a.a0;
import e.c.a.a.b;
import e.c.a.a.b0;
import e.c.a.a.c_2;
import e.c.a.a.d0;
import e.c.a.a.d_2;
import e.c.a.a.e0;
import e.c.a.a.e_2;
import e.c.a.a.f_2;
import e.c.a.a.g_2;
import e.c.a.a.h_2;
import e.c.a.a.i_2;
import e.c.a.a.j_2;
import e.c.a.a.k0;
import e.c.a.a.k_2;
import e.c.a.a.l;
import e.c.a.a.l0;
import e.c.a.a.m;
import e.c.a.a.n;
import e.c.a.a.p;
import e.c.a.a.v;
import e.c.a.a.x;
import e.c.a.a.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interfaces with Google Play.
 */
public class GoogleBillingManager implements j_2 {
    // Cache of the current SkuDetails, keyed by sku id
    public final HashMap<String, k_2> skuDetailsCache = new HashMap<>();

    // Local instance variables
    public final GameActivity activity;
    public b billingClient;  // Google's BillingClient, the primary interface.
    /**
     * Set to true by a setup result with code 0 and to false by a service disconnect. Every
     * request method reads it to choose between running now and reconnecting first; destroy does
     * not reset it.
     */
    public boolean billingConnected;  // Tracks if the BillingClient is connected.
    /**
     * Stays -1 until the first setup result arrives, then holds the code of the most recent one.
     */
    public int billingClientResponseCode = -1;
    /**
     * Created on the first consumeAsync call and never cleared, so it spans the whole life of this
     * manager.
     */
    public Set<String> consumedTokens;

    /**
     * GoogleBillingManager constructor
     * @param activity GameActivity
     */
    public GoogleBillingManager(GameActivity activity) {
        // The field is assigned before the null check, but the exception still stops construction
        // when activity is null.
        this.activity = activity;
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // Instantiate Google's billingClient and start the connection.
        billingClient = new c_2(true, activity, this);
        // This Runnable runs only if the first setup result has code 0; a failed setup is only
        // logged and reported.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Readiness check once the connection is set up.
                billingClient.a();
            }
        });
    }

    /**
     * Consumes a purchased item with the given token.
     * This will initiate a request to Google Play to consume. A token is only ever submitted once.
     * @param purchaseToken
     */
    public void consumeAsync(final String purchaseToken){
        // On the first call the set is simply created, because an empty set cannot hold a
        // duplicate.
        if (consumedTokens == null) {
            consumedTokens = new HashSet<>();
        } else if (consumedTokens.contains(purchaseToken)) {
            // A repeated token is reported and dropped without contacting Google Play.
            PlatformCrashlytics.reportError("GBM::consumeAsync: attempting to consume token again", purchaseToken, 0);
            return;
        }
        // The token is recorded before any request is sent. A later call with the same token
        // therefore returns early, even if this consume was rejected or setup never succeeded.
        consumedTokens.add(purchaseToken);

        // Generate ConsumeResponseListener to handle backend's response to a consume request.
        final h_2 consumeListener = new h_2() {
            @Override
            public void onConsumeResponse(f_2 responseCode, String purchaseToken) {
                // Only a nonzero code is reported; success produces no callback to the game.
                if (responseCode.a != 0) {
                    PlatformCrashlytics.reportError("GBM::onConsumeResponse(): "+responseCode.b+" : "+responseCode.a, purchaseToken, 0);
                }
            }
        };

        // Generate new ConsumeParams and submit the request.
        final Runnable consumeRequest = new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the Runnable. A null token has already been added to
                // consumedTokens by then, so the exception surfaces wherever the Runnable runs,
                // which may be the setup callback.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                g_2 consumeParams = new g_2(null);
                consumeParams.a = purchaseToken;

                c_2 client = (c_2) billingClient;
                // When client.a() is false, the listener gets v.k at once instead of the request
                // being queued.
                if (!client.a()) {
                    consumeListener.onConsumeResponse(v.k, consumeParams.a);
                } else if (client.c(new e0(client, consumeParams, consumeListener), 30000L,
                        new d0(consumeListener, consumeParams)) == null) {
                    // client.c returning null means the task was not scheduled, so the listener is
                    // given client.e() as the result.
                    consumeListener.onConsumeResponse(client.e(), consumeParams.a);
                }
            }
        };

        // The connected path sends the consume on the calling thread; otherwise it is deferred
        // until setup succeeds.
        if (billingConnected) {
            consumeRequest.run();
        } else {
            startServiceConnection(consumeRequest);
        }
    }

    /**
     * Tears down BillingClient data.
     */
    public void destroy() {
        // The cache is cleared even when the client is null or client.a() is false, so price
        // queries return "" after destroy.
        skuDetailsCache.clear();
        // When client.a() is false, the method returns here and billingClient stays non-null.
        if (billingClient == null || !billingClient.a()) {
            return;
        }
        c_2 client = (c_2) billingClient;
        try {
            // These steps release the client's resources in turn; an exception from any of them is
            // logged and the remaining steps are skipped.
            client.d.a();
            c_2.a connection = client.h;
            if (connection != null) {
                // The connection object's fields are changed while holding its lock object,
                // client.h.a.
                synchronized (connection.a) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // The unbind happens only when both client.h and client.g are set, and client.h is
            // then cleared so it cannot be unbound a second time.
            if (client.h != null && client.g != null) {
                zza.zza("BillingClient", "Unbinding from service.");
                client.f.unbindService(client.h);
                client.h = null;
            }
            client.g = null;
            ExecutorService executor = client.r;
            if (executor != null) {
                // shutdownNow interrupts tasks on the executor; any pending Future from client.c
                // may then be cancelled.
                executor.shutdownNow();
                client.r = null;
            }
        } catch (Exception e) {
            zza.zzb("BillingClient", "There was an exception while ending connection: " + e);
        } finally {
            // The state value 3 is set even if an exception occurred. A later
            // startServiceConnection on this client object hits the state-3 branch and reports
            // v.k.
            client.a = 3;
        }
        // After this, request methods that cast billingClient would fail, so destroy should be the
        // last call on this manager.
        billingClient = null;
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * Initiate the billing flow for an in-app purchase.
     * @param skuId item to purchase
     */
    public void initiatePurchaseFlow(final String skuId) {
        // The lookup happens when the Runnable runs, which may be after a reconnect, so the cache
        // is read at that point rather than at call time.
        final Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                k_2 skuDetails = skuDetailsCache.get(skuId);
                // If skuId was not among the products returned by the last successful
                // querySkuDetailsAsync, the game receives m_state ERROR and no purchase is
                // launched.
                if (skuDetails == null) {
                    PlatformCrashlytics.reportError("GBM::initiatePurchaseFlow(): Unable to find cached skuDetails for skuId '"+ skuId + "'", "", 0);
                    onPurchaseFailed("ERROR");
                    return;
                }

                // Validate the requested SKUs.
                ArrayList<k_2> skuList = new ArrayList<>();
                // Exactly one item is added, so the type and package-name checks under size() > 1
                // are skipped for this call.
                skuList.add(skuDetails);
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuList.size() > 1) {
                    k_2 first = skuList.get(0);
                    String type = first.b();
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!type.equals(skuList.get(i).b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = first.c();
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!packageName.equals(skuList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                // Generate BillingFlowParams.
                e_2 flowParams = new e_2(null);
                // flowParams.a is true only when the item's c() string is non-empty. Since the
                // other extra fields are set to null, 0 or false below, the extras check reduces
                // to flowParams.a together with !client.l.
                flowParams.a = !skuList.get(0).c().isEmpty();
                flowParams.b = null;
                flowParams.e = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.f = 0;
                flowParams.g = skuList;
                flowParams.h = false;

                // Launch the purchase flow.
                c_2 client = (c_2) billingClient;
                // Failures from here on are delivered through client.b with a v constant rather
                // than through onPurchaseFailed.
                if (!client.a()) {
                    client.b(v.k);
                    return;
                }
                ArrayList<k_2> items = new ArrayList<>();
                items.addAll(flowParams.g);
                k_2 firstItem = items.get(0);
                String skuType = firstItem.b();
                if (skuType.equals("subs") && !client.i) {
                    zza.zzb("BillingClient", "Current client doesn't support subscriptions.");
                    client.b(v.m);
                    return;
                }
                // flowParams.c was set to null above, so isUpdate is false and the update branch
                // is not taken in this method.
                boolean isUpdate = flowParams.c != null;
                if (isUpdate && !client.j) {
                    zza.zzb("BillingClient", "Current client doesn't support subscriptions update.");
                    client.b(v.n);
                    return;
                }
                if ((flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0 || flowParams.a)
                        && !client.l) {
                    zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
                    client.b(v.g);
                    return;
                }
                // items holds one element here, so this condition is false whatever the value of
                // client.p.
                if (items.size() > 1 && !client.p) {
                    zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.");
                    client.b(v.o);
                    return;
                }

                String skuNames = "";
                for (int i = 0; i < items.size(); i++) {
                    // With one item, skuNames is just that item's string form and no separator is
                    // added; it is used only in log text.
                    skuNames = skuNames + items.get(i);
                    if (i < items.size() - 1) {
                        skuNames = skuNames.concat(", ");
                    }
                }
                zza.zza("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);

                Future future;
                if (client.l) {
                    // The extras bundle is built only on the client.l path; the else branch below
                    // schedules its task without one.
                    Bundle extras = zza.zza(flowParams, client.m, client.q, client.b);
                    if (!firstItem.d().isEmpty()) {
                        extras.putString("skuDetailsToken", firstItem.d());
                    }
                    ArrayList<String> detailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    boolean hasOfferIdToken = false;
                    for (int i = 0; i < items.size(); i++) {
                        k_2 item = items.get(i);
                        if (!item.d().isEmpty()) {
                            detailsTokens.add(item.d());
                        }
                        String offerIdToken = "";
                        try {
                            // optString returns "" when offer_id_token is absent, and a JSON parse
                            // failure also leaves "". Each item therefore adds one entry, keeping
                            // offerIdTokens the same length as items.
                            offerIdToken = new JSONObject(item.a).optString("offer_id_token");
                        } catch (JSONException e) {
                            // Keep the empty token.
                        }
                        offerIdTokens.add(offerIdToken);
                        // The offer-id list is attached only if at least one token is non-empty;
                        // an all-empty list is left out.
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                    }
                    if (!detailsTokens.isEmpty()) {
                        extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    if (hasOfferIdToken) {
                        // Offer-id tokens need client.p. Without it the flow ends with v.h even
                        // though the item itself was valid.
                        if (!client.p) {
                            client.b(v.h);
                            return;
                        }
                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (!TextUtils.isEmpty(firstItem.c())) {
                        extras.putString("skuPackageName", firstItem.c());
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extras.putString("accountName", null);
                    }
                    if (items.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                        for (int i = 1; i < items.size(); i++) {
                            additionalSkus.add(items.get(i).a());
                        }
                        extras.putStringArrayList("additionalSkus", additionalSkus);
                    }
                    // The proxy package comes from the Intent that launched the game activity, not
                    // from the purchase parameters.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        extras.putString("proxyPackage", proxyPackage);
                        try {
                            extras.putString("proxyPackageVersion",
                                    client.e_3.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            // A proxy package that is not installed still goes in the bundle, with
                            // this marker string as its version.
                            extras.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Trace: client.m true gives 9; otherwise flowParams.h, which is false here,
                    // gives 6 rather than 7.
                    int apiVersion = client.m ? 9 : flowParams.h ? 7 : 6;
                    future = client.c(new l0(client, apiVersion, firstItem, skuType, flowParams, extras), 5000L, null);
                } else {
                    future = isUpdate ? client.c(new k0(client, flowParams, firstItem), 5000L, null)
                            : client.c(new n(client, firstItem, skuType), 5000L, null);
                }

                try {
                    // The wait is 5000 ms. A timeout or cancellation is caught below and reported
                    // as v.l; any other failure, including a null or wrong-typed bundle, is
                    // reported as v.k.
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = zza.zza(buyIntentBundle, "BillingClient");
                    String debugMessage = zza.zzb(buyIntentBundle, "BillingClient");
                    // A nonzero code builds a result from the bundle's code and message. It is
                    // passed to onPurchasesUpdated with a null purchase list, so the switch there
                    // takes the cancel or error branch and never iterates.
                    if (responseCode != 0) {
                        zza.zzb("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        f_2.a resultBuilder = f_2.a();
                        resultBuilder.a = responseCode;
                        resultBuilder.b = debugMessage;
                        f_2 result = resultBuilder.a();
                        client.d.b.a.onPurchasesUpdated(result, null);
                        return;
                    }
                    // On success the purchase UI is shown by ProxyBillingActivity, which receives
                    // the PendingIntent under the BUY_INTENT extra; the outcome arrives later
                    // through onPurchasesUpdated.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    zza.zzb("BillingClient", "Time out while launching billing flow: ; for sku: " + skuNames
                            + "; try to reconnect");
                    client.b(v.l);
                } catch (Exception e) {
                    zza.zzb("BillingClient", "Exception while launching billing flow: ; for sku: " + skuNames
                            + "; try to reconnect");
                    client.b(v.k);
                }
            }
        };

        // As in the other request methods, the flow runs on the caller's thread when connected, or
        // after a successful setup otherwise.
        if (billingConnected) {
            purchaseFlowRequest.run();
        } else {
            startServiceConnection(purchaseFlowRequest);
        }
    }

    /**
     * Sends the game a JSON object whose only field is m_state, for example
     * {"m_state":"CANCELLED"}.
     */
    public void onPurchaseFailed(final String state) {
        JSONObject json = new JSONObject();
        try {
            json.put("m_state", state);
        } catch (JSONException e) {
            Log.e("BPC_GoogleBilling", "Failed to create failure state description");
            // If put throws, the callback below still runs with the object as it stands, which may
            // be empty.
            PlatformCrashlytics.reportError("GBM::onPurchaseFailed() json error", e.toString(), 0);
        }
        // This is the same game callback used for successful purchases, so the game tells results
        // apart by m_state alone.
        PlatformUtils.onPurchaseCompleteCallback(json.toString());
    }

    /**
     * Reports the state of a purchase, together with its receipt, to the game.
     * @param purchase
     * @param state verified purchase state (NULL if verified, INVALID otherwise)
     */
    public void onPurchaseStateChanged(i_2 purchase, final String state) {
        purchase.b();
        purchase.a();
        Thread.currentThread().toString();
        JSONObject purchaseJson = null;
        try {
            purchaseJson = new JSONObject(purchase.a);

            // A non-null state such as INVALID always wins. When state is null, the integer from
            // purchase.a() decides: 1 gives PURCHASED, 2 gives PENDING, and any other value gives
            // ERROR.
            if (state != null) {
                purchaseJson.put("m_state", state);
            } else if (purchase.a() == 1) {
                purchaseJson.put("m_state", "PURCHASED");
            } else if (purchase.a() == 2) {
                purchase.b();
                purchaseJson.put("m_state", "PENDING");
            } else {
                purchaseJson.put("m_state", "ERROR");
            }

            // The receipt is a JSON object with signedData and signature, stored as a string. It
            // is therefore nested, escaped JSON inside purchaseJson, e.g.
            // m_receipt:"{\"signedData\":...}".
            JSONObject additionalPurchaseInfo = new JSONObject();
            additionalPurchaseInfo.put("signedData", purchase.a);
            additionalPurchaseInfo.put("signature", purchase.b);
            purchaseJson.put("m_receipt", additionalPurchaseInfo.toString());
        } catch (JSONException e) {
            PlatformCrashlytics.reportError("GoogleBillingManager::onPurchaseStateChanged() json error", e.toString(), 0);
            // When the purchase JSON cannot be parsed, the game receives no callback for this
            // purchase; the failure only reaches the crash report.
            return;
        }

        Log.e("BPC_GoogleBilling", "*** purchaseJson " + purchaseJson.toString());
        PlatformUtils.onPurchaseCompleteCallback(purchaseJson.toString());
    }

    /**
     * Callback for updated purchase events. This will be called for:
     * - new purchase
     * - results of a purchases query
     * - failed or cancelled purchase flows
     */
    @Override
    public void onPurchasesUpdated(f_2 billingResult, List<i_2> purchases) {
        // Code 0 handles each purchase in the list, code 1 is reported as CANCELLED, and every
        // other code is reported as ERROR with one failure callback.
        switch (billingResult.a) {
            case 0:
                // The loop assumes a non-null list when the code is 0. Each purchase produces
                // exactly one game callback, valid or not.
                for (i_2 purchase : purchases) {
                    purchase.b();

                    // Verify the signature against the purchased item.
                    String base64PublicKey = activity.getPublicKey();
                    String signedData = purchase.a;
                    String signature = purchase.b;
                    boolean validPurchase;
                    try {
                        // The check uses the activity's public key with the purchase's raw JSON
                        // and signature. An IOException counts as a failed check, so the purchase
                        // is sent as INVALID rather than dropped.
                        validPurchase = com.quaratra.griffin.billing.Security.verifyPurchase(base64PublicKey, signedData, signature);
                    } catch (IOException e) {
                        final String signLogMessage = "Got an exception trying to validate a purchase: " + e;
                        PlatformCrashlytics.reportError("GBM::verifyValidSignature(): exception", e.toString(), 0);
                        validPurchase = false;
                    }
                    if (!validPurchase) {
                        onPurchaseStateChanged(purchase, "INVALID");
                        continue;
                    }

                    final String verifyLogMessage = "Got a verified purchase: " + purchase;
                    // A null state makes onPurchaseStateChanged derive m_state from the purchase
                    // itself.
                    onPurchaseStateChanged(purchase, null);
                }
                return;
            case 1:
                // Handle an error caused by a user cancelling the purchase flow.
                onPurchaseFailed("CANCELLED");
                break;
            default:
                // Handle any other error codes.
                PlatformCrashlytics.reportError("GBM::onPurchasesUpdated() : "+billingResult.b+" : "+billingResult.a, "", 0);
                onPurchaseFailed("ERROR");
                break;
        }
    }

    /**
     * Get the localized price of a SKU for purchase.
     * @param skuId  The item you wish to get the localized price of.
     * @return String of the localized price.
     */
     public String queryLocalizedItemPrice(String skuId){
        k_2 details = skuDetailsCache.get(skuId);
        if (details != null) {
            Log.e("BPC_GoogleBilling", "Found sku "+skuId);
            // optString gives "" when the cached details have no price field, so "" can mean
            // either a missing field or a missing sku.
            return details.b.optString("price");
        } else {
            Log.e("BPC_GoogleBilling", "queryLocalizedItemPrice: Unable to find sku "+skuId);
            PlatformCrashlytics.reportError("GBM::queryLocalizedItemPrice: Unable to find skuDetails for "+skuId, "", 0);
        }
        // An unknown sku returns "" after a log line and a crash report; querySkuDetailsAsync
        // clears the cache at its start, so this also happens while a query is still pending.
        return "";
    }

    /**
     * Get the price before discounting from a SKU, if present. If not, the localized price
     * will be returned.
     * @param skuId  The item for which you wish to get the price.
     * @return String of the original localized price.
     */
    public String queryOriginalLocalizedItemPrice(String skuId) {
        k_2 details = skuDetailsCache.get(skuId);
        if (details != null) {
            Log.e("BPC_GoogleBilling", "Found sku "+skuId);

            // Trace: details with original_price "$4.99" and price "$2.99" return "$4.99"; details
            // without original_price return the price.
            if(details.b.has("original_price")) {
                return details.b.optString("original_price");
            } else {
                return details.b.optString("price");
            }
        } else {
            Log.e("BPC_GoogleBilling", "queryOriginalLocalizedItemPrice: Unable to find sku "+skuId);
            PlatformCrashlytics.reportError("GoogleBillingManager::queryOriginalLocalizedItemPrice", skuId, 0);
        }

        return "";
    }

    /**
     * Queries the owned in-app purchases and passes them on to onPurchasesUpdated.
     */
    public void queryPurchases() {
        // Only the inapp purchase type is queried. A successful result goes through the same
        // onPurchasesUpdated path as a new purchase, so the game sees owned items as purchase
        // callbacks.
        final Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                i_2.a queryResult;

                final String uselessLogMessage1 = "Query purchases";
                Log.i("BPC_GoogleBilling", uselessLogMessage1);
                long uselessLogStartTime = System.currentTimeMillis();

                c_2 client = (c_2) billingClient;
                // When client.a() is false, the result is v.k and the query is never scheduled.
                if (!client.a()) {
                    queryResult = new i_2.a(v.k, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    zza.zzb("BillingClient", "Please provide a valid SKU type.");
                    queryResult = new i_2.a(v.f, null);
                } else {
                    Future future = client.c(new m(client, "inapp"), 5000L, null);
                    try {
                        // The wait is 5000 ms; a timeout or cancellation becomes v.l, and any
                        // other exception becomes v.i.
                        queryResult = (i_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        queryResult = new i_2.a(v.l, null);
                    } catch (Exception e) {
                        queryResult = new i_2.a(v.i, null);
                    }
                }

                long uselessLogEndTime = System.currentTimeMillis();

                // Service response is valid.
                if (billingClient != null && queryResult.b.a == 0) {
                    // Purchases list has changed. (Could be added, updated, or removed)
                    onPurchasesUpdated(queryResult.b, queryResult.a);
                } else {
                    // A failed query only reaches the crash report; the game receives no callback.
                    // A null billingClient, for example after destroy, also lands here.
                    PlatformCrashlytics.reportError("GBM::onQueryPurchasesFinished(): "+queryResult.b.b+" : "+queryResult.b.a, "", 0);
                }
            }
        };

        if (billingConnected == true) {
            queryToExecute.run();
        } else {
            startServiceConnection(queryToExecute);
        }
    }

    /**
     * Queries the SkuDetails of the given in-app products and caches them.
     */
    public void querySkuDetailsAsync(final List<String> list) {
        // The cache is emptied before the request is sent. Until a successful response arrives,
        // initiatePurchaseFlow fails with ERROR and the price queries return "".
        skuDetailsCache.clear();

        /**
         * This is a callback for SkuDetails requests. If the code is OK, the details are cached internally.
         */
        final l onSkuDetailsResponse = new l() {
            @Override
            public void onSkuDetailsResponse(f_2 billingResult, List<k_2> skuDetailsList) {
                // Determine if the response is OK or an error code.
                boolean isOk = (billingResult.a == 0);

                if (!isOk) {
                    // On an error code the cache stays empty and the game gets no onProductsLoaded
                    // callback.
                    PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse(): "+billingResult.b+" : "+billingResult.a, "", 0);
                    return;
                }

                if (skuDetailsList == null || skuDetailsList.size() == 0) {
                    PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse(): no skuDetails received", "", 0);
                    return;
                }

                JSONObject productsAsJSON = new JSONObject();
                skuDetailsList.size();
                for (k_2 details : skuDetailsList) {
                    // Details are keyed by their own id, so a duplicate id in the response
                    // replaces the earlier entry and its JSON.
                    skuDetailsCache.put(details.a(), details);

                    // Map each sku id to its original JSON.
                    try {
                        // The game receives an object mapping each sku id to that item's raw JSON
                        // string, e.g. {"gem_pack":"{...}"}.
                        productsAsJSON.put(details.a(), details.a);
                    } catch (JSONException e) {
                        Log.e("BPC_GoogleBilling", "handleSkuDetailsResponse error: "+e.toString());
                        PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse() json error", e.toString(), 0);
                    }
                }

                // Store the currency code for this region.
                PlatformUtils.setStoreCurrency(skuDetailsList.get(0).b.optString("price_currency_code"));
                // The currency is taken from the first item only, on the assumption that all items
                // share one store region.
                PlatformUtils.onProductsLoaded(productsAsJSON.toString());
            }
        };

        Runnable querySkuDetailsRequest = new Runnable() {
            @Override
            public void run() {
                // The list is copied when the Runnable runs, so a deferred run sees the caller's
                // list as it is at that time.
                final List<String> skuList = new ArrayList<>(list);
                // Query the billing client for the details of the items.
                c_2 client = (c_2) billingClient;
                if (!client.a()) {
                    onSkuDetailsResponse.onSkuDetailsResponse(v.k, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    onSkuDetailsResponse.onSkuDetailsResponse(v.f, null);
                } else {
                    ArrayList<x> skuParams = new ArrayList<>();
                    for (String sku : skuList) {
                        if (TextUtils.isEmpty(sku)) {
                            // An empty or null sku throws inside the Runnable, which may be on the
                            // setup callback's thread rather than the caller's.
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new x(sku, null));
                    }
                    if (client.c(new p(client, "inapp", skuParams, null, onSkuDetailsResponse), 30000L,
                            new b0(onSkuDetailsResponse)) == null) {
                        // client.c returning null means the task was not scheduled, so the
                        // callback receives client.e() with no details.
                        onSkuDetailsResponse.onSkuDetailsResponse(client.e(), null);
                    }
                }
            }
        };

        if (billingConnected) {
            querySkuDetailsRequest.run();
        } else {
            startServiceConnection(querySkuDetailsRequest);
        }
    }

    /**
     * Start Google's service connection.
     * @param executeOnSuccess Runnable to execute on a successful connection
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        // Every call creates a new listener tied to its own executeOnSuccess. Both callbacks write
        // the shared billingConnected field.
        final d_2 listener = new d_2() {
            @Override
            public void onBillingSetupFinished(f_2 billingResult) {
                Log.e("BPC_GoogleBilling", "Setup finished. Response code: " + billingResult.a);

                // billingConnected is set before the Runnable runs, so request methods called from
                // inside it take the direct path.
                if (billingResult.a == 0) {
                    billingConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    Log.e("BPC_GoogleBilling", "GoogleBillingManager::onBillingSetupFinished() error: "+billingResult.b);
                    PlatformCrashlytics.reportError("GBM::startServiceConnection(): "+billingResult.b+" : "+billingResult.a, "", 0);
                }
                // The code is stored after executeOnSuccess runs, so code inside that Runnable
                // still reads the previous value.
                billingClientResponseCode = billingResult.a;
            }
            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, the next request goes through startServiceConnection again
                // instead of running directly.
                billingConnected = false;
            }
        };

        c_2 client = (c_2) billingClient;
        // When client.a() is true, no new binding is made and the listener is given v.j;
        // executeOnSuccess runs only if that result's code is 0.
        if (client.a()) {
            zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.onBillingSetupFinished(v.j);
            return;
        }
        int connectionState = client.a;
        // When the state is 1, the log text says a connection is already in progress. This call's
        // Runnable is passed v.c and is not queued behind the earlier attempt.
        if (connectionState == 1) {
            zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.onBillingSetupFinished(v.c);
            return;
        }
        // State 3 is the value destroy leaves behind, so a destroyed client cannot be reconnected
        // here.
        if (connectionState == 3) {
            zza.zzb("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.onBillingSetupFinished(v.k);
            return;
        }

        // The state is set to 1 before binding starts. Every failure path below resets it to 0 so
        // a later call can try again.
        client.a = 1;
        // Register the receiver for purchase updates.
        z broadcastManager = client.d;
        a0 purchasesReceiver = broadcastManager.b;
        Context context = broadcastManager.a;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The b flag prevents the purchases receiver from being registered a second time on
        // repeated connection attempts.
        if (!purchasesReceiver.b) {
            context.registerReceiver(purchasesReceiver.c.b, filter);
            purchasesReceiver.b = true;
        }
        zza.zza("BillingClient", "Starting in-app billing setup.");
        // The connection object holds this call's listener, so each new attempt replaces client.h
        // and the listener from any earlier attempt.
        client.h = client.new a(listener, null);

        // Bind to the Play Store billing service.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Only the first resolved service is used, and binding goes ahead only when that service
        // belongs to com.android.vending and has a class name.
        List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent explicitIntent = new Intent(intent);
                    explicitIntent.setComponent(component);
                    explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                    if (client.f.bindService(explicitIntent, client.h, 1)) {
                        zza.zza("BillingClient", "Service was bonded successfully.");
                        // On a successful bind the method returns without calling the listener
                        // here, so executeOnSuccess waits for a later setup result.
                        return;
                    }
                    zza.zzb("BillingClient", "Connection to Billing service is blocked.");
                } else {
                    zza.zzb("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }
        client.a = 0;
        zza.zza("BillingClient", "Billing service unavailable on device.");
        // Any failure to resolve or bind reaches this point, with the state back at 0 and v.b
        // given to the listener.
        listener.onBillingSetupFinished(v.b);
    }

    public boolean areSubscriptionsSupported() {
        // Always reports false, whatever the client or device supports.
        return false;
    }
}
