/*
 * Checks the voucher list opened in browse mode: expired 603 and used 604 open nothing, while
 * usable 602 opens its detail. tap() finds a voucher by ID in the loaded data and item-clicks the
 * list child at the same index, then runs the main looper; CheckoutTest reuses it for the
 * order-mode list. In browse mode the detail's use button only finishes the detail, unlike order
 * mode, where it starts the list again.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Intent;
import android.os.Looper;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.CartTestBase;
import com.valneria.tasteofhome.comment.bean.VoucherBean;
import com.valneria.tasteofhome.comment.util.DateUtils2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My vouchers: 601 (5) and 602 (10) usable, 603 expired, 604 used.
 */
public class VoucherTest extends CartTestBase {

    @Test
    public void onlyUsableVouchersOpenTheirDetail() throws Exception {
        loginAsDemoUser();
        // as the user tab starts it: browse mode, no order
        Intent intent = new Intent(context, EnableVoucherActivity.class).putExtra("param_is_order", false);
        final EnableVoucherActivity list = open(EnableVoucherActivity.class, intent);
        // tap() clicks children by index, so the four vouchers must be both loaded and laid out.
        waitFor(() -> list.vouchers.size() == 4 && list.lv.getChildCount() >= 4);

        tap(list, "603");
        tap(list, "604");
        // Peeking does not consume, so a start from either tap would still show here.
        assertNull(shadowOf(list).peekNextStartedActivity());

        tap(list, "602");
        VoucherDetailActivity detail = open(VoucherDetailActivity.class, started(list, VoucherDetailActivity.class));
        assertEquals("代金券详情", detail.tvTitle.getText().toString());
        assertEquals("10", detail.tvMoney.getText().toString());
        assertEquals("10元代金券", detail.tvMoney2.getText().toString());
        VoucherBean voucher = detail.getIntent().getParcelableExtra("data");
        // The expected period is built from the voucher parcelled into the detail, using the same
        // formatter, so the check holds for any seeded dates.
        assertEquals("有效期：" + DateUtils2.formatDate(voucher.getStartTime(), "yyyy-MM-dd") + " 至 "
                + DateUtils2.formatDate(voucher.getEndTime(), "yyyy-MM-dd"), detail.tvTime.getText().toString());
        click(detail.findViewById(R.id.btn_voucher_use));
        assertTrue(detail.isFinishing());
        // In browse mode there is no order to return to, so using the voucher starts nothing.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    /**
     * The index i serves as child index, adapter position and row ID at once, which matches only
     * while the list's first child is data row 0.
     */
    static void tap(EnableVoucherActivity list, String couponID) {
        for (int i = 0; i < list.vouchers.size(); i++) {
            if (list.vouchers.get(i).getCouponID().equals(couponID)) {
                list.lv.performItemClick(list.lv.getChildAt(i), i, i);
                // Runs the main looper directly, since a static helper cannot call the instance
                // idle().
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The missing coupon ID is the failure message.
        throw new AssertionError(couponID);
    }
}
