/*
 * Banner that shows one page per data item in a ViewPager and keeps indicator dots in step with
 * it. A looping banner gives the pager LOOP_ROUNDS copies of the data, maps each pager position to
 * a data index by modulo, and starts in the middle so both directions have room. Automatic turning
 * is one Runnable posted on a main-thread Handler that reposts itself; touches, detaching and
 * stopTurning remove it, while the turning flag keeps what the caller asked for. Pages and dots
 * are rebuilt when data, click listener, loop mode or indicator drawables change.
 */
package com.valneria.tasteofhome.comment.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valneria.tasteofhome.comment.widgets.banner.holder.BannerViewHolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.holder.HolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: a ViewPager that may loop and turn by itself, with a row of indicator dots.
 * <p>
 * Public API (setters return the banner, so calls can be chained):
 * <ul>
 * <li>{@code setPages(HolderCreator creator, List<?> data)}: one page per item; creator.createHolder()
 * is called once for every page built and must return a {@link BannerViewHolderCreator}</li>
 * <li>{@code setPageIndicator(int[] {normalDrawable, focusedDrawable})}: the dots</li>
 * <li>{@code setPageIndicatorAlign(PageIndicatorAlign)}: ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT or
 * CENTER_HORIZONTAL</li>
 * <li>{@code setPointViewVisible(boolean)}: show or hide the dots</li>
 * <li>{@code setOnPageChangeListener(ViewPager.OnPageChangeListener)}: positions are data indexes</li>
 * <li>{@code setOnItemClickListener(BannerItemClickListener)}: null keeps the holders' own clicks</li>
 * <li>{@code setCanLoop(boolean)}, {@code setManualPageable(boolean)}</li>
 * <li>{@code startTurning(long millis)}, {@code stopTurning()}, {@code boolean isTurning()}</li>
 * <li>{@code int getCurrentItem()}: data index of the page shown</li>
 * </ul>
 */
public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * A looping banner offers this many rounds of its pages to the pager.
     */
    private static final int LOOP_ROUNDS = 300;

    /**
     * Added first so it lies under the dots; it fills the whole banner.
     */
    private final BannerViewPager viewPager;
    private final LinearLayout indicatorGroup;
    /**
     * One dot per data item, rebuilt by buildPoints.
     */
    private final ArrayList<ImageView> points = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * The main looper runs turnTask on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HolderCreator holderCreator;
    /**
     * Never null, since setPages swaps in an empty list; toDataIndex divides by its size, so each
     * caller checks that it is not empty first.
     */
    private List<?> data = new ArrayList<>();
    private int[] indicatorRes;
    private BannerItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean canLoop = true;
    /**
     * What startTurning and stopTurning asked for; whether a turn is actually pending depends on
     * the handler queue.
     */
    private boolean turning;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && adapter.getCount() > 1) {
                // Advances one page, wrapping at the adapter count: with 3 pages and no looping it
                // goes 0, 1, 2, then back to 0. Reposting stops when turning is off or fewer than
                // two pages exist.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        indicatorGroup.setGravity(Gravity.CENTER_VERTICAL);
        // 8dp, truncated, around the dot row.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorGroup, params);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Positions reach the outside listener as data indexes; an empty banner forwards
                // nothing, which also keeps the modulo away from zero.
                if (pageChangeListener != null && data.size() > 0) {
                    pageChangeListener.onPageScrolled(toDataIndex(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.size() == 0) {
                    return;
                }
                // The dots and the listener get the data index of the selected page.
                int index = toDataIndex(position);
                updatePoints(index);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner setPages(HolderCreator holderCreator, List<?> data) {
        this.holderCreator = holderCreator;
        this.data = data == null ? new ArrayList<>() : data;
        // resetPager runs before buildPoints so the dots read the page the pager was just reset
        // to; without a holder creator the pager is left alone, but the dots are still rebuilt for
        // the new data.
        resetPager();
        buildPoints();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        // Needs two drawable ids, normal at 0 and focused at 1; fewer leave the dot row empty.
        buildPoints();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorGroup.getLayoutParams();
        // Each rule is set to TRUE or 0, which clears the other two alignments, so the alignment
        // can be switched later.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorGroup.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorGroup.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(BannerItemClickListener listener) {
        this.itemClickListener = listener;
        if (holderCreator != null) {
            // Pages are rebuilt because click listeners are attached only when a page is built; a
            // null listener also rebuilds them without banner clicks.
            resetPager();
        }
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        // Rebuilds only on a real change, since each rebuild jumps back to data index 0.
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            resetPager();
        }
        return this;
    }

    public ConvenientBanner setManualPageable(boolean manualPageable) {
        // With paging off, swipes do nothing, but turning still moves the pages.
        viewPager.manualPageable = manualPageable;
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        if (turning) {
            // Removes the pending turn so that only one chain of posts runs.
            stopTurning();
        }
        this.turningTime = turningTime;
        turning = true;
        // The first turn comes after one full interval.
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public int getCurrentItem() {
        // -1 when there is no data; otherwise the data index, not the pager position.
        return data.size() == 0 ? -1 : toDataIndex(viewPager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the turning; it goes on once the finger leaves.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Up or cancel reposts only while turning is on, so the next turn comes a full
            // interval after the finger leaves; the event still goes on to the pager.
            handler.removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Turning that was on when the banner was detached resumes here with a fresh interval.
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending turn keeps the handler from moving a banner that is off the window;
        // turning stays true for reattaching.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        // A single item never loops, so the pager offers it once.
        return canLoop && data.size() > 1;
    }

    private int toDataIndex(int pagerPosition) {
        // Example: 3 items at pager position 452 give data index 2.
        return pagerPosition % data.size();
    }

    /**
     * Builds every page again; a looping banner starts in the middle of its rounds on data index 0.
     */
    private void resetPager() {
        if (holderCreator == null) {
            return;
        }
        // Setting the adapter again makes the pager drop its pages and build them anew, which
        // picks up changed data or loop mode.
        viewPager.setAdapter(adapter);
        // A looping banner with 3 items starts at 300 / 2 * 3 = 450, data index 0, with 150 rounds
        // on each side.
        viewPager.setCurrentItem(looping() ? LOOP_ROUNDS / 2 * data.size() : 0, false);
        updatePoints(0);
    }

    private void buildPoints() {
        indicatorGroup.removeAllViews();
        points.clear();
        // Without both drawables there are no dots, and updatePoints does nothing.
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            points.add(point);
            indicatorGroup.addView(point);
        }
        // getCurrentItem is -1 when there is no data, but then there are no dots either.
        updatePoints(getCurrentItem());
    }

    private void updatePoints(int index) {
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            // Focused drawable for the shown index, normal drawable for the rest.
            points.get(i).setImageResource(i == index ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The looping count is the data size times LOOP_ROUNDS; 3 items give 900 positions.
            return looping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Final so the click listener reports this page's data index.
            final int index = toDataIndex(position);
            // A new holder per page: a holder keeps only the last view it made.
            BannerViewHolderCreator<Object> holder = (BannerViewHolderCreator<Object>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.bindData(getContext(), index, data.get(index));
            // Without a banner listener the view keeps any click handling the holder gave it.
            if (itemClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(index);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view built for this position; its holder is dropped with it, since each
            // page gets a new one.
            container.removeView((View) object);
        }
    }

    /**
     * ViewPager that ignores swipes while manual paging is off.
     */
    private static class BannerViewPager extends ViewPager {
        /**
         * When false, both touch methods return false, so the pager neither intercepts nor handles
         * touches and they pass to its children.
         */
        boolean manualPageable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
