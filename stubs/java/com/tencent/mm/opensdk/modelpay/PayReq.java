// Stand-in for WeChat pay's request (com.tencent.mm.opensdk), part of the payment service stand-in
// (see paystandin.PayStandIn): only the fields the app fills.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
