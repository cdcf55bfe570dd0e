/*
 * Draws 27 index labels, A to Z then "#", in equal cells down the view and turns each touch into a
 * label index. On each new index it shows that label in the parent's floating_header TextView and
 * scrolls the list from setListView to the matching section. The scroll happens only when that
 * list's adapter is an AddressAdapter, with or without header views, and uses its buildSections
 * and getSectionPosition. Lifting or cancelling the touch clears the highlight and hides the
 * header.
 */
package com.valneria.tasteofhome.comment.widgets.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.search.adapter.AddressAdapter;

/**
 * A vertical A-Z index beside a list of AddressAdapter rows. Touching a letter scrolls the list to
 * the first row of that letter's section; the letter is shown in the sibling view floating_header
 * while the finger is down.
 */
public class Sidebar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private ListView listView;
    private Paint paint;
    /**
     * Index into LETTERS under the finger, drawn in colorPrimary; -1 while nothing is touched.
     */
    private int touchedIndex = -1;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        // 12 scaled pixels, so the labels follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? getResources().getColor(R.color.colorPrimary) : Color.DKGRAY);
            // ascent is negative and descent positive, so subtracting their mean puts the glyphs'
            // middle on the cell's centre; with ascent -11 and descent 3 the baseline sits 4 px
            // below the centre.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the touch to a cell: on a 540 px view, y = 100 gives 100 / 540 × 27 = 5,
                // the label "F"; a finger dragged above or below the view is clamped to the first
                // or last label.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Moving within one cell changes nothing, so the list scrolls once per label
                // reached.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    showLetter(LETTERS[index]);
                    scrollToLetter(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                showLetter(null);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToLetter(String letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int headerCount = 0;
        // With header views the ListView wraps the adapter, and its positions run headerCount
        // ahead of the wrapped adapter's rows.
        if (adapter instanceof HeaderViewListAdapter) {
            headerCount = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof AddressAdapter) || adapter.getCount() == 0) {
            return;
        }
        AddressAdapter addressAdapter = (AddressAdapter) adapter;
        // Row 0 always falls under section 0, which carries "#", so a match on row 0's own header
        // is handled here by jumping to the first data row.
        if (letter.equals(addressAdapter.getItem(0).getHeader())) {
            listView.setSelection(headerCount);
            return;
        }
        Object[] sections = addressAdapter.buildSections();
        // Section 0 is the "#" label that buildSections gives row 0 whatever that row's header is.
        for (int i = 1; i < sections.length; i++) {
            if (letter.equals(sections[i])) {
                listView.setSelection(addressAdapter.getSectionPosition(i) + headerCount);
                return;
            }
        }
    }

    private void showLetter(String letter) {
        // The header is looked up among the parent's descendants; with no such TextView the letter
        // is just not shown.
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        View header = ((ViewGroup) getParent()).findViewById(R.id.floating_header);
        if (header instanceof TextView) {
            header.setVisibility(letter == null ? GONE : VISIBLE);
            ((TextView) header).setText(letter);
        }
    }
}
