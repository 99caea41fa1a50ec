/*
 * Supplies fragments to a wearable grid pager: two rows, each a ContainerFragmentRow built from
 * the same news list and its row index. Every row is given the news count as its column count.
 * refreshFragments rebuilds both rows for a new list and resets the tracked position to row 0,
 * column 0. Callers report the visible page through setCurrentRow and setCurrentCol, and
 * getCurrentFragment fetches that page through getFragment.
 */
package com.brimelia.adapters;

import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.brimelia.customstuff.Noticia;
import com.brimelia.fragments.BaseFragment;
import com.brimelia.fragments.ContainerFragmentRow;
import com.brimelia.fragments.TitleFragment;

import java.util.ArrayList;

public class NavActivityGridPagerAdapter extends FragmentGridPagerAdapter {
    public static final String LOG_TAG = "gridpageradapter";

    private ArrayList<ContainerFragmentRow> mFragmentRows = new ArrayList<ContainerFragmentRow>();
    /**
     * Fixed at two; the constructor and refreshFragments build exactly this many rows, passing
     * each its index, 0 or 1.
     */
    private int numRows = 2;
    private int currentRow, currentCol;
    private int numColumns;
    private BaseFragment currentFragment;


    public NavActivityGridPagerAdapter(FragmentManager fm, ArrayList<Noticia> _noticies, TitleFragment.TitleFragmentCallbacks _callbacks) {
        super(fm);

        // Five news items give five as the column count passed to each row.
        numColumns = _noticies.size();

        for (int i = 0; i < numRows; i++) {
            mFragmentRows.add(new ContainerFragmentRow(_noticies, numColumns, i, _callbacks));
        }

        currentCol = 0;
        currentRow = 0;
    }

    public void refreshFragments(ArrayList<Noticia> _noticies, TitleFragment.TitleFragmentCallbacks _callbacks) {

        mFragmentRows.clear();
        numColumns = _noticies.size();
        for (int i = 0; i < numRows; i++) {
            mFragmentRows.add(new ContainerFragmentRow(_noticies, numColumns, i, _callbacks));
        }


        currentRow = 0;
        currentCol = 0;

        // Rows are rebuilt and the position is reset before notifying, so the pager reads the new
        // counts.
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getFragment(int row, int col) {
        ContainerFragmentRow adapterRow = mFragmentRows.get(row);
        // Records the last fragment requested. The pager also requests pages beside the one shown,
        // so getCurrentFragment asks again for the stored position.
        currentFragment = adapterRow.getColumn(col);
        return currentFragment;
    }

    @Override
    public int getCurrentColumnForRow(int row, int currentColumn) {
        // Keeps the column the user was on when moving to another row.
        return currentColumn;
    }

    @Override
    public int getRowCount() {
        return mFragmentRows.size();
    }

    @Override
    public int getColumnCount(int rowNum) {
        return mFragmentRows.get(rowNum).getColumnCount();
    }

    public void setCurrentRow(int currentRow) {
        this.currentRow = currentRow;
    }

    public void setCurrentCol(int currentCol) {
        this.currentCol = currentCol;
    }

    public BaseFragment getCurrentFragment() {
        // Goes through getFragment, which also overwrites currentFragment with this page.
        return getFragment(currentRow, currentCol);
    }
}
