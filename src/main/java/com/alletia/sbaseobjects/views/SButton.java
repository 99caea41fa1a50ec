/*
 * Button with no behaviour of its own: its three constructors pass straight to Button, so it can
 * be built in code or inflated from XML.
 */
package com.alletia.sbaseobjects.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Base button of the S libraries.
 */
public class SButton extends Button {

  public SButton(Context context) {
    super(context);
  }

  public SButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
