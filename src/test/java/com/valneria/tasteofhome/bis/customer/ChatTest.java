/*
 * Tests the customer chat screens on top of StartTest's helpers. Before each test the demo user is
 * logged in, the same user ID and password are logged into EMChatManager, and shop 301 is picked.
 * chatIntent builds the extras ChatActivity reads, and the conversation checked afterwards is
 * keyed by the shop's bussinessID. Views are found by walking the window's decor view with find,
 * by type and shown text, and menu or quick-reply screens hand their results back through
 * receiveResult.
 */
package com.valneria.tasteofhome.bis.customer;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.bis.customer.activity.ContextMenuActivity;
import com.valneria.tasteofhome.bis.customer.activity.LoginchatActivity;
import com.valneria.tasteofhome.bis.customer.activity.ShortCutMsgActivity;
import com.valneria.tasteofhome.bis.main.StartTest;
import com.valneria.tasteofhome.bis.recycle.activity.BussessActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends StartTest {

    private ShopState.Shop shop;

    @Before
    public void loggedInWithChat() throws Exception {
        LoginUser me = loginAsDemoUser();
        // Logs in with no callback, then idles so the login finishes before a chat screen opens.
        EMChatManager.getInstance().login(me.getUserId(), me.getUserPass(), null);
        idle();
        shop = server.state().shop("301");
    }

    private Intent chatIntent(ShopState.Shop shop) {
        // shopLog is always sent empty; reMess carries the shop's auto-reply text.
        return new Intent(context, ChatActivity.class).putExtra("bussID", shop.bussinessID)
                .putExtra("shopName", shop.shopName).putExtra("reMess", shop.autoReplyMessage).putExtra("shopLog", "");
    }

    private ChatActivity openChat() {
        return open(ChatActivity.class, chatIntent(shop));
    }

    private EMConversation conversation() {
        return EMChatManager.getInstance().getConversation(shop.bussinessID);
    }

    private String lastMessage() {
        // Casts the last message body to TextMessageBody, so it only works while the last message
        // is text.
        return ((TextMessageBody) conversation().getLastMessage().getBody()).getMessage();
    }

    private void send(ChatActivity chat, String text) {
        // Types into the first shown EditText, then taps the first shown Button whose text is the
        // send label.
        find(root(chat), EditText.class, null).setText(text);
        click(find(root(chat), Button.class, "发送"));
    }

    @Test
    public void contactTheShopFromGoodsOrOrderDetail() {
        ShopState.Goods goods = server.state().goods("1001");
        GoodsDetailActivity detail = open(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("gd_id", goods.goodsID));
        // The shop name is filled only once the goods have loaded, so contacting the shop waits
        // for it.
        waitFor(() -> !text(root(detail), R.id.tv_shop_name).isEmpty());
        click(detail, R.id.btn_contact_shop);
        ChatActivity chat = openNext(ChatActivity.class);
        ShopState.Shop goodsShop = server.state().shop(goods.shopID);
        assertEquals(goodsShop.bussinessID, chat.getIntent().getStringExtra("bussID"));
        // The chat for the goods' shop shows that shop's name in its view tree.
        assertNotNull(find(root(chat), TextView.class, goodsShop.shopName));
        // the shop's auto-reply greets a new conversation
        assertNotNull(find(root(chat), TextView.class, goodsShop.autoReplyMessage));

        ShopState.Order order = server.state().ordersOf(server.state().userByPhone("13800000001").userID).get(0);
        ShopState.Shop orderShop = server.state().shop(order.shopID);
        OrderDetailActivity orderDetail = open(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class)
                .putExtra("prama_order_id", order.orderID).putExtra("pram_order_type", order.station)
                .putExtra("param_shop_name", orderShop.shopName));
        // The order detail is ready once its loading view is gone.
        waitFor(() -> orderDetail.findViewById(R.id.load_view).getVisibility() == View.GONE);
        click(orderDetail, R.id.ll_contact);
        chat = openNext(ChatActivity.class);
        // Contacting from the order reaches the shop of the order, which may differ from the
        // goods' shop.
        assertEquals(orderShop.bussinessID, chat.getIntent().getStringExtra("bussID"));
        assertNotNull(find(root(chat), TextView.class, orderShop.shopName));
    }

    @Test
    public void chatAskedForAgainStaysForTheSameShopAndRestartsForAnother() {
        ActivityController<ChatActivity> controller = start(ChatActivity.class, chatIntent(shop));
        // A new intent for the same shop keeps the chat open.
        controller.newIntent(chatIntent(shop));
        assertFalse(controller.get().isFinishing());
        Intent other = chatIntent(server.state().shop("302"));
        controller.newIntent(other);
        // An intent for another shop finishes this chat and starts it again with exactly that
        // intent.
        assertTrue(controller.get().isFinishing());
        assertEquals(other, nextStarted());
    }

    @Test
    public void chatLoginOpensTheChatWithItsPartner() {
        // The conversation key is the partner ID passed as message_to, read back as "7" below.
        open(LoginchatActivity.class, new Intent(context, LoginchatActivity.class).putExtra("message_to", 7));
        ChatActivity chat = openNext(ChatActivity.class);
        send(chat, "你好");
        TextMessageBody sent = (TextMessageBody) EMChatManager.getInstance().getConversation("7").getLastMessage().getBody();
        assertEquals("你好", sent.getMessage());
    }

    @Test
    public void sentMessageShows() {
        ChatActivity chat = openChat();
        send(chat, "请问有货吗");
        assertEquals("请问有货吗", lastMessage());
        assertNotNull(find(root(chat), TextView.class, "请问有货吗"));
    }

    @Test
    public void copyAndDeleteAMessageFromItsMenu() {
        ChatActivity chat = openChat();
        send(chat, "请尽快发货");
        // The count before the menu actions, so copy and delete can be checked against it.
        int before = conversation().getMsgCount();

        ContextMenuActivity menu = longPressLastMessage(chat);
        click(find(root(menu), Button.class, "复制"));
        // The menu's own intent stands as the request, and no data is returned; the chat acts on
        // the result code alone.
        shadowOf(chat).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        idle();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("请尽快发货", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy puts the text on the clipboard and leaves the message count unchanged.
        assertEquals(before, conversation().getMsgCount());

        menu = longPressLastMessage(chat);
        click(find(root(menu), Button.class, "删除"));
        shadowOf(chat).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        idle();
        // Delete removes exactly one message, and its text is no longer shown.
        assertEquals(before - 1, conversation().getMsgCount());
        assertEquals(null, find(root(chat), TextView.class, "请尽快发货"));
    }

    private ContextMenuActivity longPressLastMessage(ChatActivity chat) {
        ListView list = find(root(chat), ListView.class, null);
        // The last adapter position is the message just sent.
        int last = list.getAdapter().getCount() - 1;
        // Calls the long-click listener directly with a null view, so the listener must work from
        // the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, last, last);
        ContextMenuActivity menu = openNext(ContextMenuActivity.class);
        assertTrue(find(root(menu), Button.class, "删除") != null);
        return menu;
    }

    @Test
    public void quickReplySendsTheChosenText() {
        ChatActivity chat = openChat();
        click(find(root(chat), Button.class, "+"));
        ShortCutMsgActivity replies = openNext(ShortCutMsgActivity.class);
        ListView list = (ListView) view(replies, R.id.list);
        // The first reply's text is read from the adapter before clicking, so the test does not
        // depend on the shipped replies.
        String first = list.getAdapter().getItem(0).toString();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(replies.isFinishing());
        // The reply screen's result intent carries the chosen text back to the chat, which sends
        // it.
        shadowOf(chat).receiveResult(replies.getIntent(), shadowOf(replies).getResultCode(),
                shadowOf(replies).getResultIntent());
        idle();
        assertEquals(first, lastMessage());
        assertNotNull(find(root(chat), TextView.class, first));
    }

    @Test
    public void shopConversationShowsInTheMessageCentreAndOpensTheChatAgain() {
        ChatActivity chat = openChat();
        send(chat, "在吗");
        chat.onBackPressed();
        // Back closes the chat so the message centre opens on its own.
        assertTrue(chat.isFinishing());

        BussessActivity centre = open(BussessActivity.class, null);
        ListView shops = (ListView) view(centre, R.id.lv_msg_bussness);
        // Exactly one shop conversation exists, the one just used.
        assertEquals(1, shops.getAdapter().getCount());
        // The row is built straight from the adapter, so it is checked without waiting for the
        // list's layout.
        View row = shops.getAdapter().getView(0, null, shops);
        assertEquals(shop.shopName, text(row, R.id.name));
        assertEquals("在吗", text(row, R.id.message));
        click(row);
        Intent again = nextStarted();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(shop.bussinessID, again.getStringExtra("bussID"));
        assertEquals(shop.shopName, again.getStringExtra("shopName"));
        // The reopened chat is again given a non-empty auto-reply text.
        assertFalse(again.getStringExtra("reMess").isEmpty());
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first view of the type (with the text, if given) in the tree, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Only shown views count; when text is given the matched view is cast to TextView, so type
        // must then be a TextView kind.
        if (type.isInstance(view) && view.isShown() && (text == null
                || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        // Depth-first, parent before children, so the first shown match in tree order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
