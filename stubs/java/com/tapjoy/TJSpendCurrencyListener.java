// Stand-in for the Tapjoy SDK (com.tapjoy, not served): the answer of Tapjoy.spendCurrency.
package com.tapjoy;

public interface TJSpendCurrencyListener {
    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}
