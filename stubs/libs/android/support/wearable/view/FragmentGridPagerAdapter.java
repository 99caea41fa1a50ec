/*
 * Stand-in for the Android Wear support library (com.google.android.support:wearable), which no
 * registry serves: the adapter that gives GridViewPager one framework Fragment per (row, column).
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class FragmentGridPagerAdapter {
    private final FragmentManager mFragmentManager;
    private GridViewPager mPager;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int col);

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    /** The column shown when the pager moves to row, coming from currentColumn. */
    public int getCurrentColumnForRow(int row, int currentColumn) {
        return currentColumn;
    }

    /** Makes the attached pager clamp its position to the new counts and show that page again. */
    public void notifyDataSetChanged() {
        if (mPager != null) {
            mPager.onDataSetChanged();
        }
    }

    FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    void setPager(GridViewPager pager) {
        mPager = pager;
    }
}
