/*
 * An AdapterView that builds every adapter item once, lays them left to right as squares sized to
 * the view's height, and scrolls them by moving the view's scroll offset rather than the children.
 * Touch handling keeps that offset between 0 and the row's end, and turns a short press into
 * performItemClick for the child under the finger. Selection is not supported.
 */
package com.renrolin.retouch.removeobject.photo.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal list: every item of the adapter is laid out in one row, as a square as high as the
 * list. A drag scrolls the row sideways, and a tap reports the item under it to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /**
     * x at ACTION_DOWN, used only for the tap test; lastX is the x of the previous event, used for
     * move deltas.
     */
    public float downX;
    public float lastX;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Drops the old item views and scrolls back to the start; the next layout builds the new ones.
     */
    public void setAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        removeAllViewsInLayout();
        scrollTo(0, 0);
        requestLayout();
    }

    /**
     * Always null, and setSelection below does nothing, as the view keeps no selection.
     */
    public View getSelectedView() {
        return null;
    }

    public void setSelection(int position) {
    }

    /**
     * Asks the adapter for every item once, then places the items side by side from the left.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Children are made only while there are none, so new or changed adapter data shows only
        // after setAdapter, which removes them.
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
            }
        }
        // Each item gets a square of the view's height: at height 100, item 3 spans x 300..400.
        int size = bottom - top;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
            child.layout(i * size, 0, (i + 1) * size, size);
        }
    }

    /**
     * Scrolls by the finger's moves, kept between the row's start and end. On lifting after a
     * move shorter than the touch slop, reports the item under the finger as clicked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                // The right edge of the last child is the row's total length; 0 when the row is
                // empty.
                int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
                int x = getScrollX() + (int) (lastX - event.getX());
                // Clamped to 0..end - width: with 5 items of 100 in a 300-wide view, end is 500
                // and the offset stays within 0..200; a row narrower than the view gives a
                // negative bound and Math.max keeps it at 0.
                scrollTo(Math.max(0, Math.min(x, end - getWidth())), 0);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Only a lift within the touch slop of the down point counts as a tap; longer
                // moves are scrolls only.
                if (Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        // Adds the scroll offset to map the screen x onto the row: at scroll 200,
                        // a tap at x 50 is row x 250, inside item 2.
                        float rowX = event.getX() + getScrollX();
                        if (rowX >= child.getLeft() && rowX < child.getRight()) {
                            performItemClick(child, i, adapter.getItemId(i));
                        }
                    }
                }
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }
}
