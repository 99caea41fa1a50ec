/*
 * Stand-in for the Android Wear support library (com.google.android.support:wearable), which no
 * registry serves: a two-dimensional pager that shows one page at a time, left/right swipes
 * changing the column and up/down swipes the row.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the adapter's fragment for the current page by replacing the fragment in this view (it
 * needs an id). There is no scroll animation: a page change is immediate.
 */
public class GridViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int row, int column, float rowOffset, float columnOffset,
                int rowOffsetPixels, int columnOffsetPixels);

        void onPageSelected(int row, int column);

        void onPageScrollStateChanged(int state);
    }

    private FragmentGridPagerAdapter mAdapter;
    private OnPageChangeListener mOnPageChangeListener;
    private int mRow;
    private int mColumn;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(FragmentGridPagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setPager(null);
        }
        mAdapter = adapter;
        mRow = 0;
        mColumn = 0;
        if (adapter != null) {
            adapter.setPager(this);
            showCurrentPage();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** x is the column, y the row. */
    public Point getCurrentItem() {
        return new Point(mColumn, mRow);
    }

    public void setCurrentItem(int row, int column) {
        setCurrentItem(row, column, true);
    }

    /** Clamped to the adapter's counts; smooth is ignored. */
    public void setCurrentItem(int row, int column, boolean smooth) {
        if (mAdapter == null || mAdapter.getRowCount() == 0) {
            return;
        }
        row = clamp(row, mAdapter.getRowCount());
        column = clamp(column, mAdapter.getColumnCount(row));
        if (row == mRow && column == mColumn) {
            return;
        }
        mRow = row;
        mColumn = column;
        showCurrentPage();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(row, column);
        }
    }

    void onDataSetChanged() {
        final int rows = mAdapter.getRowCount();
        mRow = rows == 0 ? 0 : clamp(mRow, rows);
        mColumn = rows == 0 ? 0 : clamp(mColumn, mAdapter.getColumnCount(mRow));
        showCurrentPage();
    }

    private static int clamp(int value, int count) {
        return Math.max(0, Math.min(value, count - 1));
    }

    private void showCurrentPage() {
        final FragmentManager fm = mAdapter.getFragmentManager();
        if (mAdapter.getRowCount() == 0 || mAdapter.getColumnCount(mRow) == 0) {
            // Nothing to show: take away the page shown before, if any.
            final Fragment shown = fm.findFragmentById(getId());
            if (shown != null) {
                fm.beginTransaction().remove(shown).commitAllowingStateLoss();
            }
            return;
        }
        fm.beginTransaction().replace(getId(), mAdapter.getFragment(mRow, mColumn))
                .commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event of the gesture is tracked here, whichever of the methods below sees it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
            }
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        final float dx = ev.getX() - mDownX;
        final float dy = ev.getY() - mDownY;
        if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        // A drag that a page's content can follow itself (a scroll view, say) stays with it.
        final boolean horizontal = Math.abs(dx) > Math.abs(dy);
        return !canScroll(this, false, horizontal, horizontal ? (int) -dx : (int) -dy,
                (int) mDownX, (int) mDownY);
    }

    /** Whether a view under (x, y) in v can scroll by the sign of delta along the axis. */
    private static boolean canScroll(View v, boolean checkV, boolean horizontal, int delta, int x,
            int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int sx = x + v.getScrollX();
            final int sy = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (sx >= child.getLeft() && sx < child.getRight() && sy >= child.getTop()
                        && sy < child.getBottom() && canScroll(child, true, horizontal, delta,
                        sx - child.getLeft(), sy - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && (horizontal ? v.canScrollHorizontally(delta)
                : v.canScrollVertically(delta));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mAdapter != null
                && mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            final float dx = ev.getX() - mDownX;
            final float dy = ev.getY() - mDownY;
            if (Math.abs(dx) > Math.abs(dy)) {
                if (isPageDrag(dx, mVelocityTracker.getXVelocity(), getWidth())) {
                    // A drag to the left brings in the next column.
                    pageTo(mRow, mColumn + (dx < 0 ? 1 : -1));
                }
            } else if (isPageDrag(dy, mVelocityTracker.getYVelocity(), getHeight())) {
                // A drag upwards brings in the next row.
                final int row = mRow + (dy < 0 ? 1 : -1);
                if (row >= 0 && row < mAdapter.getRowCount()) {
                    pageTo(row, mAdapter.getCurrentColumnForRow(row, mColumn));
                }
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
        // Claiming the whole gesture keeps the touch listener receiving it.
        return true;
    }

    /** Past a quarter of the page, or past the slop as a fling in the same direction. */
    private boolean isPageDrag(float distance, float velocity, int pageSize) {
        return Math.abs(distance) > pageSize / 4f || (Math.abs(distance) > mTouchSlop
                && Math.abs(velocity) > mMinFlingVelocity && Math.signum(velocity) == Math.signum(distance));
    }

    /** Pages only to a position inside the adapter's counts. */
    private void pageTo(int row, int column) {
        if (row >= 0 && row < mAdapter.getRowCount() && column >= 0
                && column < mAdapter.getColumnCount(row)) {
            setCurrentItem(row, column, true);
        }
    }
}
