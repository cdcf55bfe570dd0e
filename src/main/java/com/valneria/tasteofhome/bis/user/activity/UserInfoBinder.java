/*
 * Binds a UserInfoActivity to its layout. Five display views (title, avatar image, nickname, sex
 * icon and sex text) are stored in the activity's fields. Five rows for avatar, nickname, sex,
 * address and password change get debounced listeners that forward the clicked row to the
 * activity's onClick. The rows are kept only in the binder's own fields, which unbind uses to
 * remove each listener before dropping it. After unbind the target reference is null, so calling
 * unbind twice throws IllegalStateException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class UserInfoBinder<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Needed at unbind time, since the activity holds no reference to this row.
   */
  private View avatarView;

  private View nickView;

  private View sexView;

  private View addressView;

  private View modifyPassView;

  /**
   * The target parameter is final so the listeners can capture it. They keep that reference even
   * after unbind clears this.target, which is why unbind also removes them.
   */
  public UserInfoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // All five rows are looked up as plain Views because only their clicks matter. A row missing
    // from the layout makes the lookup fail before any later binding runs.
    view = finder.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_pass, "method 'onClick'");
    modifyPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvSex = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    modifyPassView.setOnClickListener(null);
    modifyPassView = null;

    this.target = null;
  }
}
