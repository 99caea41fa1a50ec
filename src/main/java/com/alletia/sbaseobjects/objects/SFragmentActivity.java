package com.alletia.sbaseobjects.objects;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base activity of the S libraries.
 */
public class SFragmentActivity extends AppCompatActivity {

	/**
	 * Animates the next layout change under the view (visibility, size, position) over _millis ms.
	 */
	public static void anima(View _view, int _millis) {
		if (_view instanceof ViewGroup && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			TransitionManager.beginDelayedTransition((ViewGroup) _view, new AutoTransition().setDuration(_millis));
		}
	}
}
