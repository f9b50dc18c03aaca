/*
 * Receives Amazon in-app purchasing callbacks and turns product data into a JSON array of SKU
 * strings for the platform layer. The constructor loads a saved cursor offset from the default
 * shared preferences and logs it when one is present. Each Amazon model call goes through a
 * safedk_ wrapper that logs the call, checks whether the Amazon IAP SDK is enabled and times the
 * real call between startMeasure and stopMeasure. When the SDK is disabled, the wrapper instead
 * returns whatever DexBridge.generateEmptyObject gives for the declared type.
 */
package com.quaratra.griffin;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class AmazonPurchasingListener implements PurchasingListener {
    /**
     * Null when no "offset" preference has ever been stored.
     */
    public String offset;

    public AmazonPurchasingListener(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        offset = preferences.getString("offset", null);

        if (offset != null) {
            Log.i("AmazonPurchasingListener", "cursor offset: " + offset);
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        Log.i("AmazonPurchasingListener", "onGetUserIdResponse:" + response);

        safedk_UserDataResponse_getRequestStatus_10e10548932c8cea6e12cab4c7d42a00(response);
        safedk_getSField_UserDataResponse$RequestStatus_SUCCESSFUL_4bf1c65c12aa7cd489faf998713545e2();
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse response) {
        Log.i("AmazonPurchasingListener", "onProductDataResponse: " + safedk_ProductDataResponse_toString_3cace18d1e727361907b44a44a46a363(response));

        // Holds only the SKU keys, in the order the map's keySet iterates them; product details
        // are not added.
        JSONArray valid = new JSONArray();

        Map productData = safedk_ProductDataResponse_getProductData_7e80a6860bcd99981adac804e62b1535(response);
        // Unchecked cast: the raw Map returned by the wrapper is treated as keyed by SKU strings.
        Set<String> sku = (Set<String>) productData.keySet();
        for (String key : sku) {
            final Product product = (Product) productData.get(key);
            valid.put(key);
        }

        // Passes the JSON text to PlatformUtils. For example, SKUs gold and gems give
        // ["gold","gems"], and a response with no products gives "[]".
        PlatformUtils.onProductsLoadedCallback(valid.toString());
    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse r) {}

    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse r) {}

    /**
     * Returns the response's map from SKU to Product, timed. When the SDK is disabled it returns
     * the generateEmptyObject placeholder, and onProductDataResponse then iterates that
     * placeholder.
     */
    public static Map safedk_ProductDataResponse_getProductData_7e80a6860bcd99981adac804e62b1535(ProductDataResponse p0) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/ProductDataResponse;->getProductData()Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/ProductDataResponse;->getProductData()Ljava/util/Map;");
        Map<String, Product> productData = p0.getProductData();
        instance.stopMeasure("Lcom/amazon/device/iap/model/ProductDataResponse;->getProductData()Ljava/util/Map;");
        return productData;
    }

    /**
     * Produces the string form of the response, which onProductDataResponse uses only for its log
     * line.
     */
    public static String safedk_ProductDataResponse_toString_3cace18d1e727361907b44a44a46a363(ProductDataResponse p0) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/ProductDataResponse;->toString()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/ProductDataResponse;->toString()Ljava/lang/String;");
        String s = p0.toString();
        instance.stopMeasure("Lcom/amazon/device/iap/model/ProductDataResponse;->toString()Ljava/lang/String;");
        return s;
    }

    /**
     * Returns the request status, or a generateEmptyObject placeholder of the enum type when the
     * SDK is disabled.
     */
    public static UserDataResponse.RequestStatus safedk_UserDataResponse_getRequestStatus_10e10548932c8cea6e12cab4c7d42a00(UserDataResponse p0) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/UserDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (UserDataResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/UserDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        UserDataResponse.RequestStatus requestStatus = p0.getRequestStatus();
        instance.stopMeasure("Lcom/amazon/device/iap/model/UserDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        return requestStatus;
    }

    /**
     * Reads the SUCCESSFUL constant with the same enabled check and timing as the other wrappers.
     */
    public static UserDataResponse.RequestStatus safedk_getSField_UserDataResponse$RequestStatus_SUCCESSFUL_4bf1c65c12aa7cd489faf998713545e2() {
        Logger.d("AmazonInAppPurchase|SafeDK: SField> Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (UserDataResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        UserDataResponse.RequestStatus status = UserDataResponse.RequestStatus.SUCCESSFUL;
        instance.stopMeasure("Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        return status;
    }
}
