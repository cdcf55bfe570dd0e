// Stand-in for WeChat pay's answer callback (com.tencent.mm.opensdk), part of the payment service
// stand-in (see paystandin.PayStandIn).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
