/*
 * Shows a PushFragment as the screen's whole content.
 */
package com.brimelia.push;

import android.os.Bundle;

import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.fragments.PushFragment;

/**
 * The latest alerts.
 */
public class PushActivity extends AdolescentsFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its earlier fragment back from the fragment manager, so a
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PushFragment()).commit();
        }
    }
}
