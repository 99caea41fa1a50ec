package com.brimelia.customstuff.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used by the layouts and by Noticia.
 */
public class SATextView extends TextView {

  public SATextView(Context context) {
    super(context);
  }

  public SATextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SATextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
