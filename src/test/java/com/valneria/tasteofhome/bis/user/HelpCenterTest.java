/*
 * Opens the help centre from the account tab and checks that each of its eight rows starts
 * DescribeActivity with its own title and body strings. Opening one of those pages for real
 * carries its title through. The customer service row opens the dialer with the service number. A
 * second test opens the apply-to-join page and checks its title and prompt.
 */
package com.valneria.tasteofhome.bis.user;

import android.content.Intent;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.DescribeActivity;
import com.valneria.tasteofhome.bis.user.activity.ApplyToJoinActivity;
import com.valneria.tasteofhome.bis.user.activity.HelpCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account tab → help centre pages and apply to join.
 */
public class HelpCenterTest extends UserJobTest {

    @Test
    public void helpPagesAndServicePhone() throws Exception {
        HelpCenterActivity help = click(accountTab(), R.id.rl_help, HelpCenterActivity.class);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        // rows, titles and bodies are parallel arrays: the i-th row must open DescribeActivity
        // with the i-th title and body; the payment row's body is the check_deliver string.
        int[] rows = {R.id.rl_invoice, R.id.rl_location_rule, R.id.rl_pay_method, R.id.rl_fee_des,
                R.id.rl_guaranee, R.id.rl_no_reason, R.id.lc_voupour_desc, R.id.rl_gift_desc};
        int[] titles = {R.string.hc_invoice_system, R.string.hc_location_rule, R.string.hc_pay_method, R.string.hc_fee_des,
                R.string.hc_guaranee, R.string.hc_no_reason, R.string.hc_voupour_desc, R.string.hc_gift_desc};
        int[] bodies = {R.string.invoice_system, R.string.location_rule, R.string.check_deliver, R.string.fee_des,
                R.string.guaranee, R.string.no_reason, R.string.voupour_desc, R.string.gift_desc};
        for (int i = 0; i < rows.length; i++) {
            tap(help.findViewById(rows[i]));
            Intent page = started(help, DescribeActivity.class);
            assertEquals(help.getString(titles[i]), page.getStringExtra("desc_title"));
            assertEquals(help.getString(bodies[i]), page.getStringExtra("desc_desc"));
        }
        // Besides reading the intent, this builds the no-reason page itself and checks the title
        // it received.
        DescribeActivity page = click(help, R.id.rl_no_reason, DescribeActivity.class);
        assertEquals(help.getString(R.string.hc_no_reason), page.getIntent().getStringExtra("desc_title"));

        tap(help.findViewById(R.id.ll_customer_service));
        Intent dial = shadowOf(help).getNextStartedActivity();
        // The service row opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void applyToJoinPage() throws Exception {
        MainActivity main = accountTab();
        ApplyToJoinActivity join = click(main, R.id.rl_join, ApplyToJoinActivity.class);
        assertEquals("申请加盟", text(join, R.id.tv_title));
        assertEquals("请您登录", text(join, R.id.tv_to_join));
    }
}
