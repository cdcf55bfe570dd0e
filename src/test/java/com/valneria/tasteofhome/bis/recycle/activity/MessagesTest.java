/*
 * Drives the message screens under Robolectric: the message centre's counters and the lists it
 * opens, and the system, delivery and transaction messages with the pages their detail links
 * start. It also covers the shop conversation list built from one received chat message, and the
 * text, local web and web pages with the long-picture viewer. Small helpers read a TextView, take
 * the next started activity's class, build a SystemActivity for one message type and bring a list
 * row into view. Started intents are read from the shadow queue in the order they were started, so
 * each read must follow its click.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.ShopTest;
import com.valneria.tasteofhome.bis.cart.activity.EnableVoucherActivity;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.bis.home.activity.FlashSaleActivity;
import com.valneria.tasteofhome.bis.user.activity.GiftCardListActivity;
import com.valneria.tasteofhome.bis.user.activity.ViewLogisticsActivity;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.UserDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message centre, its lists, the shop conversations and the text/web pages.
 */
public class MessagesTest extends ShopTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call returns the next one
     * started, not the same one again.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void messageCentreShowsItsCountersAndOpensTheLists() {
        // Seeds a count of 2 under the "system" key before the activity reads it; the first row
        // shows it, and opening that list resets it to "0".
        PrefsUtil.putString(context, "system", "2");
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) m.findViewById(R.id.lv_msg);
        idle();
        assertEquals("2", text(list.getChildAt(0), R.id.tv_msg_num));
        // No count is stored for the second row, so its badge is invisible rather than showing a
        // number.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_msg_num).getVisibility());
        shadowOf(list).performItemClick(0);
        Intent system = shadowOf(m).getNextStartedActivity();
        assertEquals(SystemActivity.class.getName(), system.getComponent().getClassName());
        // Row 0 opens SystemActivity with type 1; messages(int) uses the same extra for the other
        // kinds.
        assertEquals(1, system.getIntExtra("type", 0));
        assertEquals("0", PrefsUtil.getString2(context, "system", ""));
        // Row 3 opens the shop conversation list.
        shadowOf(list).performItemClick(3);
        assertEquals(BussessActivity.class.getName(), started(m));
    }

    /**
     * Builds SystemActivity for one message type, waits for load_view to be gone, then lets
     * pending work run so the rows are laid out.
     */
    private ListView messages(int type) {
        Intent intent = new Intent(context, SystemActivity.class).putExtra("type", type);
        SystemActivity s = Robolectric.buildActivity(SystemActivity.class, intent).setup().get();
        ListView list = (ListView) s.findViewById(R.id.lv_msg_system);
        waitFor(() -> s.findViewById(R.id.load_view).getVisibility() == View.GONE);
        idle();
        return list;
    }

    /**
     * A ListView only has children for visible rows, so the position is scrolled into view first;
     * the child index is the position minus the first visible one, e.g. position 3 with first
     * visible 1 gives child 2.
     */
    private View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Taps the row's detail area and returns the class of the page started by the activity that
     * owns the list.
     */
    private String clickDetail(ListView list, int position) {
        row(list, position).findViewById(R.id.rl_transaction_detail).performClick();
        return started((Activity) list.getContext());
    }

    @Test
    public void systemDeliveryAndTransactionMessagesOpenWhatTheyTellOf() throws Exception {
        loginAsDemoUser();
        ListView system = messages(1);
        // The adapter counts one row beyond the four system messages.
        assertEquals(4, system.getAdapter().getCount() - 1);
        assertEquals("限时秒杀开始啦", text(system.getChildAt(0), R.id.tv_transaction_title));
        assertEquals(FlashSaleActivity.class.getName(), clickDetail(system, 0));
        assertEquals(GiftCardListActivity.class.getName(), clickDetail(system, 1));
        assertEquals(EnableVoucherActivity.class.getName(), clickDetail(system, 2));
        // The fourth system message has no detail link, so its detail area is gone.
        assertEquals(View.GONE, row(system, 3).findViewById(R.id.rl_transaction_detail).getVisibility());

        ListView delivery = messages(3);
        assertEquals("您的订单已发货(200003)", text(delivery.getChildAt(0), R.id.tv_transaction_title));
        delivery.getChildAt(0).findViewById(R.id.rl_transaction_detail).performClick();
        Intent logistics = shadowOf((Activity) delivery.getContext()).getNextStartedActivity();
        assertEquals(ViewLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        // The order number shown in the delivery title is what the logistics page receives as its
        // order id.
        assertEquals("200003", logistics.getStringExtra("param_order_id"));

        ListView transaction = messages(4);
        assertEquals("退款申请已提交(200006)", text(transaction.getChildAt(0), R.id.tv_transaction_title));
        // Transaction messages show no detail area.
        assertEquals(View.GONE, transaction.getChildAt(0).findViewById(R.id.rl_transaction_detail).getVisibility());
    }

    @Test
    public void shopConversationsShowTheShopAndOpenItsChat() {
        // The chat manager is reset before it is given one received message, so the shop list
        // below is built from that message.
        EMChatManager.getInstance().reset();
        UserDbHelper users = new UserDbHelper(context);
        // The shop's name, logo URL and greeting saved here are what the conversation row shows
        // and what its chat intent carries.
        users.saveUser("shop301", "温州特产自营店", "http://pic.example/shop/301.png", "您好，欢迎光临");
        users.close();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("shop301");
        message.addBody(new TextMessageBody("已发货"));
        EMChatManager.getInstance().receiveMessage(message);
        idle();

        BussessActivity b = Robolectric.buildActivity(BussessActivity.class).setup().get();
        ListView list = (ListView) b.findViewById(R.id.lv_msg_bussness);
        idle();
        View row = list.getChildAt(0);
        assertEquals("温州特产自营店", text(row, R.id.name));
        assertEquals("已发货", text(row, R.id.message));
        // One received, unread message gives an unread count of 1.
        assertEquals("1", text(row, R.id.unread_msg_number));
        row.performClick();
        Intent chat = shadowOf(b).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop301", chat.getStringExtra("bussID"));
        assertEquals("温州特产自营店", chat.getStringExtra("shopName"));
        assertEquals("http://pic.example/shop/301.png", chat.getStringExtra("shopLog"));
        assertEquals("您好，欢迎光临", chat.getStringExtra("reMess"));
    }

    @Test
    public void textPageAndLocalWebPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called on a plain caller activity and its started intent then builds the page,
        // so both the intent and the page's text are checked.
        DescribeActivity.start(caller, "配送说明", "下单后48小时内发货。");
        DescribeActivity d = Robolectric.buildActivity(DescribeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("配送说明", text(d.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("下单后48小时内发货。", text(d.getWindow().getDecorView(), R.id.tv_desc));

        LocalWebActivity.launch(caller, "用户协议", "file:///android_asset/rule.html");
        LocalWebActivity web = Robolectric.buildActivity(LocalWebActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        // The local page loads the asset URL handed to launch, unchanged.
        assertEquals("file:///android_asset/rule.html", shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void webPageKeepsLinksAndOpensPictureLinksAsLongPicture() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String page = server.resourceUrl() + "/html/1001.html";
        MyWebActivity.launch(caller, "活动", page);
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView wv = (WebView) web.findViewById(R.id.wv);
        assertEquals(page, shadowOf(wv).getLastLoadedUrl());
        String other = server.resourceUrl() + "/html/1002.html";
        // A link to another page is kept in the same WebView: the client returns true and loads it
        // itself.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, other));
        assertEquals(other, shadowOf(wv).getLastLoadedUrl());

        String picture = server.resourceUrl() + "/goods/1001_1.jpg";
        // A picture URL is not loaded in place; it opens LongImageActivity with the URL as
        // "long_url".
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, picture));
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(picture, open.getStringExtra("long_url"));
        LongImageActivity longImage = Robolectric.buildActivity(LongImageActivity.class, open).setup().get();
        View image = longImage.findViewById(R.id.iv_long);
        // Done once the spinner is gone and the image view has a height, that is, the picture was
        // decoded and laid out.
        waitFor(() -> longImage.findViewById(R.id.pb).getVisibility() == View.GONE && image.getHeight() > 0);

        // a picture that can't be decoded is dropped, not kept as the cached one
        server.state().files.put("goods/broken.jpg", "no picture".getBytes(StandardCharsets.UTF_8));
        LongImageActivity.launch(caller, server.resourceUrl() + "/goods/broken.jpg");
        LongImageActivity broken = Robolectric.buildActivity(LongImageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Only the spinner is waited for here, as the undecodable picture never gives the view a
        // height.
        waitFor(() -> broken.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertFalse(broken.cacheFile.exists());
    }
}
