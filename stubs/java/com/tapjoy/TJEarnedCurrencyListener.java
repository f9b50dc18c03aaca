// Stand-in for the Tapjoy SDK (com.tapjoy, not served): told of currency the user has earned.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
