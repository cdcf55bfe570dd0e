/*
 * Lays out CheckBox children in wrapping rows and keeps at most one of them checked. onMeasure and
 * onLayout walk the visible children with the same rule, starting a new row when the next item
 * would pass the right edge, so the measured size fits the positions laid out. Clicks go through
 * onItemClicked, which unchecks the others via setItemChecked before telling the listener.
 */
package com.valneria.tasteofhome.comment.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valneria.tasteofhome.R;

import java.util.Arrays;
import java.util.List;

/**
 * A group of checkable text items laid out in rows that wrap to the next line. At most one item is
 * checked at a time; tapping the checked item unchecks it and reports isChecked=false. The items
 * come from setItems, or from android:entries (a string array) in the layout. A group with
 * android:enabled="false" only shows its items.
 */
public class MultiLineRadioGroup extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private OnCheckChangedListener listener;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing between items: 10dp across and 8dp between rows.
        horizontalSpacing = dp(10);
        verticalSpacing = dp(8);
        // Only android:entries is read; each entry's text becomes an item.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            String[] items = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                items[i] = entries[i].toString();
            }
            // isEnabled already holds android:enabled here, because the View constructor has read
            // it, so the items follow the layout's setting.
            setItems(Arrays.asList(items));
        }
    }

    /**
     * Appends one checkable item per string, after the items already present.
     */
    public void setItems(List<String> items) {
        for (String item : items) {
            final CheckBox box = new CheckBox(getContext());
            // No check mark is drawn; the checked state shows only through the chip background and
            // the text color state list.
            box.setButtonDrawable(null);
            box.setBackgroundResource(R.drawable.recycle_chip_bg);
            box.setTextColor(getResources().getColorStateList(R.color.recycle_chip_text));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            box.setGravity(Gravity.CENTER);
            box.setPadding(dp(12), dp(6), dp(12), dp(6));
            box.setMinWidth(dp(48));
            box.setText(item);
            // A group disabled in the layout only shows its items.
            box.setEnabled(isEnabled());
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(box);
                }
            });
            addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Checks the item at position and unchecks the others. The listener is not called.
     */
    public void setItemChecked(int position) {
        // Every child is cast to CheckBox, so only items from setItems may be children; a position
        // outside the range, such as -1, unchecks all.
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(i == position);
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    private void onItemClicked(CheckBox box) {
        // The click has already toggled the box.
        int position = indexOfChild(box);
        // Only a newly checked box clears the others; a box tapped off leaves all unchecked, and
        // the listener gets false.
        if (box.isChecked()) {
            setItemChecked(position);
        }
        if (listener != null) {
            listener.onCheckChanged(this, position, box.isChecked());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the items never wrap and stay in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a first item wider than the row on that row instead of leaving
            // an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            // x carries a spacing after each item, so widest drops the last one: widths 40, 40, 40
            // with spacing 10 and maxWidth 100 give x 50, then 100; the third wraps since 100 + 40
            // > 100, and widest is 90.
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is added here, since inside the loop only a wrap adds a row's height.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widest + getPaddingLeft() + getPaddingRight();
        // resolveSize lets an EXACTLY spec win and caps the wanted size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the group's own coordinates; the wrap test matches onMeasure's, shifted by
        // the left padding, so rows break at the same items when the laid-out width equals the
        // width measured against.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, as DensityUtil.dp2px does.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked);
    }
}
