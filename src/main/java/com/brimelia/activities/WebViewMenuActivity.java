/*
 * Shows edition pages in a WebView, with a right-hand drawer that lists alert shortcuts and the
 * sections. onCreate sets up the drawer and the header icons. initWebView then loads the first
 * edition, or restores the saved history, and initAdapter fetches the edition list asynchronously
 * to fill the drawer. Pages loaded through this screen's own code get END_OF_URL appended, and the
 * drawer adapter calls back into getUrlLoaded to mark the row whose URL is open. The WebViewClient
 * routes link taps: share links go to external apps, and other links are reloaded here with the
 * suffix.
 */
package com.brimelia.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brimelia.R;
import com.brimelia.adapters.SeccionsWebViewAdapter;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.databinding.ActivityWebViewMenuBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_Edition;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.webservices.results.Result_WS_1_1;
import com.brimelia.push.PushActivity;
import com.brimelia.push.PushConfigActivity;

import java.util.ArrayList;

public class WebViewMenuActivity extends AdolescentsFragmentActivity implements View.OnClickListener, SeccionsWebViewAdapter.urlLoaded {

	/**
	 * Appended to every URL this screen loads (as "?appver=2" to a link with no query).
	 * getUrlLoaded strips it again.
	 */
	private final static String END_OF_URL = "&appver=2";
	/**
	 * Binding for the whole layout; onCreate sets it before any other method reads it.
	 */
	private ActivityWebViewMenuBinding mBinding;
	/**
	 * True when the database holds featured items; then the back icon is visible, and backing out
	 * finishes only this screen instead of calling finishAffinity.
	 */
	private boolean mHasFeatured = false;
	/**
	 * Null until the edition list call completes; the drawer shows no rows until then.
	 */
	private SeccionsWebViewAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_menu);

		// Receive notifications about navigation drawer events.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
				mBinding.drawerLayout, null,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		mBinding.drawerLayout.setDrawerListener(toggle);
		toggle.syncState();

		// Setup accessories
		mHasFeatured = DatabaseAPI.getAllFeatured(this).getArraySize() > 0;
		// INVISIBLE rather than GONE, so the hidden icon still keeps its space in the header;
		// onBackPressed reads the same flag.
		mBinding.ivBack.setVisibility(!mHasFeatured ? View.INVISIBLE : View.VISIBLE);
		mBinding.ivAdolescents.setOnClickListener(this);
		mBinding.ivBack.setOnClickListener(this);
		mBinding.ivMenu.setOnClickListener(this);

		// initWebView runs before the list request starts, so the first page begins loading while
		// the drawer is filled later in the callback.
		initWebView(savedInstanceState);
		initAdapter();
	}

	private void initAdapter() {
		DatamanagerAPI.crida_1_1_edition_list(mContext, true, new SDMAPIListener() {
			@Override
			public void onCompletion(DataManagerResult _result) {
				// Assumes the web-service payload is a Result_WS_1_1; the cast throws otherwise.
				Result_WS_1_1 result = (Result_WS_1_1) _result.getWsresult();
				DLog(result.toString());
				fillAdapter(result);
			}
		});
	}

	private void fillAdapter(Result_WS_1_1 result) {
		// The four fixed rows come first, so editions start at position 4: Alerts header, latest
		// alerts, configure, Sections header, then each edition in result order.
		ArrayList<Model_Edition> listArray = afegirPrimeresCoses();
		listArray.addAll(result.getArray());
		// The adapter gets this activity as its urlLoaded listener, so each row can compare its
		// URL with getUrlLoaded.
		mAdapter = new SeccionsWebViewAdapter(getLayoutInflater(), listArray, this);
		mBinding.lvRightDrawer.setAdapter(mAdapter);
		mBinding.lvRightDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Model_Edition e = (Model_Edition) mAdapter.getItem(position);
				if (e != null) {
					// Rows are told apart by id: the two shortcut ids open the push screens,
					// header rows (TITOL_ID) do nothing, and any other id is an edition.
					if (e.getid() == Model_Edition.ULTIMES_ALERTES_ID) {
						mBinding.drawerLayout.closeDrawer(GravityCompat.END);
						startActivity(new Intent(mContext, PushActivity.class));
					} else if (e.getid() == Model_Edition.CONFIGURAR_ID) {
						mBinding.drawerLayout.closeDrawer(GravityCompat.END);
						startActivity(new Intent(mContext, PushConfigActivity.class));
					} else if (e.getid() != Model_Edition.TITOL_ID) {
						// An edition without a URL is ignored, and the drawer stays open.
						if (!TextUtils.isEmpty(e.getstrUrl())) {
							mBinding.contentWebViewMenu.webView.loadUrl(e.getstrUrl() + END_OF_URL);
							mBinding.pbWebView.setVisibility(View.VISIBLE);
							mBinding.drawerLayout.closeDrawer(GravityCompat.END);
							// Redraws the rows so the selected-page marker is checked again
							// against getUrlLoaded.
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});

		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView's back/forward list in the same bundle; on recreation initWebView
		// restores it instead of loading the first edition.
		mBinding.contentWebViewMenu.webView.saveState(outState);
	}

	/**
	 * Builds the four fixed drawer rows. Both headers share TITOL_ID, so their id alone cannot
	 * tell them apart.
	 */
	private ArrayList<Model_Edition> afegirPrimeresCoses() {
		ArrayList<Model_Edition> arrayEdition = new ArrayList<>();
		arrayEdition.add(new Model_Edition(Model_Edition.TITOL_ID, getString(R.string.drawerRight_alertesTitle)));
		arrayEdition.add(new Model_Edition(Model_Edition.ULTIMES_ALERTES_ID, getString(R.string.drawerRight_ultimesAlertesTitle)));
		arrayEdition.add(new Model_Edition(Model_Edition.CONFIGURAR_ID, getString(R.string.drawerRight_configurarTitle)));
		arrayEdition.add(new Model_Edition(Model_Edition.TITOL_ID, getString(R.string.drawerRight_seccionsTitle)));
		return arrayEdition;
	}

	/**
	 * Strips END_OF_URL from the current URL. For example, "...?id=5&appver=2" becomes "...?id=5",
	 * which matches an edition's stored URL. A URL without it is returned whole, and no URL yet
	 * gives "".
	 */
	@Override
	public String getUrlLoaded() {
		String url = mBinding.contentWebViewMenu.webView.getUrl();
		if (url == null)
			return "";
		return url.endsWith(END_OF_URL) ? url.substring(0, url.length() - END_OF_URL.length()) : url;
	}

	@Override
	public void onClick(View v) {
		// ivBack closes this screen with a slide animation, ivAdolescents reloads the first
		// edition, and ivMenu opens or closes the right drawer.
		switch (v.getId()) {
			case R.id.ivBack:
				finish();
				// Called after finish() so the slide replaces the default exit transition.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;

			case R.id.ivAdolescents:
				loadHome();
				break;

			case R.id.ivMenu:
				toggleDrawer();
				break;
		}
	}

	private void toggleDrawer() {
		// GravityCompat.END is the end-side drawer (the right side in left-to-right layouts);
		// every drawer call in this class uses that side.
		if (!mBinding.drawerLayout.isDrawerOpen(GravityCompat.END))
			mBinding.drawerLayout.openDrawer(GravityCompat.END);
		else
			mBinding.drawerLayout.closeDrawer(GravityCompat.END);
	}

	@Override
	public void onBackPressed() {
		// Back is handled in order: close an open drawer, then step back in the WebView history,
		// and only with no history leave the screen; finishAffinity also finishes the activities
		// below this one in the task that share its affinity.
		if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.END))
			mBinding.drawerLayout.closeDrawer(GravityCompat.END);
		else if (mBinding.contentWebViewMenu.webView.canGoBack())
			mBinding.contentWebViewMenu.webView.goBack();
		else if (mHasFeatured) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} else
			finishAffinity();
	}

	private void loadHome() {
		// Same start page as the first load in initWebView, with the suffix added.
		mBinding.contentWebViewMenu.webView.loadUrl(DatabaseAPI.getFirstEditionUrl(mContext) + END_OF_URL);
		mBinding.pbWebView.setVisibility(View.VISIBLE);
	}

	private void initWebView(Bundle savedInstanceState) {
		WebSettings settings = mBinding.contentWebViewMenu.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mBinding.contentWebViewMenu.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// One builder serves every error; each error overwrites its title, message and button,
		// then shows a new dialog.
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		mBinding.contentWebViewMenu.webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL itself, so every branch
				// except appnav=1 either handles the link or drops it; an empty URL is dropped.
				boolean override = true;
				if (!TextUtils.isEmpty(url)) {
					DLog("Processing webview url click..." + url);
					// Inline HTML documents are logged and not loaded.
					if (url.startsWith("data:text/html")) {
						Log.e(getTag(), "Bad url ignored: " + url);

					} else if (url.startsWith("whatsapp://")) {
						// Url de compartir WhatsApp
						try {
							// Hands the link to whatever app handles it; if none is installed, the
							// catch shows a message instead of crashing.
							view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							toast("Has de tenir WhatsApp instal\u00B7lat");
							ELog(e);
						}

					} else if (url.startsWith("https://www.facebook.com/")) {
						// Url de compartir Facebook
						try {
							Intent sendIntent = new Intent(Intent.ACTION_VIEW);
							sendIntent.setData(Uri.parse(url));
							// Wrapped in a chooser so the user picks among the apps that can open
							// the link.
							Intent viewChooser = Intent.createChooser(sendIntent, "Select Application");
							view.getContext().startActivity(viewChooser);
						} catch (ActivityNotFoundException e) {
							toast("Has de tenir Facebook instal\u00B7lat");
							ELog(e);
						}

					} else if (url.startsWith("https://twitter.com/")) {
						// Url de compartir Twitter
						try {
							Intent sendIntent = new Intent(Intent.ACTION_VIEW);
							sendIntent.setData(Uri.parse(url));
							Intent viewChooser = Intent.createChooser(sendIntent, "Select Application");
							view.getContext().startActivity(viewChooser);
						} catch (ActivityNotFoundException e) {
							toast("Has de tenir Twitter instal\u00B7lat");
							ELog(e);
						}

					} else if (url.contains("appnav=1")) {
						// Returns false, so the WebView loads this URL itself while the same URL
						// is also sent to an external viewer.
						override = false;
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} else {
						// Any other link is loaded again with the suffix, joined with '&' when a
						// query exists and with '?' otherwise: "/page?id=5" gains "&appver=2", and
						// "/page" gains "?appver=2".
						view.loadUrl(url + (url.contains("?") ? END_OF_URL : END_OF_URL.replace('&', '?')));
						mBinding.pbWebView.setVisibility(View.VISIBLE);
					}
				}
				return override;
			}

			@Override
			public void onPageFinished(final WebView view, String url) {
				DLog("Finished loading URL: " + url);
				// Hides the progress bar that each loadUrl call in this class shows.
				mBinding.pbWebView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mBinding.pbWebView.setVisibility(View.INVISIBLE);

				DLog("Error: " + description);
				// The error is reported twice, as a toast and as a dialog.
				Toast.makeText(mContext, "Oh no! " + description, Toast.LENGTH_SHORT).show();
				alertDialog.setTitle("Error");
				alertDialog.setMessage(description);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.show();
			}
		});

		// A saved bundle means the activity is being recreated, so the saved history is restored
		// rather than the start page loaded, and no progress bar is shown.
		if (savedInstanceState != null) {
			mBinding.contentWebViewMenu.webView.restoreState(savedInstanceState);
		} else {
			mBinding.contentWebViewMenu.webView.loadUrl(DatabaseAPI.getFirstEditionUrl(mContext) + END_OF_URL);
			mBinding.pbWebView.setVisibility(View.VISIBLE);
		}
	}
}
