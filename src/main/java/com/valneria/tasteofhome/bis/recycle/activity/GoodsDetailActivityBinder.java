/*
 * Connects a GoodsDetailActivity to its layout with Butter Knife. The constructor looks up each
 * required view in source through the Finder and writes it into the activity's fields. It also
 * attaches debounced click listeners that all forward to the activity's single onClick(View).
 * Thirteen views get a listener: five are also stored as activity fields, and eight are reachable
 * only through this binder's private fields. unbind() must follow the constructor exactly once: it
 * nulls every activity field set here, removes all thirteen listeners and clears target, and a
 * second call throws.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MultiLineRadioGroup;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

/**
 * Generic in T so one binder serves GoodsDetailActivity and its subclasses; it assigns the
 * activity's fields directly, so those fields must be visible from this package.
 */
public class GoodsDetailActivityBinder<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; unbind() treats null here as proof it
   * already ran.
   */
  protected T target;

  /**
   * Holds the same view as target.btnRemind, because unbind() nulls the activity fields before it
   * removes listeners and then needs its own reference to reach the view.
   */
  private View remindButton;

  private View chooseSpecView;

  private View storyView;

  private View commentMoreView;

  private View companyView;

  /**
   * This view and the seven below have no activity field, so these references are the only path
   * unbind() has to their listeners.
   */
  private View chooseAreaView;

  private View checkMoreView;

  private View contactShopView;

  private View goToCityView;

  private View minusView;

  private View plusView;

  private View addToCartView;

  private View goToCartView;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field or method, when its id is
   * absent from source. A layout that lacks any of these ids therefore fails here instead of at
   * first use.
   */
  public GoodsDetailActivityBinder(final T target, Finder finder, Object source) {
    // The listeners capture the final parameter, not this field, so clearing this field later does
    // not stop them; that is why unbind() removes every listener explicitly.
    this.target = target;

    target.appBar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.ll_indicator, "field 'indicator'", LinearLayout.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llFooter = finder.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.llRight = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // Reused for each view that needs a listener, whether or not it also fills an activity field.
    View view;
    // Fetched as a plain View first so one object can be cast into the field, kept for unbind(),
    // and given a listener; castView throws if the view is not a Button.
    view = finder.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onClick'");
    target.btnRemind = finder.castView(view, R.id.btn_remind, "field 'btnRemind'", Button.class);
    remindButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable has run on the main thread, and that flag is shared by every such listener, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so the view passed in is the only thing
        // that tells the sources apart.
        target.onClick(v);
      }
    });
    target.tvGoodsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsFlag = finder.findRequiredViewAsType(source, R.id.tv_goods_flag, "field 'tvGoodsFlag'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBFPrice = finder.findRequiredViewAsType(source, R.id.tv_bf_price, "field 'tvBFPrice'", TextView.class);
    target.llStock = finder.findRequiredViewAsType(source, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
    target.tvSoldDesc = finder.findRequiredViewAsType(source, R.id.tv_sold_desc, "field 'tvSoldDesc'", TextView.class);
    target.tvStoreDesc = finder.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", TextView.class);
    target.llRemind = finder.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvPersonNum = finder.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvRemind = finder.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvTimeLeft = finder.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The cast succeeds only if the element under rg_server_label is this app's
    // MultiLineRadioGroup or a subclass.
    target.rgServerLabel = finder.findRequiredViewAsType(source, R.id.rg_server_label, "field 'rgServerLabel'", MultiLineRadioGroup.class);
    // Same pattern as the remind button: one lookup serves the field, the unbind reference and the
    // listener.
    view = finder.findRequiredView(source, R.id.ll_choose_spec, "field 'llChooseSpec' and method 'onClick'");
    target.llChooseSpec = finder.castView(view, R.id.ll_choose_spec, "field 'llChooseSpec'", LinearLayout.class);
    chooseSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChooseSpec = finder.findRequiredViewAsType(source, R.id.tv_choose_spec, "field 'tvChooseSpec'", TextView.class);
    target.tvBrand = finder.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvGoodsSpec = finder.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvOrigin = finder.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvGuaranteePeriod = finder.findRequiredViewAsType(source, R.id.tv_guarantee_period, "field 'tvGuaranteePeriod'", TextView.class);
    target.tvWeight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_story, "field 'rlStory' and method 'onClick'");
    target.rlStory = finder.castView(view, R.id.rl_story, "field 'rlStory'", RelativeLayout.class);
    storyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStory = finder.findRequiredViewAsType(source, R.id.tv_story, "field 'tvStory'", TextView.class);
    target.llComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentInfo = finder.findRequiredViewAsType(source, R.id.tv_comment_info, "field 'tvCommentInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onClick'");
    target.tvCommentMore = finder.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopLogo = finder.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvCommentDesc = finder.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'tvCommentDesc'", TextView.class);
    target.tvCommentService = finder.findRequiredViewAsType(source, R.id.tv_comment_service, "field 'tvCommentService'", TextView.class);
    target.tvCommentSpeed = finder.findRequiredViewAsType(source, R.id.tv_comment_speed, "field 'tvCommentSpeed'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onClick'");
    target.rlCompany = finder.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCompanyLogo = finder.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCommentCents = finder.findRequiredViewAsType(source, R.id.tv_comment_cents, "field 'tvCommentCents'", TextView.class);
    // The id tv_num_comments fills the field tvNum, so a search by the field name alone will not
    // find its layout id.
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num_comments, "field 'tvNum'", TextView.class);
    target.rbDesc = finder.findRequiredViewAsType(source, R.id.rb_desc, "field 'rbDesc'", RatingBar.class);
    target.rlCommentNum = finder.findRequiredViewAsType(source, R.id.rl_comment_num, "field 'rlCommentNum'", RelativeLayout.class);
    target.tvDeliverBuy = finder.findRequiredViewAsType(source, R.id.tv_deliver_buy, "field 'tvDeliverBuy'", TextView.class);
    // Only the method appears in the description because no activity field keeps this view.
    view = finder.findRequiredView(source, R.id.ll_choose_area, "method 'onClick'");
    chooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_more, "method 'onClick'");
    checkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_contact_shop, "method 'onClick'");
    contactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_to_city, "method 'onClick'");
    goToCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like every other listener here, minus and plus only forward the click; this binder keeps no
    // state about it.
    view = finder.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'onClick'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_to_cart, "method 'onClick'");
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_to_cart, "method 'onClick'");
    goToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Order matters: the activity fields are cleared first, then listeners are removed through the
   * binder's own references, and target is nulled last to mark the binder as spent.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, and so are the private view fields, so the method
    // stops here instead of failing on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these drops the activity's references to the layout's views.
    target.appBar = null;
    target.toolbarLayout = null;
    target.banner = null;
    target.toolbar = null;
    target.indicator = null;
    target.llContent = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.llFooter = null;
    target.llRight = null;
    target.btnRemind = null;
    target.tvGoodsNum = null;
    target.tvGoodsName = null;
    target.tvGoodsFlag = null;
    target.tvPrice = null;
    target.tvBFPrice = null;
    target.llStock = null;
    target.tvSoldDesc = null;
    target.tvStoreDesc = null;
    target.llRemind = null;
    target.tvPersonNum = null;
    target.tvRemind = null;
    target.tvTimeLeft = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.rgServerLabel = null;
    target.llChooseSpec = null;
    target.tvChooseSpec = null;
    target.tvBrand = null;
    target.tvGoodsSpec = null;
    target.tvOrigin = null;
    target.tvGuaranteePeriod = null;
    target.tvWeight = null;
    target.rlStory = null;
    target.tvStory = null;
    target.llComment = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvComment = null;
    target.tvCommentInfo = null;
    target.tvCommentMore = null;
    target.tvShopName = null;
    target.ivShopLogo = null;
    target.tvCommentDesc = null;
    target.tvCommentService = null;
    target.tvCommentSpeed = null;
    target.rlCompany = null;
    target.ivCompanyLogo = null;
    target.tvCompany = null;
    target.tvCommentCents = null;
    target.tvNum = null;
    target.rbDesc = null;
    target.rlCommentNum = null;
    target.tvDeliverBuy = null;

    // Removing the listener cuts the view's link to the anonymous class that captured target;
    // nulling the field then releases the view from this binder.
    remindButton.setOnClickListener(null);
    remindButton = null;
    chooseSpecView.setOnClickListener(null);
    chooseSpecView = null;
    storyView.setOnClickListener(null);
    storyView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    chooseAreaView.setOnClickListener(null);
    chooseAreaView = null;
    checkMoreView.setOnClickListener(null);
    checkMoreView = null;
    contactShopView.setOnClickListener(null);
    contactShopView = null;
    goToCityView.setOnClickListener(null);
    goToCityView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    goToCartView.setOnClickListener(null);
    goToCartView = null;

    // Any later unbind() now reaches the guard above and throws.
    this.target = null;
  }
}
