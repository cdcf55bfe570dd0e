/*
 * Checks the wallet and gift-card screens with Robolectric, moving through them by clicks as a
 * user would and reading or seeding the in-process shop server's state directly. walletScreen logs
 * in, opens the account tab, taps a wallet entry and builds the WalletActivity from the intent
 * that tap started. next and click then take each later screen from the queue of started intents,
 * and row and rows lay a ListView out so its data rows exist as views. The job tests follow whole
 * paths such as buying, activating, claiming and redeeming cards. The rules tests build screens
 * straight from intents to reach single branches. Expected amounts rest on the server's demo data:
 * ¥150.00 gift-card money, ¥120.50 cash and three gift orders.
 */
package com.valneria.tasteofhome.bis.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.ShopTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.user.activity.ActiveActivity;
import com.valneria.tasteofhome.bis.user.activity.BuyGiftCardActivity;
import com.valneria.tasteofhome.bis.user.activity.CardCheckCodeActivity;
import com.valneria.tasteofhome.bis.user.activity.CardFillActivity;
import com.valneria.tasteofhome.bis.user.activity.CardFormDetailActivity;
import com.valneria.tasteofhome.bis.user.activity.CardInvoiceActivity;
import com.valneria.tasteofhome.bis.user.activity.CardListActivity;
import com.valneria.tasteofhome.bis.user.activity.CardOwnActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftCardDesActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftCardFormActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftCardListActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftConsumeDetailActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftListDetailActivity;
import com.valneria.tasteofhome.bis.user.activity.RechargeActivity;
import com.valneria.tasteofhome.bis.user.activity.WalletActivity;
import com.valneria.tasteofhome.bis.user.activity.WhatGiftCardActivity;
import com.valneria.tasteofhome.comment.bean.WalletDetailBean;
import com.valneria.tasteofhome.comment.widgets.MultiLineRadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import shopserver.ShopServer;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet and gift cards, reached as the user does: account tab → wallet → ….
 */
public class WalletTest extends ShopTest {

    // ---------------------------------------------------------------- helpers

    private WalletActivity openWallet(int row) throws Exception {
        // Returns only the activity, for tests that never need to pause and resume it.
        return walletScreen(row).get();
    }

    /** The wallet screen opened from the account tab's wallet panel, kept to pause and resume it. */
    private ActivityController<WalletActivity> walletScreen(int row) throws Exception {
        loginAsDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        idle();
        // The row id picks the wallet type: ll_wallet_cash or ll_wallet_gift_card.
        tap(main.findViewById(row));
        // Only the newest started intent is read, and the wallet tap happened last.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned after setup (create, start, resume) so a test can later call
        // pause().resume() to make the screen load again.
        return Robolectric.buildActivity(WalletActivity.class, intent).setup();
    }

    /** Clicks, then lets the main looper run (butterknife takes one click per looper turn). */
    private void tap(View v) {
        // A view with no click listener returns false here and fails the test.
        assertTrue(v.performClick());
        idle();
    }

    /** The activity that from started last, built and shown. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Drains the whole started queue and keeps the newest entry that has a component, so a
        // later call sees only screens started after this one.
        Intent intent = null;
        // Robolectric hands out the newest first; the permission request of the main screen has no component.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent == null && i.getComponent() != null) intent = i;
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T click(Activity from, int id, Class<T> cls) {
        tap(from.findViewById(id));
        return next(from, cls);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list's data rows (headers and footer left out), once laid out. */
    private View row(ListView lv, int i) {
        // An exact 480 by 4000 size gives the list room to create every row a test asks for;
        // without layout, getChildAt returns nothing.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        // Data index i is shifted past the header views and back by the first visible position;
        // with one header and position 0, i = 2 is child 3.
        return lv.getChildAt(lv.getHeaderViewsCount() + i - lv.getFirstVisiblePosition());
    }

    private static int rows(ListView lv) {
        // Counts data rows only; the loading footer of a paged list would otherwise add one.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private ShopState.User demo() {
        return found(server.state().userByPhone(ShopServer.DEMO_PHONE), "no demo user");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void giftCardWalletShowsBalanceAndOpensItsScreens() throws Exception {
        WalletActivity wallet = openWallet(R.id.ll_wallet_gift_card);
        assertEquals("礼品卡", text(wallet, R.id.tv_title));
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_wallet_cash).getVisibility());
        // The balance arrives from the server after setup, so it is polled rather than read at
        // once.
        waitFor(() -> "¥150.00".equals(text(wallet, R.id.tv_gift_card_show_money)));

        // Each click drains the started queue in next, so every line checks only the screen its
        // own tap opened, while the wallet stays open.
        click(wallet, R.id.btn_buy_card, BuyGiftCardActivity.class);
        click(wallet, R.id.rl_gift_card_list, GiftCardListActivity.class);
        click(wallet, R.id.rl_gift_card_form, GiftCardFormActivity.class);
        click(wallet, R.id.rl_gift_card_use, CardOwnActivity.class);
        click(wallet, R.id.tv_gift_card_show, WhatGiftCardActivity.class);
    }

    @Test
    public void buyGiftCardsThroughOrderFormAndInvoiceThePaymentAnswersUnpaid() throws Exception {
        BuyGiftCardActivity buy = click(openWallet(R.id.ll_wallet_gift_card), R.id.btn_buy_card, BuyGiftCardActivity.class);
        MultiLineRadioGroup values = (MultiLineRadioGroup) buy.findViewById(R.id.mrg_buy_card_money);
        // Child 2 is the ¥500 value: the order saved below has price 500.
        tap(values.getChildAt(2));
        tap(buy.findViewById(R.id.iv_plus));
        tap(buy.findViewById(R.id.iv_plus));
        // The count starts at 1, so plus, plus, minus leaves 2, and 2 × 500 gives the ¥1000 total.
        tap(buy.findViewById(R.id.iv_minus));
        assertEquals("2", text(buy, R.id.tv_goods_num));
        assertEquals("总额：¥1000", text(buy, R.id.tv_card_add_all));

        CardFillActivity fill = click(buy, R.id.btn_buy_card_join_cart, CardFillActivity.class);
        assertEquals("总额：¥1000", text(fill, R.id.tv_card_add_all));
        // At a ¥1000 total the buyer section is shown; the rules test shows it hidden at ¥800.
        assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_people).getVisibility());
        View buyButton = fill.findViewById(R.id.btn_buy_card_join_cart);
        // With the buyer name still empty, the first check stops the purchase with a toast.
        tap(buyButton);
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        type(fill, R.id.et_buyer_name, "王小明");
        type(fill, R.id.tv_credential_num, "330302199001011234");

        // The rules are not accepted yet: the dialog's OK only turns the switch on.
        tap(buyButton);
        // While the rules switch is off, buying starts no screen and only raises the dialog.
        assertEquals(null, shadowOf(fill).getNextStartedActivity());
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(((ToggleButton) fill.findViewById(R.id.tb_address_choose)).isChecked());

        tap(fill.findViewById(R.id.rl_invoice));
        // The invoice screen is started for a result, so the request intent is kept to deliver
        // that result back.
        ShadowActivity.IntentForResult forResult = shadowOf(fill).getNextStartedActivityForResult();
        CardInvoiceActivity invoice = Robolectric.buildActivity(CardInvoiceActivity.class, forResult.intent).setup().get();
        assertEquals("¥1000", text(invoice, R.id.tv_invoice_money));
        // The address is loaded from the server, so the test waits for it.
        waitFor(() -> "浙江省温州市鹿城区五马街1号".equals(text(invoice, R.id.tv_address)));
        tap(invoice.findViewById(R.id.tv_invoice_gift));
        tap(invoice.findViewById(R.id.btn_invoice));
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.et_invoice_title, "温州乡味有限公司");
        tap(invoice.findViewById(R.id.btn_invoice));
        assertTrue(invoice.isFinishing());
        // Activities built one by one are not linked, so the invoice's result intent is handed to
        // the order form by hand.
        shadowOf(fill).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertEquals("是", text(fill, R.id.tv_invoice_type));

        tap(fill.findViewById(R.id.btn_buy_card_join_cart));
        CardListActivity pay = next(fill, CardListActivity.class);
        assertEquals("应付总额¥1000", text(pay, R.id.tv_card_money));
        // The new order is appended, so its index is the old size.
        int before = server.state().giftOrders.size();
        tap(pay.findViewById(R.id.btn_card_pay));
        // The payment fails, yet the order is still recorded on the server, unpaid.
        waitToast("支付失败");
        assertTrue(pay.isFinishing());

        assertEquals(before + 1, server.state().giftOrders.size());
        ShopState.GiftOrder order = server.state().giftOrders.get(before);
        // The order keeps the quantity and the unit price, not the ¥1000 total.
        assertEquals(2, order.number);
        assertEquals(500, order.price);
        // Station 0 is the state the failed payment leaves.
        assertEquals(0, order.station);
        assertEquals(1, order.type);
        assertEquals("王小明", order.name);
        assertEquals(1, order.invoice);
        assertEquals("温州乡味有限公司", order.voHead);
        // Only the street part of the address shown in full on the invoice screen is stored.
        assertEquals("五马街1号", order.voAddress);
    }

    @Test
    public void giftCardOrdersListShowsEachOrderAndItsState() throws Exception {
        GiftCardListActivity list = click(openWallet(R.id.ll_wallet_gift_card), R.id.rl_gift_card_list, GiftCardListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_msg_system);
        // The three orders come from the demo data and load from the server.
        waitFor(() -> rows(lv) == 3);
        // Newest first: unpaid ¥50, paid ¥200, activated ¥100.
        String[][] shown = {{"¥50", "1张", "未激活"}, {"¥200", "2张", "未激活"}, {"¥100", "2张", "已激活"}};
        for (int i = 0; i < 3; i++) {
            View row = row(lv, i);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.tv_gift_list_money)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.findViewById(R.id.tv_gift_list_page)).getText().toString());
            assertEquals(shown[i][2], ((TextView) row.findViewById(R.id.tv_gift_list_state)).getText().toString());
        }
        // The unpaid order's button only asks the user to buy first and opens nothing.
        tap(row(lv, 0).findViewById(R.id.btn_gift_list_use));
        assertEquals("请先购买", ShadowToast.getTextOfLatestToast());
        tap(row(lv, 2).findViewById(R.id.btn_gift_list_use));
        GiftListDetailActivity detail = next(list, GiftListDetailActivity.class);
        // The activated order opens its detail, which shows its order number.
        assertEquals("880003", text(detail, R.id.tv_card_form_num));
    }

    @Test
    public void activatePaidOrderWithSmsCodeThenClaimOneOfItsCards() throws Exception {
        GiftCardListActivity list = click(openWallet(R.id.ll_wallet_gift_card), R.id.rl_gift_card_list, GiftCardListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_msg_system);
        waitFor(() -> rows(lv) == 3);
        // Row 1 is the paid order that is not yet activated, so its button leads to SMS
        // verification.
        tap(row(lv, 1).findViewById(R.id.btn_gift_list_use));
        CardCheckCodeActivity check = next(list, CardCheckCodeActivity.class);

        tap(check.findViewById(R.id.tv_card_send));
        waitToast("验证码已发送到您手机，请注意查收");
        // After the code is sent, the button shows a countdown instead of its label.
        assertTrue(text(check, R.id.tv_card_send).startsWith("还剩"));
        // The code the server recorded for the demo phone is read back.
        String code = server.lastSms(ShopServer.DEMO_PHONE);

        // Appending a digit makes the code wrong; the screen must toast and stay open.
        type(check, R.id.et_card_check_code, code + "1");
        tap(check.findViewById(R.id.btn_card_yes));
        waitToast("请确认后输入");
        assertFalse(check.isFinishing());
        type(check, R.id.et_card_check_code, code);
        tap(check.findViewById(R.id.btn_card_yes));
        waitToast("已激活");
        assertTrue(check.isFinishing());

        GiftListDetailActivity detail = next(check, GiftListDetailActivity.class);
        assertEquals("880001", text(detail, R.id.tv_card_form_num));
        assertEquals("2张", text(detail, R.id.tv_card_form_amount));
        GiftConsumeDetailActivity cards = click(detail, R.id.btn_gift_form_consume, GiftConsumeDetailActivity.class);
        ListView cardList = (ListView) cards.findViewById(R.id.lv_card_consume);
        // The activated order holds two cards, one row each.
        waitFor(() -> rows(cardList) == 2);
        TextView claim = (TextView) row(cardList, 0).findViewById(R.id.btn_gift_consume);
        assertEquals("未领用", claim.getText().toString());
        String cardID = ((TextView) row(cardList, 0).findViewById(R.id.tv_gift_card_id)).getText().toString();

        tap(claim);
        waitToast("激活成功");
        assertEquals("已领用", ((TextView) row(cardList, 0).findViewById(R.id.btn_gift_consume)).getText().toString());
        // The claim must set the card's activation flag to 1 on the server.
        assertEquals(1, server.state().giftCards.stream().filter(c -> c.cardID.equals(cardID)).findFirst().get().activation);
        // Claiming one card raises the demo user's gift-card money from 150 to 250.
        assertEquals(250.0, demo().giftCardMoney, 0.001);
    }

    @Test
    public void giftCardRecordsOpenTheRecordDetail() throws Exception {
        GiftCardFormActivity records = click(openWallet(R.id.ll_wallet_gift_card), R.id.rl_gift_card_form, GiftCardFormActivity.class);
        ListView lv = (ListView) records.findViewById(R.id.lv_msg_system);
        // The demo data holds one gift-card record.
        waitFor(() -> rows(lv) == 1);
        assertEquals("¥50.00", ((TextView) row(lv, 0).findViewById(R.id.tv_card_form_money)).getText().toString());
        tap(row(lv, 0).findViewById(R.id.btn_gift_form_use));
        CardFormDetailActivity detail = next(records, CardFormDetailActivity.class);
        assertEquals("礼品卡明细详情", text(detail, R.id.tv_title));
        assertEquals("6208000001", text(detail, R.id.tv_card_form_num));
        assertEquals("¥50", text(detail, R.id.tv_card_form_pay));
        // The time must be a full date and time, down to seconds.
        assertTrue(text(detail, R.id.tv_card_form_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void redeemCardByNumberAndCodeRaisesTheBalanceShownOnReturn() throws Exception {
        // The controller is kept so the wallet can be resumed after the redeem.
        ActivityController<WalletActivity> walletCtl = walletScreen(R.id.ll_wallet_gift_card);
        WalletActivity wallet = walletCtl.get();
        waitFor(() -> "¥150.00".equals(text(wallet, R.id.tv_gift_card_show_money)));

        CardOwnActivity own = click(wallet, R.id.rl_gift_card_use, CardOwnActivity.class);
        // The checks run in order: empty card number, then empty code, then the server rejects a
        // wrong code.
        tap(own.findViewById(R.id.btn_gift_use));
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        type(own, R.id.et_gift_card_id, "6209000001");
        tap(own.findViewById(R.id.btn_gift_use));
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        type(own, R.id.et_gift_card_code, "000000");
        tap(own.findViewById(R.id.btn_gift_use));
        waitToast("操作失败");
        type(own, R.id.et_gift_card_code, "518263");
        tap(own.findViewById(R.id.btn_gift_use));
        waitToast("激活成功");

        // Pausing and resuming makes the wallet fetch the balance again, now raised from 150 to
        // 250 by the redeemed card.
        walletCtl.pause().resume();
        waitFor(() -> "¥250.00".equals(text(wallet, R.id.tv_gift_card_show_money)));
    }

    @Test
    public void whatIsAGiftCardPagesOpenByQuestion() throws Exception {
        WhatGiftCardActivity what = click(openWallet(R.id.ll_wallet_gift_card), R.id.tv_gift_card_show, WhatGiftCardActivity.class);
        ListView lv = (ListView) what.findViewById(R.id.lv_what_gift);
        // The help list is filled without a server call, so its three rows are there at once.
        assertEquals(3, rows(lv));
        String[] titles = {"什么是礼品卡", "什么是领用", "购买领用流程"};
        for (int i = 0; i < 3; i++) {
            tap(row(lv, i));
            GiftCardDesActivity des = next(what, GiftCardDesActivity.class);
            assertEquals(titles[i], text(des, R.id.tv_title));
            // Only the third page, the buy and claim flow, shows the use section; the other two
            // show the card description.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, des.findViewById(R.id.ll_card_use).getVisibility());
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, des.findViewById(R.id.ll_what_card).getVisibility());
        }
    }

    @Test
    public void cashWalletShowsTheCashOnOpenAndReturnAndOpensRechargeAndWithdrawScreens() throws Exception {
        ActivityController<WalletActivity> walletCtl = walletScreen(R.id.ll_wallet_cash);
        WalletActivity wallet = walletCtl.get();
        assertEquals("现金金额", text(wallet, R.id.tv_title));
        waitFor(() -> "¥120.50".equals(text(wallet, R.id.tv_show_money)));
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_wallet_gift_card).getVisibility());
        // The cash is changed on the server directly; only the resume below can bring the new
        // value onto the screen.
        demo().cash = 99;
        walletCtl.pause().resume();
        waitFor(() -> "¥99.00".equals(text(wallet, R.id.tv_show_money)));

        // Recharge and withdraw share one activity, told apart by title and by which description
        // panel is shown.
        RechargeActivity recharge = click(wallet, R.id.btn_recharge_cash, RechargeActivity.class);
        assertEquals("充值", text(recharge, R.id.tv_title));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.rl_recharge_describe).getVisibility());
        tap(recharge.findViewById(R.id.btn_action));
        // The recharge action only toasts its title.
        assertEquals("充值", ShadowToast.getTextOfLatestToast());

        RechargeActivity withdraw = click(wallet, R.id.btn_withdraw_cash, RechargeActivity.class);
        assertEquals("提现", text(withdraw, R.id.tv_title));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rl_withdraw_describe).getVisibility());
        tap(withdraw.findViewById(R.id.ll_pay));
        // The withdraw action is ll_pay and, like recharge, only toasts its title.
        assertEquals("提现", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void orderFormBelowOneThousandAsksNoBuyerAndCompanyFieldsAreCheckedInOrder() throws Exception {
        // Built straight from an intent: 4 cards at 200 make a total of 800, which shows neither
        // the buyer nor the company section.
        CardFillActivity small = Robolectric.buildActivity(CardFillActivity.class,
                new Intent(context, CardFillActivity.class).putExtra("payValue", 200).putExtra("num", 4).putExtra("all", 800L)).setup().get();
        assertEquals(View.GONE, small.findViewById(R.id.ll_people).getVisibility());
        assertEquals(View.GONE, small.findViewById(R.id.ll_company).getVisibility());
        ((ToggleButton) small.findViewById(R.id.tb_address_choose)).setChecked(true);
        tap(small.findViewById(R.id.btn_buy_card_join_cart));
        // With the rules switch on, a small order goes to payment without asking for a buyer, with
        // invoiceType 0 and type "0".
        Intent toPay = shadowOf(small).getNextStartedActivity();
        assertEquals(0, toPay.getIntExtra("invoiceType", -1));
        assertEquals("0", toPay.getStringExtra("type"));

        CardFillActivity big = Robolectric.buildActivity(CardFillActivity.class,
                new Intent(context, CardFillActivity.class).putExtra("payValue", 1000).putExtra("num", 1).putExtra("all", 1000L)).setup().get();
        // performClick is called directly because the radio button may have no listener of its
        // own, which would make tap fail.
        big.findViewById(R.id.rb_company).performClick();
        assertFalse(((android.widget.RadioButton) big.findViewById(R.id.rb_people)).isChecked());
        View buy = big.findViewById(R.id.btn_buy_card_join_cart);
        String[] toasts = {"请填写单位名称", "请填写公司营业执照编号", "请填写公司名称"};
        int[] fields = {R.id.et_licence_connect, R.id.et_licence_num};
        // Each tap toasts the next missing company field and the loop fills field i: contact gets
        // "x0", licence number gets "x1", and the third toast, for the company name, has no field
        // typed.
        for (int i = 0; i < toasts.length; i++) {
            tap(buy);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) type(big, fields[i], "x" + i);
        }
        type(big, R.id.et_company_name, "温州乡味有限公司");
        ((ToggleButton) big.findViewById(R.id.tb_address_choose)).setChecked(true);
        tap(buy);
        Intent toPay2 = shadowOf(big).getNextStartedActivity();
        // A company invoice sends invoiceType 2, the company name as name, and the contact field
        // as coContact.
        assertEquals(2, toPay2.getIntExtra("invoiceType", -1));
        assertEquals("温州乡味有限公司", toPay2.getStringExtra("name"));
        assertEquals("x0", toPay2.getStringExtra("coContact"));
    }

    @Test
    public void ordersListLoadsTheNextPageWhenScrolledToItsEndAndKeepsTheFirst() throws Exception {
        loginAsDemoUser();
        // Adds 22 orders, each one second older than the last, so the order follows their index;
        // with the 3 demo orders the user has 25.
        for (int i = 0; i < 22; i++) {
            ShopState.GiftOrder o = new ShopState.GiftOrder();
            o.orderID = 990000 + i;
            o.userID = demo().userID;
            o.number = 1;
            o.price = 100;
            o.at = System.currentTimeMillis() - 1000L * i;
            server.state().giftOrders.add(o);
        }
        GiftCardListActivity list = Robolectric.buildActivity(GiftCardListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_msg_system);
        // The first page holds 20 rows.
        waitFor(() -> rows(lv) == 20);
        // Lays the list out so the footer is in view before the drag.
        row(lv, 0);
        // The footer is in view: a short drag starts a scroll, which asks for page 2.
        long t = android.os.SystemClock.uptimeMillis();
        // A 100-pixel upward drag gives the list a scroll, which asks for the next page.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 2000, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 1900, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 1900, 0));
        // 25 rows mean the first 20 are kept and the last 5 are appended.
        waitFor(() -> rows(lv) == 25);
    }

    @Test
    public void unjoinedActivateScreenOpensAndRedeemsACard() throws Exception {
        loginAsDemoUser();
        ArrayList<WalletDetailBean> cards = new ArrayList<>();
        // One ¥100 card with number 6209000001 is passed to the screen as a parcelable list, so it
        // shows without any server call.
        cards.add(new WalletDetailBean("", 100, "6209000001", 0, "", 0, 0, 0, 0));
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class,
                new Intent(context, ActiveActivity.class).putParcelableArrayListExtra("card", cards)).setup().get();
        ListView lv = (ListView) active.findViewById(R.id.lv_mem);
        assertEquals("100元礼品卡", ((TextView) row(lv, 0).findViewById(R.id.tv_name)).getText().toString());
        // Clicking the card opens a dialog whose custom view is the code field.
        lv.performItemClick(row(lv, 0), 0, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView()).setText("518263");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        waitToast(context.getString(R.string.success_add));
        // The redeemed card raises the gift-card money from 150 to 250, as in the wallet redeem.
        assertEquals(250.0, demo().giftCardMoney, 0.001);
    }
}
