/*
 * Reads the resultStatus and result entries from a raw payment-result map. A null map leaves both
 * fields null, and a missing key leaves its own field null.
 */
package com.cynono.fighting.pay.payoff;

import java.util.Map;

/**
 * 支付宝支付结果: resultStatus 为 9000 时支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
