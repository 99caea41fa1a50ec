/*
 * Renders the right drawer's rows from a list of Model_Edition that mixes section header rows
 * (TITOL_ID) with clickable entries. Headers show only tvTitle; other rows show tvContent. For
 * edition rows, the viewContent marker is visible only when the edition's URL equals the string
 * the urlLoaded listener returns. The host supplies its current page URL each time a row is drawn,
 * so calling notifyDataSetChanged after a load moves the marker.
 */
package com.brimelia.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.datamanager.model.Model_Edition;

import java.util.ArrayList;

public class SeccionsWebViewAdapter extends BaseAdapter{
    LayoutInflater inflater;
    ArrayList<Model_Edition> data= new ArrayList<>();
	private urlLoaded listener;

	/**
	 * Implemented by the screen that owns the WebView; it must return a non-null string, because
	 * getView calls equals on it.
	 */
	public interface urlLoaded {
		public String getUrlLoaded();
	}

    SeccionsWebViewAdapter() {

    }

    public SeccionsWebViewAdapter (LayoutInflater _inflater, ArrayList<Model_Edition> _data, urlLoaded _listener) {

        inflater = _inflater;
        data = _data;
	    listener = _listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Object getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Returns the model id, so both header rows share TITOL_ID as their item id.
        return data.get(pos).getid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.menudrawer_item, parent, false);

            viewHolder = new ViewHolderItem();
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.relativeContent = (RelativeLayout) convertView.findViewById(R.id.relativeContent);
            viewHolder.viewContent = convertView.findViewById(R.id.viewContent);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);

            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolderItem) convertView.getTag();

        Model_Edition e = data.get(position);
        if (e != null) {
            // Visibility is reset on every row, because a recycled view may still carry a header's
            // or an entry's settings.
            setTitleVisibility(viewHolder, e.getid() == Model_Edition.TITOL_ID);

            if(e.getid() == Model_Edition.TITOL_ID)
                viewHolder.tvTitle.setText(e.getstrTitle());
            else {
                viewHolder.tvContent.setText(e.getstrTitle());
                // Shortcut rows never show the marker; INVISIBLE keeps its space.
                if(e.getid() == Model_Edition.CONFIGURAR_ID || e.getid() == Model_Edition.ULTIMES_ALERTES_ID)
	                viewHolder.viewContent.setVisibility(View.INVISIBLE);
                else {
	                String url = listener.getUrlLoaded();
	                // Exact string match; any difference at all, such as a trailing slash, leaves
	                // the marker hidden.
	                viewHolder.viewContent.setVisibility(url.equals(e.getstrUrl()) ? View.VISIBLE : View.INVISIBLE);
                }
            }
            viewHolder.tvTitle.setTag(e.getid());
        }

        return convertView;
    }

    /**
     * A header shows only tvTitle; an entry hides tvTitle and shows the content views, though
     * getView may hide viewContent again afterwards.
     */
    private void setTitleVisibility(ViewHolderItem viewHolder, boolean visible) {
        viewHolder.tvTitle.setVisibility(visible? View.VISIBLE : View.GONE);
        viewHolder.relativeContent.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewHolder.viewContent.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewHolder.tvContent.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    static class ViewHolderItem {
        TextView tvTitle;
        TextView tvContent;
        RelativeLayout relativeContent;
        View viewContent;
    }
}
