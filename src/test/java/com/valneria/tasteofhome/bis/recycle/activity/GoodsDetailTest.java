/*
 * Tests the goods detail page and what starts from it: prices, stock, scores and the newest
 * comment; the empty page for a missing or unknown id; reloading after another area is picked; the
 * spec dialog adding to the cart after a login; the presale reminder's alarm and notification;
 * collecting; sharing; the login gate before the cart; and switching to the goods' city. Results
 * reached through the server are checked in server.state(), and local ones in UserLocation or the
 * Robolectric shadows. Goods ids select server data whose values the assertions spell out, e.g.
 * 1001 priced 39.90 with specs 200g and 500g.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.comment.api.UserLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail page and what starts from it.
 */
public class GoodsDetailTest extends GoodsTestBase {

    @Test
    public void detailShowsPricesStockScoresBrandAndNewestComment() {
        GoodsDetailActivity a = open("1001");
        View v = a.getWindow().getDecorView();
        // The price is shown without a currency sign and the former price with "¥". The two
        // pictures of goods 1001 give two indicator dots, and the specs are joined by "；".
        assertEquals("39.90", text(v, R.id.tv_price));
        assertEquals("¥49.90", text(v, R.id.tv_bf_price));
        assertTrue(text(v, R.id.tv_store_desc).contains("200"));
        assertTrue(text(v, R.id.tv_sold_desc).contains("520"));
        assertEquals(2, ((LinearLayout) v.findViewById(R.id.ll_indicator)).getChildCount());
        assertEquals("4.7", text(v, R.id.tv_comment_desc));
        assertEquals("4.8", text(v, R.id.tv_comment_service));
        assertEquals("4.5", text(v, R.id.tv_comment_speed));
        assertEquals("五味和", text(v, R.id.tv_company));
        assertEquals("老味道，回购第三次了。", text(v, R.id.tv_comment));
        assertEquals("3", text(v, R.id.tv_num_comments));
        assertEquals("规格：200g；500g", text(v, R.id.tv_goods_spec));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_choose_spec).getVisibility());
    }

    @Test
    public void missingOrUnknownGoodsShowTheEmptyPage() {
        // With no gd_id extra, the error text appears during setup with no wait.
        GoodsDetailActivity none = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class)).setup().get();
        assertEquals("信息错误", text(none.getWindow().getDecorView(), R.id.tv_empty));
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty).getVisibility());

        // The screen for an unknown id is kept in the inherited controller field. It shows the
        // empty page only after the server replies, and it hides the footer.
        controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("gd_id", "9999")).setup();
        GoodsDetailActivity unknown = controller.get();
        waitFor(() -> unknown.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertFalse(text(unknown.getWindow().getDecorView(), R.id.tv_empty).isEmpty());
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_footer).getVisibility());
    }

    @Test
    public void choosingAnotherAreaReloadsTheDetailForIt() {
        GoodsDetailActivity a = open("1001");
        View v = a.getWindow().getDecorView();
        click(v, R.id.ll_choose_area);
        // The area picker is started for a result, and its default confirm yields 浙江省 as province.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AreaChooseActivity.class.getName(), picker.intent.getComponent().getClassName());

        AreaChooseActivity area = Robolectric.buildActivity(AreaChooseActivity.class, picker.intent).setup().get();
        area.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(area).getResultIntent();
        assertEquals("浙江省", result.getStringExtra("province"));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // Here the address is province, city and county run together with no separators, unlike
        // the register screen.
        String chosen = result.getStringExtra("province") + result.getStringExtra("city") + result.getStringExtra("county");
        // The reload is done when the address matches and the loading dialog is gone; the price
        // for 1001 stays 39.90.
        waitFor(() -> text(v, R.id.tv_address).equals(chosen) && !a.loadingDialog.isShowing());
        assertEquals("39.90", text(v, R.id.tv_price));
    }

    @Test
    public void specAndQuantityGoToTheCartAfterLoggingIn() throws Exception {
        GoodsDetailActivity a = open("1001");
        click(a.getWindow().getDecorView(), R.id.btn_add_to_cart);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View d = dialog.getWindow().getDecorView();
        ((ViewGroup) d.findViewById(R.id.rg_format)).getChildAt(1).performClick();
        assertEquals("¥89.00", text(d, R.id.tv_price));
        ((ViewGroup) d.findViewById(R.id.rg_flavor)).getChildAt(1).performClick();
        click(d, R.id.iv_plus);
        assertEquals("2", text(d, R.id.tv_goods_num));
        click(d, R.id.btn_add_to_cart);

        // Adding to the cart without a login starts the login screen for a result. The test logs
        // in and answers RESULT_OK with no data, which lets the pending add go through.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginAcivity.class.getName(), login.intent.getComponent().getClassName());
        loginAsDemoUser();
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean added = false;
        for (ShopState.CartLine line : server.state().cartLines) {
            // Passes if any cart line on the server matches goods, format, flavor and count.
            added |= line.goodsID.equals("1001") && line.format.equals("500g") && line.flavor.equals("香辣") && line.number == 2;
        }
        assertTrue(added);
    }

    @Test
    public void presaleReminderSetsTheAlarmWhoseNotificationOpensTheGoods() {
        GoodsDetailActivity a = open("1007");
        View v = a.getWindow().getDecorView();
        assertEquals("提醒我", text(v, R.id.btn_remind));
        assertEquals("距开始：", text(v, R.id.tv_remind));
        click(v, R.id.btn_remind);
        // The follower count shows 13 right after the tap, while the server's count reaches 13
        // only after its reply.
        assertEquals("13人关注", text(v, R.id.tv_person_num));
        waitFor(() -> text(v, R.id.btn_remind).equals("取消提醒") && goods("1007").remindNumber == 13);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        // Firing the scheduled alarm by hand with its saved intent must post a notification whose
        // content intent opens the detail of goods 1007.
        new AlarmReceiver().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        GoodsDetailActivity opened = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        waitFor(() -> opened.goodsDetail != null);
        assertEquals("1007", opened.goodsDetail.getGoods().getGoodsID());

        // A second tap cancels: the button reads "提醒我" again, the server count drops to 12, and no
        // alarm remains scheduled.
        click(v, R.id.btn_remind);
        waitFor(() -> text(v, R.id.btn_remind).equals("提醒我") && goods("1007").remindNumber == 12);
        assertEquals(null, alarms.getNextScheduledAlarm());
    }

    @Test
    public void collectAndUncollect() throws Exception {
        loginAsDemoUser();
        GoodsDetailActivity a = open("1002");
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_collect).isChecked());
        shadowOf(a).clickMenuItem(R.id.action_collect);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(toolbar.getMenu().findItem(R.id.action_collect).isChecked());
        assertEquals(1, collections("1002"));
        shadowOf(a).clickMenuItem(R.id.action_collect);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collections("1002"));
    }

    /**
     * Counts collection rows for the goods across all users on the server.
     */
    private int collections(String goodsId) {
        int n = 0;
        for (ShopState.Collection c : server.state().collections) {
            n += c.goodsID.equals(goodsId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void shareOpensTheShareSheet() {
        GoodsDetailActivity a = open("1002");
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser intent and not straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void goToCartNeedsLoginThenShowsTheCart() throws Exception {
        GoodsDetailActivity a = open("1002");
        View v = a.getWindow().getDecorView();
        click(v, R.id.btn_go_to_cart);
        // Without a login, the cart button starts the login screen instead of the cart.
        assertEquals(LoginAcivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        loginAsDemoUser();
        click(v, R.id.btn_go_to_cart);
        Intent cart = shadowOf(a).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart screen must hold a fragment in its fl_container.
        CartActivity cartActivity = Robolectric.buildActivity(CartActivity.class, cart).setup().get();
        assertNotNull(cartActivity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    @Test
    public void switchToTheGoodsCity() {
        GoodsDetailActivity a = open("1003");
        click(a.getWindow().getDecorView(), R.id.btn_go_to_city);
        // Goods 1003 switches UserLocation's township and community to its own province and city,
        // then returns to the main screen.
        assertEquals("福建省", UserLocation.getInstance().getTownship());
        assertEquals("厦门市", UserLocation.getInstance().getCommunity());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
