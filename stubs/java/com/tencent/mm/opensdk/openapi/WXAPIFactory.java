// Stand-in for WeChat pay (com.tencent.mm.opensdk), part of the payment service stand-in (see
// paystandin.PayStandIn). It pays nothing: every request ALWAYS gets errCode -2 (not paid), unless
// test code has turned on PayStandIn.answerPaidInTests (then 0). The answer reaches the handler on
// the main thread after sendReq has returned, as WeChat's own answer comes back later.
package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import paystandin.PayStandIn;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req, final IWXAPIEventHandler handler) {
                final BaseResp resp = new BaseResp();
                if (PayStandIn.answersPaid()) {
                    resp.errCode = 0;
                } else {
                    resp.errCode = -2;
                    resp.errStr = "支付服务替身：未支付";
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResp(resp);
                    }
                });
                return true;
            }
        };
    }
}
