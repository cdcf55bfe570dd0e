/*
 * Fills the eight view fields of a ChatAllHistoryAdapter.ViewHolder from a row view and clears
 * them again on unbind. The constructor resolves each field by resource id through the Finder. The
 * avatar is typed as EaseImageView, and the other fields as text, image or relative layout views.
 * unbind nulls the same eight fields and then the stored target, so the binding can be released
 * only once.
 */
package com.valneria.tasteofhome.bis.recycle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.easeui.widget.EaseImageView;
import com.valneria.tasteofhome.R;

public class ChatAllHistoryViewHolder_ViewBinding<T extends ChatAllHistoryAdapter.ViewHolder> implements Unbinder {
    /**
     * Becomes null once unbound; unbind checks it to refuse a repeated call.
     */
    protected T target;

    public ChatAllHistoryViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required: a missing id or a mismatched class makes the Finder fail, and
        // the quoted field string names the culprit in its message.
        target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", EaseImageView.class);
        target.unreadMsgNumber = finder.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
        target.avatarContainer = finder.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", RelativeLayout.class);
        target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.msgState = finder.findRequiredViewAsType(source, R.id.msg_state, "field 'msgState'", ImageView.class);
        target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.listItemLayout = finder.findRequiredViewAsType(source, R.id.list_item_layout, "field 'listItemLayout'", RelativeLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException rather than touching a holder whose fields
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.avatar = null;
        target.unreadMsgNumber = null;
        target.avatarContainer = null;
        target.time = null;
        target.name = null;
        target.msgState = null;
        target.message = null;
        target.listItemLayout = null;

        // Dropping the reference lets the holder be collected and marks this binding as spent.
        this.target = null;
    }
}
