/*
 * Walks from the account tab into settings and feedback and taps publish with only a goods name,
 * expecting a toast and the page still open. With the opinion filled in, exactly one feedback must
 * reach the test server holding the typed name and opinion, with an empty brand for the untouched
 * field. The page must finish and a thank-you toast appear.
 */
package com.valneria.tasteofhome.bis.user;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.user.activity.FeedbackActivity;
import com.valneria.tasteofhome.bis.user.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Account tab → settings → feedback: the opinion is required, the rest is optional.
 */
public class FeedbackTest extends UserJobTest {

    @Test
    public void feedbackNeedsAnOpinion() throws Exception {
        SettingsActivity settings = click(accountTab(), R.id.rl_other_settings, SettingsActivity.class);
        FeedbackActivity feedback = click(settings, R.id.rl_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_goods_name, "鱼丸");
        tap(feedback.findViewById(R.id.btn_publish));
        assertEquals("留言必须填写", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_feed, "希望多上些温州小吃");
        tap(feedback.findViewById(R.id.btn_publish));
        waitFor(() -> server.state().feedbacks.size() == 1);
        assertTrue(feedback.isFinishing());
        ShopState.Feedback sent = server.state().feedbacks.get(0);
        assertEquals("鱼丸", sent.goodsName);
        // The brand field is never typed in, so it is sent as an empty string.
        assertEquals("", sent.goodsBrand);
        assertEquals("希望多上些温州小吃", sent.opinion);
        waitToast("感谢您的反馈");
    }
}
