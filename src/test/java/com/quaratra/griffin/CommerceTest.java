/*
 * Drives Play billing through PlatformUtils and BillingManager against TestBillingClient, and
 * reads the results from the logged native calls. setUp builds the game activity, swaps the
 * manager's billingClient field for a store holding three products, then clears the log, so each
 * test sees only its own calls. Purchase outcomes come from parsing the JSON argument of each
 * onPurchaseComplete line, and they appear only after the main looper is idled. Later tests cover
 * signatures made with a generated RSA key, a fresh billing start and the licence check.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestBillingClient;
import com.quaratra.griffin.billing.BillingManager;
import com.quaratra.griffin.billing.Security;
import com.quaratra.potter.HPGameActivity;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.NativeCalls;

/** Play billing through BillingManager, and the licence check. */
@RunWith(RobolectricTestRunner.class)
public class CommerceTest {
    /**
     * One-time price of 990000 micros, which is 0.99 EUR, shown as 0,99 €.
     */
    private static final String GEMS = "{\"productId\":\"gems\",\"type\":\"inapp\",\"title\":\"Gems\",\"name\":\"Gems\","
            + "\"description\":\"100 gems\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,"
            + "\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"0,99 €\"}}";
    /**
     * Two offers on base plan monthly: a trial whose first phase is free for one week (P1W, one
     * cycle) and then 4,99 € a month, and a plain offer at 4,99 € a month.
     */
    private static final String VIP = "{\"productId\":\"vip\",\"type\":\"subs\",\"title\":\"VIP\",\"name\":\"VIP\","
            + "\"description\":\"VIP pass\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\",\"offerId\":\"trial\","
            + "\"offerIdToken\":\"tok-trial\",\"offerTags\":[],\"pricingPhases\":["
            + "{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"Free\",\"billingPeriod\":\"P1W\",\"recurrenceMode\":2,\"billingCycleCount\":1},"
            + "{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"4,99 €\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}]},"
            + "{\"basePlanId\":\"monthly\",\"offerIdToken\":\"tok-plain\",\"offerTags\":[],\"pricingPhases\":["
            + "{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"EUR\",\"formattedPrice\":\"4,99 €\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}]}]}";
    /** An in-app product that the store lists without one-time offer details. */
    private static final String COINS = "{\"productId\":\"coins\",\"type\":\"inapp\",\"title\":\"Coins\",\"name\":\"Coins\",\"description\":\"\"}";
    /**
     * A purchase of gems with token tok-1; the consume test uses the same token.
     */
    private static final String BOUGHT = "{\"orderId\":\"GPA.1\",\"productId\":\"gems\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0}";
    /**
     * A new store is built and installed for each test in setUp.
     */
    private TestBillingClient store;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one string argument of a logged native call. */
    private static String argument(String call) {
        // Takes the text after the first quote and drops the last two characters, the closing
        // quote and parenthesis: Name("x") yields x, and any quotes inside are kept.
        return call.substring(call.indexOf('"') + 1, call.length() - 2);
    }

    private static List<String> purchaseStates() throws Exception {
        List<String> states = new ArrayList<>();
        for (String line : NativeCalls.lines()) {
            if (line.startsWith("PlatformUtils.onPurchaseComplete(")) {
                // The m_state of each completion, in log order.
                states.add(new JSONObject(argument(line)).getString("m_state"));
            }
        }
        return states;
    }

    @Before
    public void setUp() throws Exception {
        // The activity's setup must have filled PlatformUtils.billingManager, because its client
        // field is replaced next.
        Robolectric.buildActivity(HPGameActivity.class).setup();
        idle();
        store = new TestBillingClient();
        store.products.add(TestBillingClient.product(GEMS));
        store.products.add(TestBillingClient.product(VIP));
        store.products.add(TestBillingClient.product(COINS));
        // Read through reflection and made accessible, then set on the manager that PlatformUtils
        // holds.
        Field client = BillingManager.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(PlatformUtils.billingManager, store);
        // Cleared last, so calls made during setup do not shift the log positions the tests read.
        NativeCalls.clear();
    }

    @Test
    public void productsLoadIntoTheEngineWithTheirPrices() throws Exception {
        PlatformUtils.loadProductDetails(new ArrayList<>(Arrays.asList("gems", "coins")), new ArrayList<>(Arrays.asList("vip")));
        List<String> calls = NativeCalls.lines();
        // The currency line is logged first and the product JSON second.
        assertEquals("PlatformUtils.setStoreCurrency(\"EUR\")", calls.get(0));
        JSONObject loaded = new JSONObject(argument(calls.get(1)));
        assertEquals("0,99 €", loaded.getJSONObject("gems").getString("price"));
        // coins has no one-time offer details, so its entry is an empty object.
        assertEquals(0, loaded.getJSONObject("coins").length());
        // the trial offer and the plain offer of one base plan merge, both billing monthly
        JSONObject monthly = loaded.getJSONObject("vip").getJSONObject("subscription_offers").getJSONObject("monthly");
        assertFalse(monthly.has("error"));
        // The plain offer's token is kept as offer_token; the trial token is kept as free_token,
        // with its one-week free period (unit W, from P1W).
        assertEquals("tok-plain", monthly.getString("offer_token"));
        assertEquals("tok-trial", monthly.getString("free_token"));
        assertEquals("W", monthly.getJSONObject("free_period").getString("unit"));
        assertEquals("4,99 €", monthly.getString("price"));
        // The loaded price can also be looked up by product id afterwards.
        assertEquals("0,99 €", PlatformUtils.queryLocalizedItemPrice("gems"));
    }

    @Test
    public void anEmptyListLoadsOnlyTheOtherKind() throws Exception {
        PlatformUtils.loadProductDetails(new ArrayList<>(), new ArrayList<>(Arrays.asList("vip")));
        String loaded = NativeCalls.lines().get(0);
        // With the in-app list empty, the first logged call is already the product JSON starting
        // with vip; no currency line comes before it.
        assertTrue(loaded.startsWith("PlatformUtils.onProductsLoaded(\"{\"vip\""));
    }

    @Test
    public void purchaseResultsReachTheEngineThroughTheCommandBus() throws Exception {
        // gems is loaded before it is bought; the later request for unknown, which was never
        // loaded, is reported as ERROR.
        PlatformUtils.loadProductDetails(new ArrayList<>(Arrays.asList("gems")), new ArrayList<>());
        PlatformUtils.requestGooglePurchase("gems", null);
        // One flow was launched, and launching set GameActivity.backgroundLocked.
        assertEquals(1, store.launched);
        assertTrue(GameActivity.backgroundLocked);
        BillingManager billing = PlatformUtils.billingManager;
        // the store's answers, as the library hands them to its listener
        billing.onPurchasesUpdated(TestBillingClient.result(BillingResponseCode.OK),
                Collections.singletonList(new Purchase(BOUGHT, "bm90LWEtc2lnbmF0dXJl")));
        // A cancel and an error arrive with no purchase list.
        billing.onPurchasesUpdated(TestBillingClient.result(BillingResponseCode.USER_CANCELED), null);
        billing.onPurchasesUpdated(TestBillingClient.result(BillingResponseCode.ERROR), null);
        PlatformUtils.requestGooglePurchase("unknown", null);
        // Nothing is reported until the main looper runs, so the results are posted, not sent
        // during these calls.
        assertTrue(purchaseStates().isEmpty());
        idle();
        // the game's key is empty, so no signature verifies: the purchase is reported invalid
        assertEquals("[INVALID, CANCELLED, ERROR, ERROR]", purchaseStates().toString());
        // The purchase's signature is passed on unchanged inside the escaped JSON argument.
        assertTrue(NativeCalls.lines().toString().contains("\\\"signature\\\":\\\"bm90LWEtc2lnbmF0dXJl\\\""));
    }

    @Test
    public void consumeOnceAndRestoreOwnedPurchases() throws Exception {
        // The second consume of the same token never reaches the store, which records each call it
        // gets, so only one token shows.
        PlatformUtils.consumeGoogleTransaction("tok-1");
        PlatformUtils.consumeGoogleTransaction("tok-1");
        assertEquals("[tok-1]", store.consumed.toString());
        // Restoring reports the owned purchase exactly once, as INVALID.
        store.owned.add(new Purchase(BOUGHT, ""));
        PlatformUtils.confirmLastGoogleTransactions();
        idle();
        assertEquals("[INVALID]", purchaseStates().toString());
    }

    @Test
    public void signatureVerifiesOnlyWithTheSigningKey() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Signs the purchase JSON bytes with SHA1withRSA; the signature and the encoded public key
        // are then Base64 without line breaks.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(BOUGHT.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // The matching key verifies the untouched data; changing the product id in the data makes
        // the same signature fail.
        assertTrue(Security.verifyPurchase(key, BOUGHT, signature));
        assertFalse(Security.verifyPurchase(key, BOUGHT.replace("gems", "gold"), signature));
        assertFalse(Security.verifyPurchase("", BOUGHT, signature));
    }

    @Test
    public void theStoreHereAnswersUnpaid() throws Exception {
        PlatformUtils.initializeBilling(PlatformUtils.getActivity());
        idle();
        PlatformUtils.requestGooglePurchase("gems", null);
        idle();
        // No completion is logged for the request, not even an error.
        assertTrue(purchaseStates().isEmpty());
        // After this fresh initialisation the manager reports BILLING_UNAVAILABLE as its response
        // code.
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, PlatformUtils.billingManager.getBillingClientResponseCode());
    }

    @Test
    public void licenceCheckIsRefused() {
        // A second activity setup runs the licence check again, after setUp has cleared the log.
        Robolectric.buildActivity(HPGameActivity.class).setup();
        idle();
        // The refused check logs onLocaleReverted(0), and localeChangedCallback returns the same
        // 0.
        assertTrue(NativeCalls.lines().contains("PlatformUtils.onLocaleReverted(0)"));
        assertEquals(0, PlatformUtils.localeChangedCallback());
    }
}
