/*
 * Button subclass that adds nothing of its own: each of its three constructors passes its
 * arguments straight to SButton.
 */
package com.brimelia.customstuff.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alletia.sbaseobjects.views.SButton;

public class SAButton extends SButton {

  public SAButton(Context context) {
    super(context);
  }

  public SAButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SAButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
