// Stand-in for the payment service (Alipay and WeChat pay), which can't be had here. The two SDK
// stand-ins (com.alipay.sdk.app.PayTask, com.tencent.mm.opensdk.*) ALWAYS answer unpaid: Alipay
// "resultStatus={6001};memo={...};result={}", WeChat errCode -2. This class holds the one switch
// that makes them answer paid; only test code (src/test) may turn it on. The app never does.
package paystandin;

public final class PayStandIn {

    private static volatile boolean answerPaid = false;

    private PayStandIn() {
    }

    /** Test hook, for code under src/test only: true makes both services answer paid. */
    public static void answerPaidInTests(boolean paid) {
        answerPaid = paid;
    }

    public static boolean answersPaid() {
        return answerPaid;
    }
}
