/*
 * Walks checkout from the cart through the order-confirm screen to the commit, checking both the
 * screens and the draft order the server holds. checkOut logs in, opens the cart, waits for its
 * fragment and rows, selects shop 301's group and taps the balance button, returning the intent
 * that starts OrderConfirmActivity. Each option screen is opened from the captured request,
 * driven, and its result handed back with returnResult; the test then reads the confirm view and,
 * after commit(), the server's draft. commit() taps submit and returns the order_position extra of
 * the OrderActivity start, which is 1 after an unpaid answer and 2 after a paid one.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.CartFragment;
import com.valneria.tasteofhome.bis.cart.CartTestBase;
import com.valneria.tasteofhome.bis.recycle.activity.CartActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import paystandin.PayStandIn;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checking out shop 301's two cart lines (2 × 39.90 + 32.00 = 111.80, free delivery from 99) and
 * the order-confirm screen's options, each carried to the server by the commit. The payment
 * service answers unpaid.
 */
@Config(qualifiers = "h1200dp")
public class CheckoutTest extends CartTestBase {

    /**
     * Set by openConfirm; order(), commit() and choosePayMethod all read it.
     */
    OrderConfirmActivity confirm;

    /** Cart → select shop 301 → 结算 → the order-confirm screen it starts. */
    Intent checkOut() throws Exception {
        loginAsDemoUser();
        final CartActivity cartActivity = open(CartActivity.class, new Intent(context, CartActivity.class));
        // The cart fragment is added after the activity is set up, so its view is only read once
        // the fragment is found.
        waitFor(() -> cartActivity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        final View cart = cartActivity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        final ListView lines = (ListView) cart.findViewById(R.id.elv_cart);
        // row() only searches children already laid out, so the test waits for all five list
        // children first.
        waitFor(() -> lines.getChildCount() == 5);
        // Checking the shop's group box selects all of that shop's lines, 801 and 802.
        click(row(lines, "温州特产自营店"), R.id.cb_group);
        click(cart, R.id.tv_balance);
        // peekNextStartedActivity does not consume the start, so started() can still read and
        // check it afterwards.
        waitFor(() -> shadowOf(cartActivity).peekNextStartedActivity() != null);
        return started(cartActivity, OrderConfirmActivity.class);
    }

    OrderConfirmActivity openConfirm() throws Exception {
        confirm = open(OrderConfirmActivity.class, checkOut());
        return confirm;
    }

    View order() {
        // One shop is checked out, so the first child of the list is its order block.
        return confirm.lv.getChildAt(0);
    }

    ShopState.Order draft() {
        for (ShopState.Order o : server.state().orders) {
            if (o.userID.equals("10001") && o.cartIDs.contains("801")) {
                return o;
            }
        }
        throw new AssertionError("no order");
    }

    /** 提交订单, then the page the payment answer leads to. */
    int commit() {
        click(confirm, R.id.btn_commit);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The confirm screen finishes as soon as it hands over to the order list.
        assertTrue(confirm.isFinishing());
        // A default of -1 makes a missing extra fail the caller's assert instead of matching a
        // tab.
        return started(confirm, OrderActivity.class).getIntExtra("order_position", -1);
    }

    void click(android.app.Activity activity, int id) {
        click(activity.findViewById(id));
    }

    @Test
    public void checkOutOpensOrderConfirmWithTheDefaultAddress() throws Exception {
        Intent intent = checkOut();
        assertEquals("501", intent.getStringExtra("param_address_id"));
        // Cart IDs go out joined by ';', in the order the cart lists them: 802 before 801.
        assertEquals("802;801", intent.getStringExtra("param_cart_id"));
        openConfirm();
        assertEquals("浙江省温州市鹿城区五马街1号", confirm.tvAddress.getText().toString());
        assertEquals("温州特产自营店", text(order(), R.id.tv_shop_name));
        assertEquals("¥111.80", text(order(), R.id.tv_totall_money));
        // 111.80 is at least the 99 free-delivery threshold, so delivery costs 0.
        assertEquals("¥0", text(order(), R.id.tv_deliver_money));
        assertEquals("¥111.80", confirm.tvFooterMoney.getText().toString());
        assertEquals(0, draft().station);
        assertEquals("501", draft().addrID);
    }

    @Test
    public void commitWithLeaveWordsLeavesTheOrderUnpaidAndOpensTheUnpaidTab() throws Exception {
        openConfirm();
        ((EditText) order().findViewById(R.id.et_leave_words)).setText("请尽快发货");
        assertEquals(1, commit());
        assertEquals("订单支付失败", toast());
        ShopState.Order o = draft();
        // After an unpaid answer the order moves from station 0 to 1.
        assertEquals(1, o.station);
        assertEquals("请尽快发货", o.message);
        assertNull(cartLine("801"));
        // 803 was not in the checked-out IDs, so that line stays in the cart while 801 is removed.
        assertTrue(cartLine("803") != null);
    }

    @Test
    public void deliveryTimeIsChosenAndSent() throws Exception {
        openConfirm();
        click(order(), R.id.ll_deliver_time);
        ShadowActivity.IntentForResult request = request(confirm, DeliverTimeActivity.class);
        DeliverTimeActivity time = open(DeliverTimeActivity.class, request.intent);
        click(time, R.id.tv_date_weekend);
        click(time, R.id.tv_time_night);
        click(time, R.id.btn_deliver_time);
        returnResult(confirm, request, time);
        idle();
        // The confirm row shows only the chosen days, while the commit sends days and time joined
        // by a space.
        assertEquals("仅周末", text(order(), R.id.tv_deliver_time));
        commit();
        assertEquals("仅周末 晚上", draft().deliverTime);
    }

    @Test
    public void couponIsChosenThroughItsDetailAndOneAboveTheTierIsRefused() throws Exception {
        openConfirm();
        click(order(), R.id.ll_use_coupon);
        ShadowActivity.IntentForResult request = request(confirm, EnableVoucherActivity.class);
        final EnableVoucherActivity vouchers = open(EnableVoucherActivity.class, request.intent);
        // tap() item-clicks list children by index, so at least four children must be laid out
        // first.
        waitFor(() -> vouchers.lv.getChildCount() >= 4);
        // 111.80 allows a 5 yuan coupon, not the 10 yuan one
        VoucherTest.tap(vouchers, "602");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("您当前的订单不满足此券使用规则！", ((MaterialDialog) refused).getContentView().getText().toString());
        // The refused coupon leaves the list open, so the user can still pick another.
        assertFalse(vouchers.isFinishing());

        VoucherTest.tap(vouchers, "601");
        Intent detailIntent = started(vouchers, VoucherDetailActivity.class);
        VoucherDetailActivity detail = open(VoucherDetailActivity.class, detailIntent);
        assertEquals("5", detail.tvMoney.getText().toString());
        assertEquals("券号：601", detail.tvNum.getText().toString());
        click(detail, R.id.btn_voucher_use);
        assertTrue(detail.isFinishing());
        // Using a voucher from its detail in order mode starts EnableVoucherActivity again;
        // handing that intent to the open list, as a SINGLE_TOP start would, makes the list finish
        // with the choice as its result.
        newIntent(EnableVoucherActivity.class, started(detail, EnableVoucherActivity.class));
        assertTrue(vouchers.isFinishing());
        returnResult(confirm, request, vouchers);
        idle();
        assertEquals("-¥5.00", text(order(), R.id.tv_use_coupon));
        // 111.80 minus the 5.00 coupon gives 106.80.
        assertEquals("¥106.80", confirm.tvFooterMoney.getText().toString());
        commit();
        assertEquals("601", draft().couponID);
        assertEquals(5.0, draft().couponFee, 0.001);
    }

    @Test
    public void giftCardPaysTheWholeOrder() throws Exception {
        openConfirm();
        click(order(), R.id.ll_gift_card);
        ShadowActivity.IntentForResult request = request(confirm, OrderConfirmGiftCardActivity.class);
        final OrderConfirmGiftCardActivity card = open(OrderConfirmGiftCardActivity.class, request.intent);
        // The card balance arrives asynchronously, so the test waits for 150.00 before touching
        // the box.
        waitFor(() -> "¥150.00".equals(card.tvCardLeft.getText().toString()));
        assertFalse(card.cbUse.isChecked());
        assertEquals("¥111.80", card.tvNeedPrice.getText().toString());
        click(card.cbUse);
        assertEquals("¥0.00", card.tvNeedPrice.getText().toString());
        // With the card in use, 111.80 is paid from 150.00: nothing remains to pay and 150.00 −
        // 111.80 = 38.20 stays on the card.
        assertEquals("¥38.20", card.tvPriceLeft.getText().toString());
        click(card, R.id.btn_action);
        returnResult(confirm, request, card);
        idle();
        assertEquals("-¥111.80", text(order(), R.id.tv_gift_card));
        assertEquals("¥0", confirm.tvFooterMoney.getText().toString());

        ShopState.User user = server.state().user("10001");
        // A commit the server refuses is not shown as paid.
        user.giftCardMoney = 0;
        click(confirm, R.id.btn_commit);
        waitFor(() -> "礼品卡余额不足".equals(toast()));
        // The refused commit leaves the draft at station 0.
        assertEquals(0, draft().station);
        user.giftCardMoney = 150;
        click(confirm, R.id.btn_commit);
        // A fully card-paid order shows a MaterialDialog; OrderActivity starts only after it is
        // dismissed and the looper is idled.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(2, started(confirm, OrderActivity.class).getIntExtra("order_position", -1));
        assertEquals(2, draft().station);
        // The server deducts the order from the restored balance: 150 − 111.80 = 38.20.
        assertEquals(38.2, user.giftCardMoney, 0.001);
    }

    @Test
    public void invoiceNeedsATitle() throws Exception {
        openConfirm();
        assertEquals("不需要", text(order(), R.id.tv_use_invoice));
        click(order(), R.id.ll_ask_for_invoice);
        ShadowActivity.IntentForResult request = request(confirm, InvoiceActivity.class);
        InvoiceActivity invoice = open(InvoiceActivity.class, request.intent);
        click(invoice, R.id.btn_invoice);
        // Submitting without a title is refused with a toast and the invoice screen stays open.
        assertEquals("请填写发票抬头", toast());
        assertFalse(invoice.isFinishing());
        invoice.etInvoiceTitle.setText("乡味公司");
        click(invoice, R.id.tv_invoice_gift);
        // The chosen invoice type is disabled after tapping, marking it as the selection.
        assertFalse(invoice.tvInvoiceGift.isEnabled());
        click(invoice, R.id.btn_invoice);
        returnResult(confirm, request, invoice);
        idle();
        // The invoice goes out as title and type joined by '^', both on screen and on the server.
        assertEquals("乡味公司^礼品", text(order(), R.id.tv_use_invoice));
        commit();
        assertEquals("乡味公司^礼品", draft().invoice);
    }

    @Test
    public void giftMessageIsWrittenAndSent() throws Exception {
        openConfirm();
        click(order(), R.id.ll_congratulations);
        ShadowActivity.IntentForResult request = request(confirm, CongratulationsActivity.class);
        CongratulationsActivity message = open(CongratulationsActivity.class, request.intent);
        assertEquals("0/100", message.tvFractions.getText().toString());
        message.etCongratulations.setText("生日快乐");
        // The counter shows characters typed out of 100: four characters give 4/100.
        assertEquals("4/100", message.tvFractions.getText().toString());
        click(message, R.id.rl_toggle);
        assertTrue(message.scCgl.isChecked());
        click(message, R.id.btn_congratulations);
        returnResult(confirm, request, message);
        idle();
        assertEquals("生日快乐", text(order(), R.id.tv_congratulation));
        commit();
        assertEquals("生日快乐", draft().congratulations);
    }

    @Test
    public void anotherAddressRenewsTheOrder() throws Exception {
        openConfirm();
        click(confirm, R.id.ll_address);
        ShadowActivity.IntentForResult request = request(confirm, AddressChooseActivity.class);
        final AddressChooseActivity addresses = open(AddressChooseActivity.class, request.intent);
        waitFor(() -> addresses.addressList.size() == 2 && addresses.lv.getChildCount() >= 3);
        View li = row(addresses.lv, "李华");
        // In this chooser the item click returns the address ID as the result instead of opening
        // an editor.
        addresses.lv.performItemClick(li, addresses.lv.getPositionForView(li), 0);
        assertEquals("502", shadowOf(addresses).getResultIntent().getStringExtra("param_address_id"));
        returnResult(confirm, request, addresses);
        waitFor(() -> "浙江省杭州市西湖区文三路2号".equals(confirm.tvAddress.getText().toString()));
        // The server's draft takes the new address as soon as the confirm screen reloads, before
        // any commit; the receiver is only written by the commit.
        assertEquals("502", draft().addrID);
        commit();
        assertEquals("李华", draft().receiver);
    }

    @Test
    public void unionPayIsRefusedWeChatAnswersUnpaid() throws Exception {
        openConfirm();
        choosePayMethod(R.id.tv_yinlian);
        assertEquals("银联支付", confirm.tvPayMethod.getText().toString());
        click(confirm, R.id.btn_commit);
        assertEquals("银联支付暂未实现", toast());
        // Union pay is refused on the device, so the draft stays at station 0 and no order tab
        // opens.
        assertEquals(0, draft().station);

        choosePayMethod(R.id.tv_wechat);
        assertEquals(1, commit());
        assertEquals("取消支付", toast());
        assertEquals(1, draft().station);
        // The WeChat choice shows up as feeType 2 on the last recorded payment.
        assertEquals(2, server.state().payments.get(server.state().payments.size() - 1).feeType);
    }

    @Test
    public void aPaidAnswerOpensTheToShipTab() throws Exception {
        openConfirm();
        // Switches PayStandIn to a paid answer; the finally block switches it back so the other
        // tests keep getting the unpaid answer.
        PayStandIn.answerPaidInTests(true);
        try {
            click(confirm, R.id.btn_commit);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            assertEquals("订单支付完成", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            // A paid answer leads to tab 2 after the success dialog is dismissed.
            assertEquals(2, started(confirm, OrderActivity.class).getIntExtra("order_position", -1));
        } finally {
            PayStandIn.answerPaidInTests(false);
        }
    }

    /**
     * Opens the payment-method screen, taps the option, confirms, and hands the choice back to the
     * confirm screen.
     */
    void choosePayMethod(int option) {
        click(confirm, R.id.ll_pay_method);
        ShadowActivity.IntentForResult request = request(confirm, PayMethodActivity.class);
        PayMethodActivity method = open(PayMethodActivity.class, request.intent);
        click(method, option);
        click(method, R.id.btn_pay_method);
        returnResult(confirm, request, method);
        idle();
    }
}
