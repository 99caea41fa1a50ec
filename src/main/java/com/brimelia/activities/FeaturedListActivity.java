/*
 * Shows the nav layout through data binding and sets up the toolbar with every flag false and a
 * null last argument; it loads no data and wires no views.
 */
package com.brimelia.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.brimelia.R;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.databinding.ActivityNavBinding;

public class FeaturedListActivity extends AdolescentsFragmentActivity {


    private ActivityNavBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(FeaturedListActivity.this, R.layout.activity_nav);

        setupToolbar(false, false, false, false, null);
    }

}
