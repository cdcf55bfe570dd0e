// Stand-in for WeChat pay's answer (com.tencent.mm.opensdk), part of the payment service stand-in
// (see paystandin.PayStandIn). errCode: 0 paid, -1 failed, -2 cancelled.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
