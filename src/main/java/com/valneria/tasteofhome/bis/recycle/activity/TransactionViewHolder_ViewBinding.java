/*
 * Binds four views of a list row onto the fields of a SystemAdapter.ViewHolder and clears them
 * again later. The constructor looks each view up by resource id through the Finder and writes it
 * into the holder. unbind nulls those same fields and drops the stored target, so each binding can
 * be released once.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

/**
 * @desc 查看交易信息ViewHolder绑定
 */
public class TransactionViewHolder_ViewBinding<T extends SystemAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    public TransactionViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view class makes the Finder fail, and
        // the quoted field name is what its error reports.
        target.tvTransactionTime = finder.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tvTransactionTime'", TextView.class);
        target.tvTransactionTitle = finder.findRequiredViewAsType(source, R.id.tv_transaction_title, "field 'tvTransactionTitle'", TextView.class);
        target.tvTransactionDescribe = finder.findRequiredViewAsType(source, R.id.tv_transaction_describe, "field 'tvTransactionDescribe'", TextView.class);
        target.rlTransactionDetail = finder.findRequiredViewAsType(source, R.id.rl_transaction_detail, "field 'rlTransactionDetail'", RelativeLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTransactionTime = null;
        target.tvTransactionTitle = null;
        target.tvTransactionDescribe = null;
        target.rlTransactionDetail = null;

        this.target = null;
    }
}
