/*
 * Lists push alert categories, one row each with a title and a toggle, and writes every toggle
 * change straight back into the Model_Alert at that row. The constructor keeps the caller's list
 * as its own, with no copy: refreshData clears and refills it in place, so the caller and getList
 * see the same contents. Rows are recycled through ViewHolderItem, and each toggle's tag holds the
 * position it currently shows.
 */
package com.brimelia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.brimelia.R;
import com.brimelia.customstuff.views.SATextView;
import com.brimelia.datamanager.model.Model_Alert;

import java.util.ArrayList;

public class AdapterPushCategories extends BaseAdapter {

	private ArrayList<Model_Alert> arrayAlertes;
	private Context mContext;

	public AdapterPushCategories(Context _context, ArrayList<Model_Alert> myDataset) {
		arrayAlertes = myDataset;
		mContext = _context;
	}

	// Returns the number of items
	@Override
	public int getCount() {
		return arrayAlertes.size();
	}

	// Returns the item at the specified position
	@Override
	public Object getItem(int position) {
		return arrayAlertes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are not used; every row reports 0.
		return 0;
	}

	public ArrayList<Model_Alert> getList() {
		return arrayAlertes;
	}

	/**
	 * Refills the shared list in place, so references held elsewhere see the new contents.
	 */
	public void refreshData(ArrayList<Model_Alert> _newData) {
		arrayAlertes.clear();
		arrayAlertes.addAll(_newData);
		notifyDataSetChanged();
	}

	// Renders the list item at the specified position
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolder;

		if (convertView == null){
			// Inflate the layout
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_category, parent, false);

			// Setup view holder
			viewHolder = new ViewHolderItem();
            viewHolder.txtTitle = (SATextView) convertView.findViewById(R.id.txtTitle);
			viewHolder.switchPush = (ToggleButton) convertView.findViewById(R.id.switchPush);
			// The listener is created once per inflated row and reads the position from the tag,
			// so a recycled row updates whichever alert it shows now.
			viewHolder.switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The row position is kept in the tag because views are recycled
					arrayAlertes.get((Integer) buttonView.getTag()).setChecked(isChecked);
				}
			});
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		// The tag is set before setChecked, because setChecked can fire the listener, which then
		// writes the alert's own value back to the right position.
		viewHolder.switchPush.setTag(position);
		Model_Alert alerta = arrayAlertes.get(position);
		// A null entry leaves the recycled row showing its previous title and toggle state.
		if (alerta != null) {
			viewHolder.txtTitle.setText(alerta.getstrTitle());
			viewHolder.switchPush.setChecked(alerta.isChecked());
		}

		return convertView;
	}


	static class ViewHolderItem {
		SATextView txtTitle;
		ToggleButton switchPush;
	}

}
