/*
 * Feeds a successful Amazon product data response with two consumable products straight into
 * AmazonPurchasingListener. It then waits until the engine is told the loaded SKUs, in the order
 * of the response.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.device.iap.internal.model.ProductBuilder;
import com.amazon.device.iap.internal.model.ProductDataResponseBuilder;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.RequestId;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.quaratra.potter.HPGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.NativeCalls;

/** The Amazon store's product response reaches native onProductsLoaded. */
@RunWith(RobolectricTestRunner.class)
public class AmazonPurchasingListenerTest {

    /**
     * A consumable product whose title and description are both its SKU.
     */
    private static Product product(String sku) {
        return new ProductBuilder().setSku(sku).setProductType(ProductType.CONSUMABLE).setTitle(sku)
                .setDescription(sku).setPrice("$0.99").setSmallIconUrl("icon.png").build();
    }

    @Test
    public void productResponseReachesNative() throws InterruptedException {
        GameActivity activity = Robolectric.buildActivity(HPGameActivity.class).setup().get();
        // Cleared after the activity's setup, so the log holds only calls caused by the listener.
        NativeCalls.clear();
        // Insertion order gems_1, gems_2 is the order the expected JSON array lists.
        Map<String, Product> products = new LinkedHashMap<>();
        products.put("gems_1", product("gems_1"));
        products.put("gems_2", product("gems_2"));
        ProductDataResponse response = new ProductDataResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(ProductDataResponse.RequestStatus.SUCCESSFUL).setProductData(products)
                .setUnavailableSkus(Collections.emptySet()).build();

        new AmazonPurchasingListener(activity).onProductDataResponse(response);
        // The expected log line has one string argument holding a JSON array of the SKUs.
        String call = "PlatformUtils.onProductsLoaded(\"[\"gems_1\",\"gems_2\"]\")";
        // The call can arrive through a posted task, so the loop polls up to 100 times at 20 ms,
        // idling the main looper each time.
        for (int i = 0; i < 100 && !NativeCalls.lines().contains(call); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(NativeCalls.lines().toString(), NativeCalls.lines().contains(call));
    }
}
