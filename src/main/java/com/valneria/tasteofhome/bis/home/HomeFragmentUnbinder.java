/*
 * Fills a HomeFragment's view fields from a layout source and routes clicks on fifteen of those
 * views to the fragment's onClick, and item clicks on the gvRenQi grid to its OnItemClick. All
 * lookups happen in the constructor, in order, and each required view must exist or binding fails
 * at that lookup. The clickable views are also kept in private fields, because unbind first nulls
 * the fragment's fields and then still needs those views to remove their listeners. unbind may run
 * only once: afterwards target is null, and a second call throws.
 */
package com.valneria.tasteofhome.bis.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.EnableSwipeRefreshLayout;
import com.valneria.tasteofhome.comment.widgets.MarqueeView;
import com.valneria.tasteofhome.comment.widgets.MyGridView;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

public class HomeFragmentUnbinder<T extends com.valneria.tasteofhome.bis.home.HomeFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the view fields below hold each view that got a listener, so unbind can detach
   * those listeners after the fragment's own references are gone.
   */
  private View viewBtnRight;

  private View viewRlLocation;

  private View viewLlYuanzi;

  private View viewLlChandi;

  private View viewLlZhengpin;

  private View viewLlDanbao;

  private View viewLlFlashSale;

  private View viewIvKaiye;

  private View viewIvLingshi;

  private View viewIvLaojia;

  private View viewIvShiling;

  private View viewIvZhaoShang;

  private View viewIvTeChan;

  private View viewIvGongYi;

  private View viewIvLiPin;

  private View viewGvRenQi;

  /**
   * source is whatever the Finder searches, such as a root view; each description string names the
   * field and method and is used in the error message when a lookup or cast fails.
   */
  public HomeFragmentUnbinder(final T target, final Finder finder, Object source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a listener: it is looked up untyped,
    // cast for the fragment field, saved, then wired.
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // Every click listener calls target.onClick with the clicked view, so onClick has to tell the
    // views apart, for example by id. The listener holds the constructor's target parameter, not
    // this.target, so it keeps the fragment reachable until unbind removes it.
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has finished, so a quick double tap usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without listeners are found and cast in one step and are not kept in this binder.
    target.ivLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    viewRlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLocationArrow = finder.findRequiredViewAsType(source, R.id.iv_location_arrow, "field 'ivLocationArrow'", ImageView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_home, "field 'swipeRefreshLayout'", EnableSwipeRefreshLayout.class);
    target.bannerTop = finder.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", ConvenientBanner.class);
    // llYuanzi, llChandi, llZhengpin and llDanbao follow the same pattern as btnRight, and all of
    // them feed the same onClick.
    view = finder.findRequiredView(source, R.id.ll_yuanzi, "field 'llYuanzi' and method 'onClick'");
    target.llYuanzi = finder.castView(view, R.id.ll_yuanzi, "field 'llYuanzi'", LinearLayout.class);
    viewLlYuanzi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chandi, "field 'llChandi' and method 'onClick'");
    target.llChandi = finder.castView(view, R.id.ll_chandi, "field 'llChandi'", LinearLayout.class);
    viewLlChandi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhengpin, "field 'llZhengpin' and method 'onClick'");
    target.llZhengpin = finder.castView(view, R.id.ll_zhengpin, "field 'llZhengpin'", LinearLayout.class);
    viewLlZhengpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_danbao, "field 'llDanbao' and method 'onClick'");
    target.llDanbao = finder.castView(view, R.id.ll_danbao, "field 'llDanbao'", LinearLayout.class);
    viewLlDanbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivNotice, marqueeView and rlNotice are stored only; no click listener is attached to the
    // notice row here.
    target.ivNotice = finder.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.marqueeView = finder.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.rlNotice = finder.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    // Unlike rlNotice just above, llFlashSale forwards its clicks to onClick.
    view = finder.findRequiredView(source, R.id.ll_flash_sale, "field 'llFlashSale' and method 'onClick'");
    target.llFlashSale = finder.castView(view, R.id.ll_flash_sale, "field 'llFlashSale'", LinearLayout.class);
    viewLlFlashSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The countdown text views and rvFlash are stored only; taps inside rvFlash are not handled by
    // this binder.
    target.tvFlashHour = finder.findRequiredViewAsType(source, R.id.tv_flash_hour, "field 'tvFlashHour'", TextView.class);
    target.tvFlashMinute = finder.findRequiredViewAsType(source, R.id.tv_flash_minute, "field 'tvFlashMinute'", TextView.class);
    target.tvFlashSecond = finder.findRequiredViewAsType(source, R.id.tv_flash_second, "field 'tvFlashSecond'", TextView.class);
    target.rvFlash = finder.findRequiredViewAsType(source, R.id.rv_flash, "field 'rvFlash'", RecyclerView.class);
    target.tvFlashState = finder.findRequiredViewAsType(source, R.id.tv_flash_state, "field 'tvFlashState'", TextView.class);
    // ivKaiye, ivLingshi, ivLaojia, ivShiling, ivZhaoShang, ivTeChan, ivGongYi and ivLiPin are
    // clickable images wired like btnRight, while the text views and linear layouts between them
    // are only stored.
    view = finder.findRequiredView(source, R.id.iv_kaiye, "field 'ivKaiye' and method 'onClick'");
    target.ivKaiye = finder.castView(view, R.id.iv_kaiye, "field 'ivKaiye'", ImageView.class);
    viewIvKaiye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvXiangweixiuxuan = finder.findRequiredViewAsType(source, R.id.tv_xiangweixiuxuan, "field 'tvXiangweixiuxuan'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_lingshi, "field 'ivLingshi' and method 'onClick'");
    target.ivLingshi = finder.castView(view, R.id.iv_lingshi, "field 'ivLingshi'", ImageView.class);
    viewIvLingshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_laojia, "field 'ivLaojia' and method 'onClick'");
    target.ivLaojia = finder.castView(view, R.id.iv_laojia, "field 'ivLaojia'", ImageView.class);
    viewIvLaojia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shiling, "field 'ivShiling' and method 'onClick'");
    target.ivShiling = finder.castView(view, R.id.iv_shiling, "field 'ivShiling'", ImageView.class);
    viewIvShiling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llXiangweixiuxuan = finder.findRequiredViewAsType(source, R.id.ll_xiangweixiuxuan, "field 'llXiangweixiuxuan'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_zhaoShang, "field 'ivZhaoShang' and method 'onClick'");
    target.ivZhaoShang = finder.castView(view, R.id.iv_zhaoShang, "field 'ivZhaoShang'", ImageView.class);
    viewIvZhaoShang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTeChanLiPin = finder.findRequiredViewAsType(source, R.id.tv_teChanLiPin, "field 'tvTeChanLiPin'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_teChan, "field 'ivTeChan' and method 'onClick'");
    target.ivTeChan = finder.castView(view, R.id.iv_teChan, "field 'ivTeChan'", ImageView.class);
    viewIvTeChan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gongYi, "field 'ivGongYi' and method 'onClick'");
    target.ivGongYi = finder.castView(view, R.id.iv_gongYi, "field 'ivGongYi'", ImageView.class);
    viewIvGongYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTeChanLiPin = finder.findRequiredViewAsType(source, R.id.ll_teChanLiPin, "field 'llTeChanLiPin'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_liPin, "field 'ivLiPin' and method 'onClick'");
    target.ivLiPin = finder.castView(view, R.id.iv_liPin, "field 'ivLiPin'", ImageView.class);
    viewIvLiPin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlBottomFoot = finder.findRequiredViewAsType(source, R.id.rl_bottom_foot, "field 'rlBottomFoot'", RelativeLayout.class);
    // gvRenQi gets an item listener instead of a click listener; only the position is passed on,
    // so OnItemClick sees neither the item view nor the row id.
    view = finder.findRequiredView(source, R.id.gv_renQi, "field 'gvRenQi' and method 'OnItemClick'");
    target.gvRenQi = finder.castView(view, R.id.gv_renQi, "field 'gvRenQi'", MyGridView.class);
    viewGvRenQi = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(position);
      }
    });
    target.bannerBottom = finder.findRequiredViewAsType(source, R.id.banner_bottom, "field 'bannerBottom'", ConvenientBanner.class);
    target.tvMsgNum = finder.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
  }

  /**
   * Undoes the constructor: it nulls every view field on the fragment, detaches each listener
   * through the saved views, and then clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, display-only ones included, so the fragment no longer
    // references any bound view.
    target.btnRight = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.ivLocationArrow = null;
    target.swipeRefreshLayout = null;
    target.bannerTop = null;
    target.llYuanzi = null;
    target.llChandi = null;
    target.llZhengpin = null;
    target.llDanbao = null;
    target.ivNotice = null;
    target.marqueeView = null;
    target.rlNotice = null;
    target.llFlashSale = null;
    target.tvFlashHour = null;
    target.tvFlashMinute = null;
    target.tvFlashSecond = null;
    target.rvFlash = null;
    target.tvFlashState = null;
    target.ivKaiye = null;
    target.tvXiangweixiuxuan = null;
    target.ivLingshi = null;
    target.ivLaojia = null;
    target.ivShiling = null;
    target.llXiangweixiuxuan = null;
    target.ivZhaoShang = null;
    target.tvTeChanLiPin = null;
    target.ivTeChan = null;
    target.ivGongYi = null;
    target.llTeChanLiPin = null;
    target.ivLiPin = null;
    target.rlBottomFoot = null;
    target.gvRenQi = null;
    target.bannerBottom = null;
    target.tvMsgNum = null;

    // Removing each listener drops its reference to the fragment; nulling the saved field lets
    // this binder release the view as well.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
    viewLlYuanzi.setOnClickListener(null);
    viewLlYuanzi = null;
    viewLlChandi.setOnClickListener(null);
    viewLlChandi = null;
    viewLlZhengpin.setOnClickListener(null);
    viewLlZhengpin = null;
    viewLlDanbao.setOnClickListener(null);
    viewLlDanbao = null;
    viewLlFlashSale.setOnClickListener(null);
    viewLlFlashSale = null;
    viewIvKaiye.setOnClickListener(null);
    viewIvKaiye = null;
    viewIvLingshi.setOnClickListener(null);
    viewIvLingshi = null;
    viewIvLaojia.setOnClickListener(null);
    viewIvLaojia = null;
    viewIvShiling.setOnClickListener(null);
    viewIvShiling = null;
    viewIvZhaoShang.setOnClickListener(null);
    viewIvZhaoShang = null;
    viewIvTeChan.setOnClickListener(null);
    viewIvTeChan = null;
    viewIvGongYi.setOnClickListener(null);
    viewIvGongYi = null;
    viewIvLiPin.setOnClickListener(null);
    viewIvLiPin = null;
    ((AdapterView<?>) viewGvRenQi).setOnItemClickListener(null);
    viewGvRenQi = null;

    // Done last, so the null check at the top sees the cleared state on any later call.
    this.target = null;
  }
}
