/*
 * Builds one row of fragments, one per column, from the list item at each column index; a row
 * index of 0 or less gets TitleFragment instances given the callbacks, a positive one
 * ContentFragment.
 */
package com.brimelia.fragments;

import com.brimelia.customstuff.Noticia;

import java.util.ArrayList;
import java.util.List;

public class ContainerFragmentRow
{
    final List<BaseFragment> mFragmentColumns = new ArrayList<>();

    /**
     * Needs at least _numCol items or get throws IndexOutOfBoundsException; for example _numCol 3
     * and _row 2 make three ContentFragment columns from items 0 to 2.
     */
    public ContainerFragmentRow(ArrayList<Noticia> _noticies, int _numCol,int _row, TitleFragment.TitleFragmentCallbacks _callbacks)
    {
        for (int currentCol = 0; currentCol < _numCol; currentCol++)
        {
            if (_row > 0)
            {
                add(ContentFragment.newInstance(_noticies.get(currentCol), currentCol, _row));
            }
            else
            {
                add(TitleFragment.newInstance(_noticies.get(currentCol), currentCol, _row, _callbacks));
            }
        }
    }

    public void add(BaseFragment f)
    {
        mFragmentColumns.add(f);
    }

    public BaseFragment getColumn(int i)
    {
        return mFragmentColumns.get(i);
    }

    public int getColumnCount()
    {
        return mFragmentColumns.size();
    }
}
