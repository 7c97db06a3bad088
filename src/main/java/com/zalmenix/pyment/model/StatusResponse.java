/*
 * Gson target for the pay reply, where each field stays null when its key is absent. For example,
 * a refused payment from StandInServer carries only status and amount.
 */
package com.zalmenix.pyment.model;

public final class StatusResponse {
    private String errorCode;
    private String status;
    private String amount;
    private String transactionId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
