/*
 * Gson target for the balance reply; balance stays null if the JSON has no such key.
 */
package com.zalmenix.pyment.model;

public final class BalanceResponse {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
