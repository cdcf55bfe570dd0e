package com.valneria.tasteofhome.bis.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valneria.tasteofhome.comment.event.WxPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Hands the payment data the shop server returns to the payment service and hands its answer
 * back. Alipay answers through the caller's Handler: what 1 with the raw result text (read it with
 * PayResult), what -1 with a message. WeChat answers through a WxPayEvent on the EventBus
 * (errCode 0 paid, -1 failed, -2 cancelled), or what -1 on the Handler when the data is unusable.
 */
public class PayUtils {

    public static final int WHAT_ALIPAY_RESULT = 1;
    public static final int WHAT_ERROR = -1;

    /**
     * Alipay with the order text signed by the server. The service is called off the main thread,
     * as it blocks until the user has paid or left.
     */
    public static void aliPay(final Activity activity, final Handler handler, final String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            handler.obtainMessage(WHAT_ERROR, "支付信息错误").sendToTarget();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                handler.obtainMessage(WHAT_ALIPAY_RESULT, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Alipay with an order text built here from the goods and the server's trade number and
     * notify address.
     */
    public static void aliPay(Activity activity, Handler handler, String subject, String body, String price,
                              String notifyUrl, String outTradeNo) {
        if (TextUtils.isEmpty(outTradeNo) || TextUtils.isEmpty(notifyUrl)) {
            handler.obtainMessage(WHAT_ERROR, "支付信息错误").sendToTarget();
            return;
        }
        String orderInfo = "out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        aliPay(activity, handler, orderInfo);
    }

    /**
     * WeChat pay with the request fields the server prepared (appid, partnerid, prepayid, package,
     * noncestr, timestamp, sign). The answer is posted as a WxPayEvent.
     */
    public static void wxPay(Handler handler, String data) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(data);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            handler.obtainMessage(WHAT_ERROR, "微信支付信息错误").sendToTarget();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(req.appId);
        api.sendReq(req, new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp resp) {
                WxPayEvent event = new WxPayEvent();
                event.setErrCode(resp.errCode);
                event.setErrStr(resp.errStr);
                event.setTransaction(resp.transaction);
                event.setOpenId(resp.openId);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or 127.0.0.1 when it has none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
