// Stand-in for WeChat pay's API (com.tencent.mm.opensdk), part of the payment service stand-in
// (see paystandin.PayStandIn). The answer to a request goes to the given handler.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean sendReq(PayReq req, IWXAPIEventHandler handler);
}
