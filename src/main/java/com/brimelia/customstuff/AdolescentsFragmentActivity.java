package com.brimelia.customstuff;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alletia.sbaseobjects.objects.SFragmentActivity;
import com.brimelia.R;
import com.brimelia.global.Constants;

/**
 * Base of every activity of the app: context, log tag, full screen and toolbar set-up, logs and
 * toasts.
 */
public class AdolescentsFragmentActivity extends SFragmentActivity {

    protected Context mContext;

    protected String getTag() {
        return Constants.LOG_TAG;
    }

    /**
     * Subclasses that return true are shown without the status bar.
     */
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void setStatusBarTranslucent(boolean _translucent) {
        if (_translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Sets up the support action bar, when the activity has one: back arrow, title and logo, and
     * paints the view behind the toolbar with the primary colour (or leaves it transparent).
     */
    protected void setupToolbar(boolean _homeAsUp, boolean _showTitle, boolean _useLogo, boolean _colouredBackground, View _toolbarBackground) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(_homeAsUp);
            actionBar.setDisplayShowTitleEnabled(_showTitle);
            actionBar.setDisplayUseLogoEnabled(_useLogo);
        }
        if (_toolbarBackground != null) {
            _toolbarBackground.setBackgroundColor(_colouredBackground ? ContextCompat.getColor(this, R.color.colorPrimary) : 0);
        }
    }

    /**
     * Hook for subclasses that rebuild their views once their data has loaded.
     */
    protected void updateViews() {
        DLog("updateViews");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the soft keyboard.
     */
    protected void amagarTeclat() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void DLog(String _msg) {
        Log.d(getTag(), _msg);
    }

    protected void ELog(Exception _e) {
        Log.e(getTag() + Constants.LOG_TAG_ERR, "Error: " + _e.getLocalizedMessage(), _e);
    }

    protected void toast(String _msg) {
        Toast.makeText(mContext, _msg, Toast.LENGTH_SHORT).show();
    }
}
