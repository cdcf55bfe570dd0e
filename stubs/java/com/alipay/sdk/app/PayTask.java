// Stand-in for the Alipay payment service (com.alipay.sdk.app.PayTask), which can't be had here.
// It pays nothing: pay() ALWAYS answers unpaid, "resultStatus={6001};memo={...};result={}", unless
// test code has turned on paystandin.PayStandIn.answerPaidInTests (then "resultStatus={9000}...").
package com.alipay.sdk.app;

import android.app.Activity;

import paystandin.PayStandIn;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers at once with the service's result text; the real service blocks, so call it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (PayStandIn.answersPaid()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={支付服务替身：未支付};result={}";
    }
}
