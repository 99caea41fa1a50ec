/*
 * Builds its view in code: a ListView of kept alerts inside a SwipeRefreshLayout. Each refresh,
 * the first one included, reloads the whole list from SModPushNotification.getAll, so rows follow
 * the stored newest-first order. Subclasses give the indicator colours and decide taps first; only
 * taps they decline, on alerts with a URL, open SWebViewActivity.
 */
package com.alletia.spushnotifications.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alletia.sbaseobjects.SWebViewActivity;
import com.alletia.spushnotifications.model.SModPushNotification;

import java.util.ArrayList;

/**
 * The kept alerts, newest first, with pull to refresh. A tap goes to clickNotificacio; when that
 * returns false, an alert with a URL is opened in a web view.
 */
public abstract class SModPushNotificationsListBaseFragment extends Fragment {

    private SwipeRefreshLayout mSwipeRefresh;
    private ArrayAdapter<SModPushNotification> mAdapter;

    /**
     * Colour resource ids of the pull-to-refresh indicator.
     */
    protected abstract int[] getSwipeRefreshColors();

    /**
     * Returns true when the subclass handled the tap itself.
     */
    protected abstract boolean clickNotificacio(SModPushNotification _SModPushNotification);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        mAdapter = new ArrayAdapter<SModPushNotification>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the two-line row and writes the item's toString
                // into text1; both texts are then overwritten with the message and with the date
                // formatted from its millisecond time.
                View row = super.getView(position, convertView, parent);
                SModPushNotification n = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(n.getStrMessage());
                ((TextView) row.findViewById(android.R.id.text2)).setText(DateFormat.format("dd/MM/yyyy HH:mm", n.getDate()));
                return row;
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SModPushNotification n = mAdapter.getItem(position);
                // The subclass is asked first. The web view opens only when it returns false and
                // the alert has a non-empty URL, passed under the same "webview_url" key that
                // SWebViewActivity reads.
                if (!clickNotificacio(n) && !TextUtils.isEmpty(n.getStrUrl())) {
                    Intent intent = new Intent(getActivity(), SWebViewActivity.class);
                    intent.putExtra(GCMIntentServiceBase.EXTRA_WEBVIEW_URL, n.getStrUrl());
                    startActivity(intent);
                }
            }
        });

        mSwipeRefresh = new SwipeRefreshLayout(getActivity());
        mSwipeRefresh.addView(list);
        mSwipeRefresh.setColorSchemeResources(getSwipeRefreshColors());
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first load must come after mSwipeRefresh is assigned, because refresh stops its
        // indicator; calling it earlier would throw a NullPointerException.
        refresh();
        return mSwipeRefresh;
    }

    private void refresh() {
        ArrayList<SModPushNotification> alerts = SModPushNotification.getAll(getActivity());
        // Clearing before adding replaces the contents instead of appending duplicates on every
        // pull.
        mAdapter.clear();
        mAdapter.addAll(alerts);
        mSwipeRefresh.setRefreshing(false);
    }
}
