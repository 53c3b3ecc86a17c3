// Stand-in for the Alipay SDK PayTask (replaces the served AAR, which can't pay here): no payment can be made,
// so every payment answers as cancelled by the user (resultStatus 6001), i.e. unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer's status; only tests change it. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        return result;
    }
}
