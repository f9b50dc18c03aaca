/*
 * Wraps the Google Play Billing client for the game: it connects to the store, caches product
 * details, sends product and purchase data back to the game as JSON strings through PlatformUtils,
 * and consumes purchase tokens. Every store call goes through runWhenConnected, which runs the
 * request at once or after a fresh connection succeeds. Product loading is a two-part query:
 * in-app and subscription details arrive in separate callbacks that fill one shared map, and
 * whichever finishes last builds and sends the combined JSON. Purchases, whether new from the
 * purchase flow or restored by queryPurchases, pass through onPurchasesUpdated, have their
 * signature checked, and are sent on with an m_state value. The cached details must be loaded
 * before initiatePurchaseFlow or queryLocalizedItemPrice can find a product.
 */
package com.quaratra.griffin.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformCrashlytics;
import com.quaratra.griffin.PlatformUtils;

import java.io.IOException;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the client's PurchasesUpdatedListener, so results of a launched purchase flow
 * arrive in onPurchasesUpdated rather than as a return value.
 */
public class BillingManager implements PurchasesUpdatedListener
{
    /**
     * Used as the Context for the client, the Activity for launching the purchase flow, and the
     * source of the public key for signature checks.
     */
    private final GameActivity activity;
    /**
     * Set to null by destroy once the connection is ended; the other methods use it without
     * checking, apart from the purchase query callback.
     */
    private BillingClient billingClient;
    /**
     * Cache keyed by product id, cleared at the start of each details query and filled by both the
     * in-app and subscription handlers; the price lookup and the purchase flow read it.
     */
    private final HashMap<String, ProductDetails> productDetailsById = new HashMap<>();
    /**
     * True after a setup callback reports OK and false again after a disconnect; runWhenConnected
     * uses it to decide whether to reconnect first.
     */
    private boolean connected;
    /**
     * Stays -1 until the first setup callback finishes, after which it holds the last setup
     * response code, whether or not that was OK.
     */
    private int billingClientResponseCode = -1;
    /**
     * Created lazily on the first consume and never cleared, so it remembers every token this
     * instance has been asked to consume.
     */
    private Set consumeTokens;
    /**
     * Together with subsQueryDone, tracks which half of the current details query has been stored;
     * the handler that finds both true sends the product JSON.
     */
    private boolean inAppQueryDone;
    private boolean subsQueryDone;

    /**
     * Builds the client with pending purchases enabled for one-time products, so purchases can
     * come back in the PENDING state as well as PURCHASED.
     */
    public BillingManager(GameActivity activity)
    {
        this.activity = activity;
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        // Connects right away; the success action only logs, so the first real request relies on
        // connected already being true or on runWhenConnected reconnecting.
        startServiceConnection(
                () -> {
                    Log.d(
                            "BPC_GoogleBilling",
                            "Billing client is ready: " + billingClient.isReady());
                });
    }

    public Context getContext()
    {
        return this.activity;
    }

    public int getBillingClientResponseCode()
    {
        return billingClientResponseCode;
    }

    /**
     * Setup runs asynchronously; executeOnSuccess runs inside the setup callback and only when the
     * response code is OK, so a failed setup drops it without running it.
     */
    public void startServiceConnection(final Runnable executeOnSuccess)
    {
        billingClient.startConnection(
                new BillingClientStateListener()
                {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult)
                    {
                        Log.e(
                                "BPC_GoogleBilling",
                                "Setup finished. Response code: " + billingResult.getResponseCode());

                        if (billingResult.getResponseCode() == BillingResponseCode.OK)
                        {
                            // Must be set before the success action runs, so a request inside that
                            // action which calls runWhenConnected again runs directly instead of
                            // starting another connection.
                            connected = true;
                            if (executeOnSuccess != null)
                            {
                                executeOnSuccess.run();
                            }
                        }
                        else
                        {
                            Log.e("BPC_GoogleBilling",
                                    "GoogleBillingManager::onBillingSetupFinished() error: " + billingResult.getDebugMessage());
                            PlatformCrashlytics.addLog("GBM::startServiceConnection(): " + billingResult.getDebugMessage() + " : " + billingResult.getResponseCode());
                        }

                        // Recorded after the success action has run, so code inside that action
                        // still sees the previous value from getBillingClientResponseCode.
                        billingClientResponseCode = billingResult.getResponseCode();
                    }

                    @Override
                    public void onBillingServiceDisconnected()
                    {
                        // Only the flag is cleared; no reconnect happens here, and the next
                        // runWhenConnected call reconnects instead.
                        connected = false;
                    }
                });
    }

    /**
     * When connected, the runnable runs on the caller's thread; otherwise it runs later in the
     * setup callback, and never if that setup fails.
     */
    private void runWhenConnected(final Runnable runnable)
    {
        if (connected)
        {
            runnable.run();
        }
        else
        {
            startServiceConnection(runnable);
        }
    }

    /**
     * Returns the store's formatted one-time price, or an empty string when the product is not
     * cached or has no one-time offer details, such as a subscription; both cases are reported
     * rather than thrown.
     */
    public String queryLocalizedItemPrice(String itemSKU)
    {
        ProductDetails productDetails = productDetailsById.get(itemSKU);
        String formattedPrice = "";
        if (productDetails != null)
        {
            Log.d("BPC_GoogleBilling", "Found product " + itemSKU);
            try
            {
                // For a product without one-time offer details the next line throws, and the catch
                // below logs it and leaves the empty string as the result.
                ProductDetails.OneTimePurchaseOfferDetails details = productDetails.getOneTimePurchaseOfferDetails();
                formattedPrice = details.getFormattedPrice();
            }
            catch (Exception e)
            {
                PlatformCrashlytics.logException(e, "queryLocalizedItemPrice:" + itemSKU);
            }
        }
        else
        {
            Log.e("BPC_GoogleBilling", "queryLocalizedItemPrice: Unable to find sku " + itemSKU);
            PlatformCrashlytics.reportError("GBM::queryLocalizedItemPrice: Unable to find productDetails for " + itemSKU, "", 0);
        }
        return formattedPrice;
    }

    /**
     * Results are not returned; they are delivered later through PlatformUtils.onProductsLoaded
     * once both halves are stored.
     */
    public void querySkuDetailsAsync(final List<String> inAppSkuList, final List<String> subsSkuList)
    {
        runWhenConnected(
                () -> {
                    // Clearing inside the runnable means stale details are dropped only when the
                    // new query actually starts.
                    productDetailsById.clear();
                    // An empty list counts as already done, so with no in-app products the
                    // subscription callback alone triggers the notification; with both lists empty
                    // nothing is queried and no notification is sent.
                    inAppQueryDone = inAppSkuList.isEmpty();
                    subsQueryDone = subsSkuList.isEmpty();

                    // An empty list is not queried: the library refuses an empty product list.
                    if (!inAppSkuList.isEmpty())
                    {
                        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                        for (String inApp : inAppSkuList)
                        {
                            products.add(
                                    QueryProductDetailsParams.Product.newBuilder().setProductId(inApp).setProductType(BillingClient.ProductType.INAPP).build()
                            );
                        }
                        QueryProductDetailsParams.Builder paramsBuilder =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(products);
                        QueryProductDetailsParams params = paramsBuilder.build();
                        // The lambda's second argument is the query result object whose product
                        // list is passed on; it holds details for both product types despite its
                        // name.
                        billingClient.queryProductDetailsAsync(params, (result, querySubscriptionResult) ->
                        {
                            onInAppDetailsQueried(result, querySubscriptionResult.getProductDetailsList());
                        });
                    }

                    if (!subsSkuList.isEmpty())
                    {
                        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                        for (String subs : subsSkuList)
                        {
                            products.add(
                                    QueryProductDetailsParams.Product.newBuilder().setProductId(subs).setProductType(BillingClient.ProductType.SUBS).build()
                            );
                        }
                        QueryProductDetailsParams.Builder paramsBuilder =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(products);
                        QueryProductDetailsParams params = paramsBuilder.build();
                        // Runs independently of the in-app query, so either callback may arrive
                        // first.
                        billingClient.queryProductDetailsAsync(params, (result, querySubscriptionResult) ->
                        {
                            onSubsDetailsQueried(result, querySubscriptionResult.getProductDetailsList());
                        });
                    }
                });
    }

    /**
     * Kept as a separate step so the callback lambdas stay small; it passes the list straight to
     * the handler.
     */
    private void onInAppDetailsQueried(BillingResult result, List<ProductDetails> productDetails)
    {
         handleInAppDetailsResponse(result, productDetails);
    }

    private void onSubsDetailsQueried(BillingResult result, List<ProductDetails> productDetails)
    {
        handleSubsDetailsResponse(result, productDetails);
    }

    /**
     * Only in-app purchases are queried. Owned purchases are fed through onPurchasesUpdated, so
     * restored purchases get the same signature check and game callback as new ones.
     */
    public void queryPurchases()
    {
        runWhenConnected(
                () ->
                {
                    Log.i("BPC_GoogleBilling", "Query purchases");
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                            new PurchasesResponseListener()
                            {
                                @Override
                                public void onQueryPurchasesResponse(
                                        BillingResult billingResult,
                                        List<Purchase> purchases)
                                {

                                    // A failed query is reported and produces no game callback,
                                    // unlike a failed purchase flow, which sends ERROR.
                                    if (billingClient == null || billingResult.getResponseCode() != BillingResponseCode.OK)
                                    {
                                        Log.d(
                                                "BPC_GoogleBilling",
                                                "Billing client was null or result code ("
                                                        + billingResult.getResponseCode()
                                                        + ") was bad - quitting");
                                        Log.d("BPC_GoogleBilling", "error msg: " + billingResult.getDebugMessage());
                                        PlatformCrashlytics.reportError("GBM::onQueryPurchasesFinished(): " + billingResult.getDebugMessage() + " : " + billingResult.getResponseCode(), "", 0);
                                        return;
                                    }

                                    // The outer instance is named because inside the anonymous
                                    // listener a plain call would look for the method on the
                                    // listener.
                                    BillingManager.this.onPurchasesUpdated(billingResult, purchases);
                                }
                            });
                });
    }

    /**
     * Builds one JSON object keyed by product id from every cached product and hands it to the
     * game as a string. For an in-app product the entry holds price, micros (990000 micros is 0.99
     * in the listed currency), currency code, title and description; for a subscription it holds
     * title, description and a subscription_offers object keyed by base plan id.
     */
    private void notifyProductsLoaded()
    {
        JSONObject skuDetailsJson = new JSONObject();
        Log.d("BPC_GoogleBilling", "Retrieved " + productDetailsById.size() + " skus");
        // Store currency is taken from an in-app product
        ProductDetails anyProduct = null;
        // Each product is built inside its own try, so a product whose data throws is logged and
        // left out while the others are still sent.
        for (ProductDetails productDetails : productDetailsById.values())
        {
            try
            {
                JSONObject sku = new JSONObject();

                if (productDetails.getProductType().equals(BillingClient.ProductType.INAPP))
                {
                    ProductDetails.OneTimePurchaseOfferDetails details = productDetails.getOneTimePurchaseOfferDetails();
                    // An in-app product without one-time offer details is still written, but as an
                    // empty object.
                    if (details != null)
                    {
                        // The last in-app product with offer details supplies the store currency.
                        anyProduct = productDetails;
                        sku.put("price_amount_micros", details.getPriceAmountMicros());
                        sku.put("price_currency_code", details.getPriceCurrencyCode());
                        sku.put("price", details.getFormattedPrice());
                        sku.put("description", productDetails.getDescription());
                        sku.put("title", productDetails.getTitle());
                    }
                }
                else if (productDetails.getProductType().equals(BillingClient.ProductType.SUBS))
                {
                    sku.put("description", productDetails.getDescription());
                    sku.put("title", productDetails.getTitle());
                    List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                    if (offers != null && !offers.isEmpty())
                    {
                        JSONObject offersJson = new JSONObject();
                        // Several offers can share a base plan id; they are merged into one
                        // object, so a free-trial offer and the plain base offer of the same plan
                        // end up side by side.
                        for (ProductDetails.SubscriptionOfferDetails offer : offers)
                        {
                            String error = null;
                            String offerId = offer.getBasePlanId();
                            JSONObject offerJson;
                            // The first offer seen for a base plan creates its object, later
                            // offers for that plan update the same one.
                            if (!offersJson.has(offerId))
                            {
                                offerJson = new JSONObject();
                                offersJson.put(offerId, offerJson);
                            }
                            else
                            {
                                offerJson = offersJson.getJSONObject(offerId);
                            }

                            List<ProductDetails.PricingPhase> pricePhases = offer.getPricingPhases().getPricingPhaseList();
                            // The checks below only record an error message; the offer is still
                            // written, and when several checks fail the last one's message is
                            // kept.
                            if (pricePhases.isEmpty())
                            {
                                error = "Empty pricing phases";
                            }
                            if (pricePhases.size() > 2)
                            {
                                error = "Too many pricing phases";
                            }
                            // Two phases are accepted only as a free introductory phase followed
                            // by the paid phase.
                            if (pricePhases.size() == 2)
                            {
                                if (pricePhases.get(0).getPriceAmountMicros() != 0)
                                    error = "Introductory offer is not free";
                            }
                            ProductDetails.PricingPhase pricePhase = pricePhases.get(0);
                            // Example: phases [0 micros for P1W, 4.99 for P1M] give free_period
                            // {W,1}, free_token, billing_period {M,1} and price 4.99 taken from
                            // the second phase.
                            if (pricePhase.getPriceAmountMicros() == 0)
                            {
                                offerJson.put("free_period", billingPeriodToJson(pricePhase.getBillingPeriod()));
                                offerJson.put("free_token", offer.getOfferToken());

                                pricePhase = pricePhases.get(1);
                                JSONObject payPeriodJson = billingPeriodToJson(pricePhase.getBillingPeriod());
                                // Periods are compared through their JSON text, so a trial offer
                                // and a base offer on the same plan must agree on the paid period
                                // or the plan is marked with an error.
                                if (offerJson.has("billing_period") && !offerJson.get("billing_period").toString().equals(payPeriodJson.toString()))
                                    error = "multiple billing periods defined";
                                offerJson.put("billing_period", payPeriodJson);
                                String price = pricePhase.getFormattedPrice();
                                // The formatted price strings must match exactly between offers on
                                // the same base plan, including currency symbol and spacing.
                                if (offerJson.has("price") && !offerJson.get("price").equals(price))
                                    error = "multiple prices defined";
                                offerJson.put("price", price);
                            }
                            else
                            {
                                // Without a free first phase this offer is the plain paid one; its
                                // token goes under offer_token, separate from the trial's
                                // free_token, so the game can choose either.
                                offerJson.put("offer_token", offer.getOfferToken());
                                JSONObject payPeriodJson = billingPeriodToJson(pricePhase.getBillingPeriod());
                                if (offerJson.has("billing_period") && !offerJson.get("billing_period").toString().equals(payPeriodJson.toString()))
                                    error = "multiple billing periods defined";
                                offerJson.put("billing_period", payPeriodJson);
                                String price = pricePhase.getFormattedPrice();
                                if (offerJson.has("price") && !offerJson.get("price").equals(price))
                                    error = "multiple prices defined";
                                offerJson.put("price", price);
                                offerJson.put("price_amount_micros", pricePhase.getPriceAmountMicros());
                                offerJson.put("price_currency_code", pricePhase.getPriceCurrencyCode());
                            }
                            if (error != null)
                            {
                                // The message gets the base plan id and the offer id appended, so
                                // it can be matched to the offer in the store listing.
                                error += ": " + offerId + "." + offer.getOfferId();
                                // The error is stored in the JSON sent to the game as well as
                                // reported, so the game can see which plan is affected.
                                offerJson.put("error", error);
                                Log.e("BPC_GoogleBilling", "handleSkuDetailsResponse error: " + error);
                                PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse()", error, 0);
                            }
                        }
                        sku.put("subscription_offers", offersJson);
                    }
                }

                skuDetailsJson.put(productDetails.getProductId(), sku);
            }
            catch (Exception e)
            {
                Log.e("BPC_GoogleBilling", "handleSkuDetailsResponse error: " + e.toString());
                PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse() json error", e.toString(), 0);
            }
        }
        // The store currency is set only when at least one in-app product had one-time offer
        // details; with subscriptions alone it is left unchanged.
        if (anyProduct != null)
        {
            PlatformUtils.setStoreCurrency(anyProduct.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
        }
        // Sent even when some products failed, so the game receives whatever could be built.
        PlatformUtils.onProductsLoaded(skuDetailsJson.toString());
    }

    /**
     * A non-OK result or an empty list leaves inAppQueryDone false, so no product JSON is sent for
     * this round unless a later query completes both halves.
     */
    private void handleInAppDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList)
    {
        int responseCode = result.getResponseCode();
        if (responseCode == BillingResponseCode.OK)
        {
            if (productDetailsList == null || productDetailsList.size() == 0)
            {
                PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse(): no skuDetails received", "", 0);
                return;
            }
            // Example of ordering: if the subscription details arrived first, subsQueryDone is
            // already true and this handler sends the combined JSON; otherwise the subscription
            // handler will.
            JSONObject skuDetailsJson = new JSONObject();
            Log.d("BPC_GoogleBilling", "Retrieved " + productDetailsList.size() + " skus");
            for (ProductDetails productDetails : productDetailsList)
            {
                productDetailsById.put(productDetails.getProductId(), productDetails);
            }
            inAppQueryDone = true;
            if (subsQueryDone)
                notifyProductsLoaded();
        }
        else
        {
            Log.d("BPC_GoogleBilling", "Unsuccessful skuDetails query. Error code: " + responseCode + ", " + result.getDebugMessage());
            PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse(): " + result.getDebugMessage() + " : " + responseCode, "", 0);
        }
    }
    /**
     * Mirrors the in-app handler: it stores into the same map and sends only when the in-app half
     * is already done.
     */
    private void handleSubsDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList)
    {
        int responseCode = result.getResponseCode();
        if (responseCode == BillingResponseCode.OK)
        {
            if (productDetailsList == null || productDetailsList.size() == 0)
            {
                PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse(): no skuDetails received", "", 0);
                return;
            }
            Log.d("BPC_GoogleBilling", "Retrieved " + productDetailsList.size() + " skus");
            for (ProductDetails productDetails : productDetailsList)
            {
                productDetailsById.put(productDetails.getProductId(), productDetails);
            }
            subsQueryDone = true;
            if (inAppQueryDone)
                notifyProductsLoaded();
        }
        else
        {
            Log.d("BPC_GoogleBilling", "Unsuccessful skuDetails query. Error code: " + responseCode + ", " + result.getDebugMessage());
            PlatformCrashlytics.reportError("GBM::handleSkuDetailsResponse(): " + result.getDebugMessage() + " : " + responseCode, "", 0);
        }
    }

    /**
     * Turns an ISO-8601 period into a unit and count, checking years, then months, then days.
     * Examples: "P1Y" gives Y,1; "P3M" gives M,3; "P1W" parses to 7 days and gives W,1; "P3D"
     * gives D,3. When years are present the other fields are not counted, so "P1Y6M" gives Y,1.
     */
    public JSONObject billingPeriodToJson(String period) throws JSONException
    {
        String unit;
        int count;
        // Period.parse throws DateTimeParseException on malformed text, which is not a
        // JSONException; in the product builder it is caught by that method's general catch.
        Period p = Period.parse(period);
        if (p.getYears() > 0)
        {
            count = p.getYears();
            unit = "Y";
        }
        else if (p.getMonths() > 0)
        {
            count = p.getMonths();
            unit = "M";
        }
        else if (p.getDays() % 7 == 0)
        {
            count = p.getDays() / 7;
            unit = "W";

        }
        else
        {
            count = p.getDays();
            unit = "D";
        }
        JSONObject json = new JSONObject();
        json.put("unit", unit);
        json.put("count", count);
        return json;
    }

    /**
     * A synchronous check on the current client; any non-OK code, including one caused by not
     * being connected, reads as unsupported.
     */
    public boolean areSubscriptionsSupported()
    {
        BillingResult response = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

        if (response.getResponseCode() != BillingResponseCode.OK)
        {
            Log.w(
                    "BPC_GoogleBilling",
                    "areSubscriptionsSupported() got an error response: " + response.getResponseCode());
        }
        return response.getResponseCode()
                == BillingResponseCode.OK;
    }

    /**
     * Verifies against the activity's public key; an IOException from the check is reported and
     * treated as a failed verification.
     */
    boolean verifyPurchaseSignature(String signedData, String signature)
    {
        try
        {
            return Security.verifyPurchase(activity.getPublicKey(), signedData, signature);
        }
        catch (IOException ex)
        {
            Log.d("BPC_GoogleBilling", "Got an exception trying to validate a purchase: " + ex);
            PlatformCrashlytics.reportError("GBM::verifyValidSignature(): exception", ex.toString(), 0);
            return false;
        }
    }

    /**
     * Sends the game a JSON object holding only m_state, such as CANCELLED or ERROR, with no
     * purchase data or receipt.
     */
    public void onPurchaseFailed(String state)
    {
        JSONObject purchaseJson = new JSONObject();
        try
        {
            // put with a string value can only throw here on a null key, so the callback is still
            // sent below, possibly with an empty object.
            purchaseJson.put("m_state", state);
        }
        catch (JSONException e)
        {
            Log.e("BPC_GoogleBilling", "Failed to create failure state description");
            PlatformCrashlytics.reportError("GBM::onPurchaseFailed() json error", e.toString(), 0);
        }
        PlatformUtils.onPurchaseCompleteCallback(purchaseJson.toString());
    }


    /**
     * Sends the purchase's original JSON plus m_state and m_receipt to the game. A non-null
     * stateOverride wins over the purchase state, so a failed signature check reports INVALID even
     * for a PURCHASED purchase; a purchase state other than PURCHASED or PENDING becomes ERROR.
     */
    public void onPurchaseStateChanged(Purchase billingPurchase, String stateOverride)
    {
        Log.d("BPC_GoogleBilling", "*** onPurchaseStateChanged: " + billingPurchase.getProducts() +
                " -> " + billingPurchase.getPurchaseState());
        Log.d("BPC_GoogleBilling", "*** callback received on: " +
                Thread.currentThread().toString());
        Log.d("BPC_GoogleBilling", "*** sending order data to griffin: "
                + billingPurchase.getOriginalJson());
        try
        {
            // Parsing the original JSON keeps every store field (order id, token, product ids) in
            // the object the game receives.
            JSONObject purchaseJson = new JSONObject(billingPurchase.getOriginalJson());
            if (stateOverride != null)
            {
                purchaseJson.put("m_state", stateOverride);
            }
            else if (billingPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
            {
                purchaseJson.put("m_state", "PURCHASED");
            }
            else if (billingPurchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
            {
                Log.d("BPC_GoogleBilling", "*** pending transaction " + billingPurchase.getProducts());
                purchaseJson.put("m_state", "PENDING");
            }
            else
            {
                purchaseJson.put("m_state", "ERROR");
            }
            JSONObject receiptJson = new JSONObject();
            receiptJson.put("signedData", billingPurchase.getOriginalJson());
            receiptJson.put("signature", billingPurchase.getSignature());
            // The receipt is stored as a JSON string rather than a nested object, so the game must
            // parse m_receipt a second time to read signedData and signature.
            purchaseJson.put("m_receipt", receiptJson.toString());
            Log.e("BPC_GoogleBilling", "*** purchaseJson " + purchaseJson.toString());
            PlatformUtils.onPurchaseCompleteCallback(purchaseJson.toString());
        }
        catch (JSONException e)
        {
            Log.d("BPC_GoogleBilling", "onPurchaseStateChanged: json error " + e.toString());
            PlatformCrashlytics.reportError("GoogleBillingManager::onPurchaseStateChanged() json error", e.toString(), 0);
        }
    }

    private void verifyAndHandlePurchase(Purchase purchase)
    {
        // Verification uses the exact original JSON the signature was made over; using a
        // re-serialized copy would change the bytes and fail the check.
        if (verifyPurchaseSignature(purchase.getOriginalJson(), purchase.getSignature()))
        {
            Log.d("BPC_GoogleBilling", "Got a verified purchase: " + purchase);
            onPurchaseStateChanged(purchase, null);
        }
        else
        {
            onPurchaseStateChanged(purchase, "INVALID");
        }
    }

    /**
     * Receives both purchase flow results and the forwarded owned-purchase query. On OK each
     * purchase is verified and sent individually; a cancel becomes CANCELLED and any other code
     * becomes ERROR, both without purchase data.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingResponseCode.OK)
        {
            for (Purchase purchase : purchases)
            {
                Log.d("BPC_GoogleBilling", "Purchase " + purchase.getProducts());
                verifyAndHandlePurchase(purchase);
            }
        }
        else if (responseCode == BillingResponseCode.USER_CANCELED)
        {
            onPurchaseFailed("CANCELLED");
        }
        else
        {
            Log.d("BPC_GoogleBilling", "onPurchasesUpdated() unknown response: " + responseCode + ", " + billingResult.getDebugMessage());
            PlatformCrashlytics.reportError("GBM::onPurchasesUpdated() : " + billingResult.getDebugMessage() + " : " + responseCode, "", 0);
            onPurchaseFailed("ERROR");
        }
    }

    /**
     * Needs the product's details cached by an earlier details query. offerToken selects a
     * subscription offer, such as the free_token or offer_token from the product JSON, and is left
     * off when null, as for in-app products.
     */
    public void initiatePurchaseFlow(final String productId, final String offerToken)
    {
        runWhenConnected(
                () ->
                {
                    ProductDetails productDetails = productDetailsById.get(productId);
                    if (productDetails != null)
                    {
                        Log.d("BPC_GoogleBilling", "Found product " + productId);
                        ProductDetailsParams.Builder productDetailsParamsListBuilder =
                                ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails);
                        if (offerToken != null)
                        {
                            productDetailsParamsListBuilder.setOfferToken(offerToken);
                        }
                        // The flow is launched for a single product.
                        ImmutableList productDetailsParamsList =
                                ImmutableList.of(
                                        productDetailsParamsListBuilder.build()
                                );

                        BillingFlowParams billingFlowParams =
                                BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .setObfuscatedAccountId(PlatformUtils.getObfuscatedPlayerId())
                                        .build();
                        // The outcome is not read here; it arrives later through
                        // onPurchasesUpdated.
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                    }
                    else
                    {
                        Log.d("BPC_GoogleBilling", "Unable to find product " + productId);
                        PlatformCrashlytics.reportError("GBM::initiatePurchaseFlow(): Unable to find cached productDetails for productId '" + productId + "'", "", 0);
                        // A missing cache entry is reported to the game as an ERROR purchase
                        // result, so the game is not left waiting for a callback.
                        onPurchaseFailed("ERROR");
                    }
                });
    }

    /**
     * Consumes a purchase token at most once per instance. The token is recorded before the
     * request is sent and stays recorded whatever the result, so a second call with the same token
     * is reported and returns without contacting the store.
     */
    public void consumeAsync(String purchaseToken)
    {
        Log.d("BPC_GoogleBilling", "Consuming token: " + purchaseToken);

        // A freshly created set cannot contain the token, so the duplicate check is only needed
        // when the set already exists.
        if (consumeTokens == null)
        {
            consumeTokens = new HashSet();
        }
        else if (consumeTokens.contains(purchaseToken))
        {
            PlatformCrashlytics.reportError("GBM::consumeAsync: attempting to consume token again", purchaseToken, 0);
            return;
        }

        consumeTokens.add(purchaseToken);

        final ConsumeResponseListener consumeListener = new ConsumeResponseListener()
        {
            @Override
            public void onConsumeResponse(final BillingResult result, final String purchaseToken)
            {
                int responseCode = result.getResponseCode();
                // Success is silent and failure is only reported; the game receives no consume
                // callback in either case.
                if (responseCode != BillingResponseCode.OK)
                {
                    Log.d("BPC_GoogleBilling", "Unsuccessful consume attempt. Error code: " + responseCode + ", " + result.getDebugMessage());
                    PlatformCrashlytics.reportError("GBM::onConsumeResponse(): " + result.getDebugMessage() + " : " + responseCode, purchaseToken, 0);
                }
            }
        };

        runWhenConnected(
                () ->
                {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    billingClient.consumeAsync(consumeParams, consumeListener);
                });
    }

    /**
     * Clears the cache and ends the connection only when the client reports ready; a client that
     * was never ready keeps its reference.
     */
    public void destroy()
    {
        productDetailsById.clear();
        if (billingClient != null && billingClient.isReady())
        {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
