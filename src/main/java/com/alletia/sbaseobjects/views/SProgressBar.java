/*
 * ProgressBar whose three constructors pass straight to the platform class; it adds one call that
 * tints the bar from a colour resource.
 */
package com.alletia.sbaseobjects.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar whose colour is set from a colour resource.
 */
public class SProgressBar extends ProgressBar {

  public SProgressBar(Context context) {
    super(context);
  }

  public SProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The resource id is resolved to a colour int, and the same tint goes to both drawables, so the
   * bar looks alike whether determinate or indeterminate.
   */
  public void setProgressColor(int _colorRes) {
    ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(getContext(), _colorRes));
    setIndeterminateTintList(tint);
    setProgressTintList(tint);
  }

}
