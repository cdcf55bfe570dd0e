/*
 * Follows one refund from the wait-delivery tab of the order list to the after-sale list. The ask
 * screen checks for a reason, then for a note, before sending. The server order then has station 7
 * and a message that joins both. The list tab reloads empty, and the refund list opens from the
 * same main screen.
 */
package com.valneria.tasteofhome.bis.user;

import android.view.View;
import android.widget.ExpandableListView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.user.activity.AskForRefundActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.bis.user.activity.RefundServiceActivity;
import com.valneria.tasteofhome.comment.bean.Order;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Order waiting for delivery → apply for a refund (a reason and a note are required) → the
 * after-sale list shows it.
 */
public class RefundTest extends UserJobTest {

    @Test
    public void applyForRefundThenSeeItInRefundList() throws Exception {
        MainActivity main = accountTab();
        OrderActivity orders = click(main, R.id.rl_wait_delivery, OrderActivity.class);
        ExpandableListView lv = OrderListTest.list(orders, 2);
        waitFor(() -> OrderListTest.groups(lv) == 1);
        View row = childRow(lv, 0, 0);
        assertEquals("申请退款", text(row, R.id.tv_left));
        tap(row.findViewById(R.id.tv_left));
        AskForRefundActivity ask = next(orders, AskForRefundActivity.class);
        // The amount on the ask screen must equal entry 2 of the group's order info array, read
        // from the list's bean.
        String total = ((Order) lv.getExpandableListAdapter().getGroup(0)).getOrderInfos()[2];
        assertEquals(total, text(ask, R.id.tv_money));

        // Without a reason the submit only shows a toast. The reason is checked before the note.
        tap(ask.findViewById(R.id.btn_refund));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(ask.findViewById(R.id.ll_reason));
        // Item 4 of the reason dialog becomes the text shown in tv_reason.
        pickItem(4);
        assertEquals("不想要了", text(ask, R.id.tv_reason));
        tap(ask.findViewById(R.id.btn_refund));
        assertEquals("请填写退款说明", ShadowToast.getTextOfLatestToast());
        // Refused submits leave the server order's refund null.
        assertNull(order("200002").refund);

        type(ask, R.id.et_introduction, "买重了");
        tap(ask.findViewById(R.id.btn_refund));
        waitToast("申请成功");
        assertTrue(ask.isFinishing());
        ShopState.Order refunded = order("200002");
        assertEquals(7, refunded.station);
        // The message is the reason, then ";说明:" and the note, in that order.
        assertEquals("不想要了;说明:买重了", refunded.refund.message);
        // The order list reloads its tab: the order no longer waits for delivery.
        waitFor(() -> OrderListTest.groups(lv) == 0);

        // The refund list opens from the same main screen that the order list came from.
        RefundServiceActivity refunds = click(main, R.id.rl_wait_service, RefundServiceActivity.class);
        ExpandableListView rl = (ExpandableListView) refunds.findViewById(R.id.elv_rs);
        // The after-sale list shows three groups with the new refund first. Group 2 shows a
        // completed status.
        waitFor(() -> OrderListTest.groups(rl) == 3);
        assertEquals("200002", ((Order) rl.getExpandableListAdapter().getGroup(0)).getOrder().getOrderID());
        assertEquals("正在审核中", text(groupRow(rl, 0), R.id.tv_group_status));
        assertEquals("退款完成", text(groupRow(rl, 2), R.id.tv_group_status));
        // With all three groups on one page, the footer already shows the all-loaded text.
        assertEquals("已全部加载", text(refunds, R.id.tv_footer));
    }
}
