/*
 * Opens the detail of the only unpaid order through the order list and checks its bound fields. It
 * then drives the copy, call and contact actions, and the cancel button. openDetail returns the
 * detail screen and hands the order list back through a one-element array, so the cancel test can
 * check the list reload afterwards.
 */
package com.valneria.tasteofhome.bis.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order list → an order's goods → the order detail: contact the shop, call it, copy the number.
 */
public class OrderDetailTest extends UserJobTest {

    private OrderDetailActivity openDetail(OrderActivity[] holder) throws Exception {
        OrderActivity orders = click(accountTab(), R.id.rl_wait_pay, OrderActivity.class);
        holder[0] = orders;
        ExpandableListView lv = OrderListTest.list(orders, 1);
        waitFor(() -> OrderListTest.groups(lv) == 1);
        // The child row's info area, not one of its buttons, opens the detail screen.
        tap(childRow(lv, 0, 0).findViewById(R.id.ll_child_info));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The buyer name filling in is the sign that the detail data arrived. Every later assert
        // runs only after it.
        waitFor(() -> "王小明".equals(text(detail, R.id.tv_name)));
        return detail;
    }

    @Test
    public void detailWithContactCallAndCopy() throws Exception {
        OrderDetailActivity detail = openDetail(new OrderActivity[1]);
        assertEquals("等待买家付款", text(detail, R.id.tv_desc));
        assertEquals("订单编号：200001", text(detail, R.id.tv_order_num));
        // The countdown may read 49 or 50 minutes, so crossing a minute boundary during the run
        // still passes.
        assertTrue(text(detail, R.id.tv_desc2).matches("还剩(49|50)分钟自动关闭"));
        assertEquals("收货地址：浙江省温州市鹿城区五马街1号", text(detail, R.id.tv_address));
        assertEquals("温州特产自营店", text(detail, R.id.tv_shop_name));
        assertEquals("¥10", text(detail, R.id.tv_deliver_price));
        // (the goods rows hold a tv_price too: the total is the bound one)
        assertEquals("¥60.00", ((TextView) ReflectionHelpers.getField(detail, "tvPrice")).getText().toString());
        // A missing transaction number shows the fallback text. The footer is visible, with cancel
        // on its left button, for an unpaid order.
        assertEquals("交易号：暂无信息", text(detail, R.id.tv_transactionNumber));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_footer).getVisibility());
        assertEquals("取消订单", text(detail, R.id.btn_left));

        // Copy puts the bare order number on the clipboard, without the label tv_order_num shows,
        // and confirms with a toast.
        tap(detail.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("200001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单编号已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        tap(detail.findViewById(R.id.ll_call));
        // The call row starts an ACTION_DIAL intent, which only opens the dialer with the shop's
        // number filled in.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0577-88880001", dial.getDataString());

        // Contact opens the chat with the shop's name and its id as the shopName and bussID
        // extras.
        ChatActivity chat = click(detail, R.id.ll_contact, ChatActivity.class);
        assertEquals("温州特产自营店", chat.getIntent().getStringExtra("shopName"));
        assertEquals("shop301", chat.getIntent().getStringExtra("bussID"));
    }

    @Test
    public void cancelFromDetailClosesItAndReloadsTheList() throws Exception {
        OrderActivity[] orders = new OrderActivity[1];
        OrderDetailActivity detail = openDetail(orders);
        tap(detail.findViewById(R.id.btn_left));
        positive();
        // Once the cancel is confirmed, the detail closes itself. The list behind it reloads tab
        // 1, which ends with zero groups.
        waitFor(detail::isFinishing);
        assertEquals(-1, order("200001").station);
        ExpandableListView lv = OrderListTest.list(orders[0], 1);
        waitFor(() -> OrderListTest.groups(lv) == 0);
    }
}
