package com.brimelia.fragments;

import android.app.Fragment;
import android.view.View;

import com.brimelia.customstuff.Noticia;

/**
 * A page of the news grid: the news item it shows and its place (column, row) in the grid.
 */
public class BaseFragment extends Fragment {

    protected Noticia mNoticia;
    protected int column;
    protected int row;

    public boolean canScrollUp() {
        return getView() != null && getView().canScrollVertically(-1);
    }

    public void scrollUp() {
        View v = getView();
        if (v != null) {
            v.scrollTo(0, 0);
        }
    }

    public void smoothScrollUp() {
        scrollUp();
    }
}
