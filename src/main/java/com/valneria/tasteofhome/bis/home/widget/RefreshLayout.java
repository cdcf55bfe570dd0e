/*
 * Adds a load-more trigger to the pull-down refresh container for a GridView that is its first
 * child. Touch dispatch records where a drag started and where it is now. When the grid's scroll
 * state changes while its last item is visible, an upward drag of at least the touch slop fires
 * the OnLoadListener once. The caller must call setLoading(false) after loading to allow the next
 * trigger.
 */
package com.valneria.tasteofhome.bis.home.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;

import com.valneria.tasteofhome.comment.util.LogUtils;

/**
 * 自定义下拉刷新UI,集成SwipeRefreshLayout
 */

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * 滚动的控件
     */
    private GridView gridView;
    /**
     * 是否正在加载
     */
    private boolean isLoading = false;

    /**
     * 手指按下时的Y坐标，当前Y坐标
     */
    private int startY, currentY;

    /**
     * 系统默认的touch事件触发的距离
     */
    private int touchSlop;
    private OnLoadListener loadListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The scaled touch slop is the device-adjusted distance in pixels a finger must move
        // before it counts as a scroll; here it is the minimum upward drag for load-more.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout runs many times, so the null check limits the lookup and listener registration to
        // the first pass that finds a GridView. If child 0 is not a GridView, the lookup repeats
        // on every layout.
        if (gridView == null) {// 初始化，仅需一次
            getGridView();
        }
    }

    private void getGridView() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof GridView) {
                gridView = (GridView) child;
                gridView.setOnScrollListener(this);
            }
        }
    }

    // 在布局中触摸的事件分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 相对于整个屏幕的起始Y坐标
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = (int) ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldLoadMore() {
        return !isLoading && isPullDistanceEnough();
    }

    private boolean isPullDistanceEnough() {
        // Positive when the finger moved up: start 900 and current 880 give 20, which passes with
        // a slop of 16.
        return startY - currentY >= touchSlop;
    }

    private void triggerLoad() {
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // Clearing both coordinates when loading ends means the next load needs a fresh drag,
        // since 0 minus 0 is below any positive slop.
        if (!isLoading) {
            startY = 0;
            currentY = 0;
        }
    }

    /**
     * 加载更多时，执行加载的效果
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 加载更多的监听器
     */
    public interface OnLoadListener {
        public void onLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtils.logDebug(view.getLastVisiblePosition() + "" + "+++++" + (gridView.getAdapter().getCount() - 1));
        // Compares the last visible position with the adapter's last index, so a grid of 10 items
        // triggers only while position 9 is on screen.
        if (view.getLastVisiblePosition() == gridView.getAdapter().getCount() - 1) {
            if (shouldLoadMore()) {
                setLoading(true);
                triggerLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
