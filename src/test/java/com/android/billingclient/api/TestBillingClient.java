/*
 * Subclasses the billing client and answers on the caller's thread. Every result is built with
 * response code OK, isReady is true and the connection state is CONNECTED. Tests fill products and
 * owned before calling, and read launched and consumed afterwards. The static product and result
 * helpers build library objects from JSON and response codes. Operations this store does not model
 * throw UnsupportedOperationException, so a test that reaches one fails at once.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Test double of the Play billing client: a store that is connected, answers the products and the
 * owned purchases a test gives it, and records launched flows and consumed tokens.
 */
public class TestBillingClient extends BillingClient {
    /**
     * Returned by queryProductDetailsAsync, keeping only entries whose type matches the query.
     */
    public final List<ProductDetails> products = new ArrayList<>();
    /**
     * This same list, not a copy, goes to every queryPurchasesAsync listener, whatever the query
     * params are.
     */
    public final List<Purchase> owned = new ArrayList<>();
    /**
     * Tokens in the order consumeAsync received them; consuming a token twice records it twice.
     */
    public final List<String> consumed = new ArrayList<>();
    /**
     * Counts launchBillingFlow calls; launching produces no purchase result by itself.
     */
    public int launched;

    public static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static ProductDetails product(String json) throws JSONException {
        return new ProductDetails(json);
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // The listener is called before this method returns, so setup counts as finished at once.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails product : products) {
            // Only products whose type string equals the one the params yield are returned, in
            // insertion order; no match gives an empty list, still with OK.
            if (product.getProductType().equals(params.zzb())) {
                found.add(product);
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), QueryProductDetailsResult.create(found, new ArrayList<>()));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launched++;
        // Purchase results come only when a test calls the manager's onPurchasesUpdated itself.
        return result(BillingResponseCode.OK);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned);
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        consumed.add(params.getPurchaseToken());
        // Records the token and reports success whether or not any owned purchase carries it.
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
    }

    @Override
    public void endConnection() {
    }

    @Override
    public int getConnectionState() {
        return ConnectionState.CONNECTED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        throw new UnsupportedOperationException();
    }
}
