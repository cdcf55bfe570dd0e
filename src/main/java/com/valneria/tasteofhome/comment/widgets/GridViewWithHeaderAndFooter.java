/*
 * Wraps the grid's adapter so that footer views fill whole rows after the cells. The wrapper pads
 * the last row of cells with invisible filler views up to a row boundary, then gives every footer
 * one row. The first cell of that row holds the footer in a layout measured over the grid's full
 * width, and the other cells are fillers that copy the row's height. All position math goes
 * through columns(), so the wrapper, getPositionForView and the fillers agree on where each row
 * starts.
 */
package com.valneria.tasteofhome.comment.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with footer rows: each footer spans a whole row below the cells. The footer's
 * position (getPositionForView) is the last one of its row.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Read live by the wrapper's getCount and getView; adding a footer announces no data change.
     */
    private final List<View> footers = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call before setAdapter.
     */
    public void addFooterView(View view) {
        footers.add(view);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter set here is wrapped, so getAdapter returns the wrapper, which
        // getPositionForView checks for.
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    @Override
    public int getPositionForView(View view) {
        int position = super.getPositionForView(view);
        ListAdapter adapter = getAdapter();
        if (position != INVALID_POSITION && adapter instanceof FooterAdapter) {
            int first = ((FooterAdapter) adapter).firstFooterPosition();
            if (position >= first) {
                int columns = columns();
                // Maps any cell of a footer row to that row's last position: with 3 columns and
                // footers from 9, position 9 or 10 gives 9 + (0 / 3 + 1) * 3 - 1 = 11.
                position = first + ((position - first) / columns + 1) * columns - 1;
            }
        }
        return position;
    }

    private int columns() {
        // Clamped to at least 1 so the divisions and modulos on the column count never divide by
        // zero or by a negative count.
        return Math.max(getNumColumns(), 1);
    }

    private class FooterAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        int firstFooterPosition() {
            int columns = columns();
            // Rounds the item count up to a multiple of the columns: 7 items in 3 columns give (7
            // + 2) / 3 * 3 = 9, so positions 7 and 8 are fillers.
            return (adapter.getCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // Each footer takes a full row of cells; with 2 footers the example above counts 9 + 6
            // = 15.
            return firstFooterPosition() + footers.size() * columns();
        }

        @Override
        public boolean isEmpty() {
            // Only the wrapped items count, so a grid with footers but no items is treated as
            // empty.
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Fillers and footers are never enabled, so they cannot be clicked or selected; this
            // is why areAllItemsEnabled is false.
            return position < adapter.getCount() && adapter.isEnabled(position);
        }

        @Override
        public Object getItem(int position) {
            // Padding positions have no item: null here and id -1 below.
            return position < adapter.getCount() ? adapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public int getViewTypeCount() {
            // The extra type, numbered adapter.getViewTypeCount(), is for fillers, so they recycle
            // only among themselves.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < adapter.getCount()) {
                return adapter.getItemViewType(position);
            }
            int first = firstFooterPosition();
            // Footer cells are not recycled; empty cells share one type.
            return position >= first && (position - first) % columns() == 0
                    ? IGNORE_ITEM_VIEW_TYPE : adapter.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            int first = firstFooterPosition();
            if (position >= first && (position - first) % columns() == 0) {
                View footer = footers.get((position - first) / columns());
                // A footer already wrapped is returned in its wrapper, since a view can have only
                // one parent; a footer must not sit in any other parent before this.
                if (footer.getParent() instanceof FullWidthLayout) {
                    return (View) footer.getParent();
                }
                FullWidthLayout layout = new FullWidthLayout(getContext());
                layout.addView(footer);
                return layout;
            }
            // The filler type ensures that a recycled convertView here is a RowFillerView, which
            // the cast relies on.
            View empty = convertView != null ? convertView : new RowFillerView(getContext());
            ((RowFillerView) empty).column = position % columns();
            // The column is set on every bind because a recycled filler may land in another
            // column; INVISIBLE keeps its space in the row.
            empty.setVisibility(INVISIBLE);
            return empty;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to both adapters: to the wrapper for its own notifications, and to the
            // wrapped one so its data changes reach the grid.
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Holds a footer and measures it over the grid's whole width.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is forced to the grid's inner width, exactly, so the footer spans the row
            // although the grid measures cells at column width.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell; it takes the height of its row (the cells left of it, or the footer), since
     * the grid starts the next row under a row's last cell.
     */
    private class RowFillerView extends View {

        int column;

        RowFillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            GridView grid = GridViewWithHeaderAndFooter.this;
            int index = grid.indexOfChild(this);
            // Takes the tallest of the column children to its left in the same row; a view that is
            // not yet a child has index -1 and gets height 0.
            for (int i = Math.max(index - column, 0); i < index; i++) {
                height = Math.max(height, grid.getChildAt(i).getMeasuredHeight());
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
