/*
 * Connects the app to the Play Store in-app billing service, passing API version 3 on every call,
 * and relays store results to registered observers and to PlatformUtils callbacks. The constructor
 * binds the service asynchronously, and only after onServiceConnected stores the binder and finds
 * billing supported do the query, purchase and consume methods do any work. Until then they log
 * and return false, null or an empty price. A purchase starts in requestPurchase, which launches
 * the store's buy screen under request code 1001; the host activity must forward its result to
 * onActivityResult, which parses the purchase and notifies observers. The activity is held weakly,
 * so every store call also needs it to still be alive.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.a_2;
import net.robotmedia.billing.b.b;
import net.robotmedia.billing.model.Transaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingController {
    /**
     * Store result code for success; consumePurchase compares against it, while other methods
     * compare with 0 directly.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Request code under which the buy screen is launched; onActivityResult ignores every other
     * code.
     */
    private static final int REQUEST_CODE_BUY = 1001;
    private static final String LOG_TAG_BILLING = "BPC_BILLINGCONTROLLER";
    /**
     * Largest number of ids sent in one details query by queryItemInfos.
     */
    private static final int PRODUCT_IDS_BATCH_LIMIT = 20;
    /**
     * Weak so the controller does not keep the activity alive; once it is collected, getActivity
     * returns null and every guarded method falls into its not-ready branch.
     */
    private WeakReference<Activity> activityRef;
    private BillingStatus billingStatus = BillingStatus.UNKNOWN;
    /**
     * A set, so registering the same observer twice still delivers each notification once;
     * observers must not register or unregister from inside a callback, because the set is being
     * iterated then.
     */
    private Set<a_2> observers = new HashSet<>();
    private Set<String> skuSet = new HashSet<>();
    private b helper = null;
    /**
     * Null until onServiceConnected stores the binder, and reset to null on disconnection or when
     * billing is unsupported; isBillingServiceBound reads only this field.
     */
    private IInAppBillingService billingService = null;
    private static BillingController.a configuration = null;

    /**
     * Unbinds only while a binder is held and the activity is alive; any exception from
     * unbindService is swallowed, so shutdown never throws.
     */
    public void release() {
        if (isBillingServiceBound() && getActivity() != null) {
            try {
                getActivity().unbindService(this.serviceConnection);
            } catch (Exception e) {
            }
        }

    }

    public static void setConfiguration(BillingController.a config) {
        configuration = config;
    }

    /**
     * Binding completes on the main thread some time after the constructor returns, so callers
     * cannot rely on the service right after construction.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Must be assigned before checkBillingSupported runs, since that method reports
            // UNKNOWN while no binder is held.
            GoogleBillingController.this.billingService = IInAppBillingService.Stub.a(service);
            BillingStatus status = GoogleBillingController.this.checkBillingSupported();
            if (status == BillingStatus.SUPPORTED) {
                Log.w(LOG_TAG_BILLING, "Using IAB 3");

                // The store lookup is a blocking remote call, so it runs on a background thread
                // instead of inside the connection callback.
                new AsyncTask() {

                    @Override
                    protected Object doInBackground(Object[] objects) {
                        return queryCurrencyCode();
                    }

                    // Asks the store about one product just to learn the store currency; a null
                    // result leaves the currency unset, and a missing price_currency_code field is
                    // caught and logged.
                    private Void queryCurrencyCode() {
                        String sku = PlatformUtils.getOneProductId();
                        try {
                            JSONObject item = queryItemInfo(sku);
                            if (item != null) {
                                PlatformUtils.setStoreCurrency(item.getString("price_currency_code"));
                            }
                        } catch (Exception e) {
                            PlatformUtils.logException(e, "Failed to get currency code for Google sku " + sku);
                        }

                        return null;
                    }
                }.execute();
            } else {
                Log.w(LOG_TAG_BILLING, "IAB 3 unavailable");
                NativeCrashReporter.log("IAB3 unavailable", false);
                try {
                    // The activity may already be gone, making getActivity null; the resulting
                    // exception is caught and logged like any other unbind failure.
                    getActivity().unbindService(this);
                } catch (Exception e) {
                    PlatformUtils.logException(e);
                }
                GoogleBillingController.this.billingService = null;
                PlatformUtils.onIAB3Unavailable();
            }
        }

        // Called when the service process dies; clearing the binder makes every later call take
        // its not-ready path.
        public void onServiceDisconnected(ComponentName name) {
            try {
                getActivity().unbindService(this);
            } catch (Exception e) {
                PlatformUtils.logException(e);
            }
            GoogleBillingController.this.billingService = null;
        }
    };

    /**
     * Carries failures and cancellations, while notifyPurchaseStateChanged carries completed
     * purchases.
     */
    private void notifyRequestPurchaseResponse(String itemId, ResponseCode responseCode) {
        for (a_2 observer : this.observers) {
            observer.onRequestPurchaseResponse(itemId, responseCode);
        }
    }

    private void notifyPurchaseStateChanged(Transaction transaction) {
        for (a_2 observer : this.observers) {
            observer.onPurchaseStateChanged(transaction);
        }
    }

    private boolean isBillingServiceBound() {
        return billingService != null;
    }

    /**
     * Returns UNKNOWN rather than UNSUPPORTED when no answer could be obtained (no binder, no
     * activity, or a remote exception), so only a real store reply yields SUPPORTED or
     * UNSUPPORTED.
     */
    public BillingStatus checkBillingSupported() {
        BillingStatus status;
        try {
            if (isBillingServiceBound() && getActivity() != null) {
                status = (ResponseCode.a(billingService.a(3,getActivity().getPackageName(), "inapp"))) ?
                        BillingStatus.SUPPORTED : BillingStatus.UNSUPPORTED;
            }
            else {
                status = BillingStatus.UNKNOWN;
            }

        } catch (Exception e) {
            Log.e(LOG_TAG_BILLING, "Error fetching support status: ", e);
            PlatformUtils.logException(e, "Error fetching BillingStatus");
            status = BillingStatus.UNKNOWN;
        }

        return status;
    }

    /**
     * Replays every owned in-app purchase to observers through notifyPurchaseStateChanged; the
     * consume call itself is made in consumePurchase.
     */
    public void consumeAllPurchased() {
        if (isBillingServiceBound() && getActivity() != null) {
            try {
                Bundle ownedItems = billingService.a(3, getActivity().getPackageName(), "inapp", null);
                if (ownedItems.getInt("RESPONSE_CODE") == 0) {
                    ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                    // The data and signature lists are parallel, so entry i of one pairs with
                    // entry i of the other; the counter keeps them aligned while the loop walks
                    // the data list.
                    int i = 0;
                    for (String ignored : purchaseDataList) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        i++;
                        // A pair for which BillingController.a returns false is logged and
                        // skipped, and the loop goes on with the next entry.
                        if (!BillingController.a(purchaseData, signature)) {
                            NativeCrashReporter.log("Google owned purchase signature doesn't match", false);
                            Log.e(LOG_TAG_BILLING, "Signature doesn't match");
                            continue;
                        }
                        // A parse failure here throws out of the loop, so entries after a
                        // malformed one are not delivered; the catch below only logs.
                        JSONObject purchaseDataJsonObject = new JSONObject(purchaseData);
                        Transaction transaction = Transaction.parse(purchaseDataJsonObject);
                        transaction.updateDeveloperPayload(purchaseData, signature);
                        notifyPurchaseStateChanged(transaction);
                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG_BILLING, "Error fetching purchases: ", e);
                PlatformUtils.logException(e, "Error fetching Google purchases");
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG_BILLING, "BIlling Controller hasn't been initialized! " + billingService + " , " + getActivity());
            NativeCrashReporter.log("Attempting to consume Google purchases before initializing our billing service!", false);
        }
    }

    /**
     * Expects a JSON wrapper whose signedData string holds the purchase JSON the store returned,
     * such as {"signedData":"{...}"}. Returns true only when the store answers 0, and false when
     * unbound, on malformed input, or on any store error code.
     */
    public boolean consumePurchase(String signedJsonData) {
        boolean result = false;
        try {
            if (isBillingServiceBound() && getActivity() != null) {
                JSONObject jsonContainer = new JSONObject(signedJsonData);
                String jsonData = jsonContainer.getString("signedData");  //contents of signedData contained the same json data returned by a google purchase
                Transaction purchase = Transaction.parse(new JSONObject(jsonData));

                int response = billingService.b(3, getActivity().getPackageName(), purchase.i);
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    result = true;
                } else {
                    NativeCrashReporter.log("Error consuming Google purchase: " + ResponseCode.b(response).toString(), false);
                }
            }
        } catch (Exception e) {
            PlatformUtils.logException(e, "Error consuming Google product");
        }

        return result;
    }

    /**
     * The host activity must forward its results here; only request code 1001 is handled, and the
     * return value tells whether a purchase reached the observers.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        if (requestCode == REQUEST_CODE_BUY) {
            // A missing intent or a missing extra counts as code 0, so the outcome then depends on
            // resultCode alone.
            int responseCode = data != null ? data.getIntExtra("RESPONSE_CODE", 0) : 0;
            Log.w(LOG_TAG_BILLING, "BillingController responseCode: " + responseCode + " resultCode" + resultCode);

            if (resultCode == Activity.RESULT_OK && BillingRequest.ResponseCode.a(responseCode)) {
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                Transaction transaction;
                try {
                    JSONObject jsonObject = new JSONObject(purchaseData);
                    transaction = Transaction.parse(jsonObject);
                    transaction.updateDeveloperPayload(purchaseData, dataSignature);
                    // The transaction is built before this check so that a rejected pair can still
                    // be reported using the transaction's own fields.
                    if (!BillingController.a(purchaseData, dataSignature)) {
                        NativeCrashReporter.log("Google purchase signature doesn't match", false);
                        Log.e(LOG_TAG_BILLING, "Signature doesn't match");
                        // A rejected pair is reported as a user cancellation, so observers never
                        // receive it as a purchase state change.
                        notifyRequestPurchaseResponse(transaction.h, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
                    } else {
                        Log.w(LOG_TAG_BILLING, "processing sucessful purchase " + transaction.toString());
                        notifyPurchaseStateChanged(transaction);
                        result = true;
                    }
                } catch (JSONException e) {
                    PlatformUtils.logException(e, "Failed to parse Google purchase data");
                    Log.w(LOG_TAG_BILLING, "Failed to parse purchase data");
                    e.printStackTrace();
                }
            } else {
                // Every failure or cancellation is reported to observers as RESULT_USER_CANCELED;
                // only codes other than a user cancel are also sent to the crash log.
                ResponseCode code = ResponseCode.b(responseCode);
                if (code != BillingRequest.ResponseCode.RESULT_USER_CANCELED) {
                    NativeCrashReporter.log("Google purchase failed with response code " + code.toString(), false);
                }
                notifyRequestPurchaseResponse("1010", BillingRequest.ResponseCode.RESULT_USER_CANCELED);
            }
        }

        return result;
    }

    /**
     * Returns the first entry of the store's details list as JSON. It returns null when unbound,
     * when the store answers a non-zero code, or when the call or parse throws; an empty details
     * list throws on get(0), is caught, and also gives null.
     */
    public JSONObject queryItemInfo(String sku) {
        if (isBillingServiceBound() && getActivity() != null) {
            ArrayList<String> skuList = new ArrayList();
            skuList.add(sku);
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            try {
                Bundle skuDetails = billingService.getSkuDetails(3, getActivity().getPackageName(), "inapp", querySkus);
                if (skuDetails.getInt("RESPONSE_CODE") == 0) {
                    ArrayList<String> products = skuDetails.getStringArrayList("DETAILS_LIST");
                    JSONObject itemInfo = new JSONObject((String) products.get(0));
                    Log.w(LOG_TAG_BILLING, "Got item info: " + itemInfo.toString());
                    return itemInfo;
                } else {
                    NativeCrashReporter.log("Failed to get item info for Google sku " + sku, false);
                }
            } catch (Exception e) {
                PlatformUtils.logException(e, "Failed to get item info for Google sku " + sku);
            }

        }
        return null;
    }

    /**
     * Always returns null; results go out through PlatformUtils.onGotProductDetailsCallback, once
     * per batch of at most 20 ids, and an empty list sends no callback at all.
     */
    public JSONObject queryItemInfos(ArrayList skus) {
        if (!isBillingServiceBound() || getActivity() == null) {
            return null;
        }

        // One Bundle is reused across batches; each pass overwrites its ITEM_ID_LIST entry.
        Bundle querySkus = new Bundle();
        int start = 0;
        // With 45 ids the batches are 0 to 20, 20 to 40 and 40 to 45: after each pass start grows
        // by 20 and end becomes min(end + 20, 45), and the loop stops once start reaches 60.
        int end = Math.min(PRODUCT_IDS_BATCH_LIMIT, skus.size());

        // Query the store in batches, reporting each batch separately
        while (start < skus.size()) {
            JSONArray jsonProductDetailsArray = new JSONArray();
            ArrayList<String> skuList = new ArrayList<String>();
            for (int i = start; i < end; i++) {
                skuList.add((String)skus.get(i));
            }
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            Log.w(LOG_TAG_BILLING, "querySkus: " + querySkus);
            try {
                JSONObject jsonResponse = new JSONObject();

                Bundle skuDetails = billingService.getSkuDetails(3, getActivity().getPackageName(), "inapp",querySkus);
                int response = skuDetails.getInt("RESPONSE_CODE");
                if (ResponseCode.a(response)) {
                    ArrayList<String> productDetailsStrings = skuDetails.getStringArrayList("DETAILS_LIST");
                    for (String s : productDetailsStrings) {
                        JSONObject productDetails = new JSONObject(s);
                        jsonProductDetailsArray.put(productDetails);
                    }
                } else {
                    // A failed batch still sends a callback, with an empty products array.
                    Log.e("BPC_BILLINGCONTROLLER", "Failed to get product details. Error code: " + response);
                }
                Log.w("BPC_BILLINGCONTROLLER", "Sending back product details to griffin: " + jsonProductDetailsArray.toString());
                jsonResponse.put("products", jsonProductDetailsArray);
                PlatformUtils.onGotProductDetailsCallback(jsonResponse.toString());
            } catch (Exception e) {
                // An exception skips the callback for this batch only; later batches are still
                // queried.
                PlatformUtils.logException(e, "Error getting Google product details");
            }

            start = start + PRODUCT_IDS_BATCH_LIMIT;
            end = Math.min(end + PRODUCT_IDS_BATCH_LIMIT, skus.size());
        }
        return null;
    }

    /**
     * Returns the store's formatted price string, or an empty string whenever it cannot be
     * obtained, so callers must treat "" as unknown.
     */
    public String queryLocalizedItemPrice(String sku) {
        JSONObject itemInfo = queryItemInfo(sku);
        String price = "";

        try {
            if (itemInfo != null) {
                price = itemInfo.getString("price");
            } else {
                NativeCrashReporter.log("Failed to get price for Google sku " + sku, false);
            }
        } catch (Exception e) {
            PlatformUtils.logException(e, "Failed to get price for Google sku " + sku);
        }

        return price;
    }

    public void registerObserver(a_2 observer) {
        this.observers.add(observer);
    }

    /**
     * Binds with an explicit package so the intent targets only the Play Store app. Binding is
     * asynchronous, and a failure here is only logged, leaving the controller unbound.
     */
    public GoogleBillingController(Activity restoreFromActivity) {
        this.activityRef = new WeakReference(restoreFromActivity);

        try {
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            PlatformUtils.logException(e, "Could not bind Google IAB3 Service");
        }
    }

    /**
     * Returns true once the store's buy screen is launched, not when the purchase completes; the
     * outcome arrives later through onActivityResult under REQUEST_CODE_BUY.
     */
    public boolean requestPurchase(String sku) {
        if (isBillingServiceBound() && getActivity() != null) {
            try {
                Bundle buyIntentBundle = billingService.a(3, getActivity().getPackageName(), sku,"inapp", "");
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                Log.w(LOG_TAG_BILLING, "pending intent: " + pendingIntent);
                getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(),
                        REQUEST_CODE_BUY, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));

                return true;
            } catch (Exception e) {
                PlatformUtils.logException(e, "Error while making Google purchase of sku " + sku);
                Log.e(LOG_TAG_BILLING, "Error while making a purchase: ", e);
                e.printStackTrace();
                // A failure to launch the buy screen is reported to observers as
                // RESULT_DEVELOPER_ERROR, while the unbound case below notifies no observer and
                // only returns false.
                notifyRequestPurchaseResponse("1010", ResponseCode.RESULT_DEVELOPER_ERROR);
            }
        } else {
            Log.w(LOG_TAG_BILLING, "purchase request made with uninitialized service");
            NativeCrashReporter.log("Attempted to make Google purchase with uninitialized service", false);
        }
        return false;
    }

    public boolean unregisterObserver(a_2 observer) {
        return this.observers.remove(observer);
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * UNKNOWN covers every case where the store could not be asked or did not answer.
     */
    public enum BillingStatus {
        UNKNOWN,
        SUPPORTED,
        UNSUPPORTED
    }
}
