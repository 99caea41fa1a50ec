/*
 * Looks up data-binding layouts and their generated binding classes. getLayoutId turns a tag
 * string of the form layout/<name>_0 into an R.layout id. getDataBinder turns such an id plus an
 * inflated View into the matching binding through that class's static bind. convertBrIdToString
 * turns a BR field id into its name. The ids that getLayoutId returns are the same constants
 * getDataBinder switches on, and unknown input gives null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;

  public DataBinderMapper() {
  }

  /**
   * Each case passes view and bindingComponent unchanged to the generated class's bind, so the
   * view has to be the root inflated from that same layout. A Java switch needs constant labels,
   * so every R.layout value listed here must be a compile-time constant. An id not listed, such as
   * the 0 that getLayoutId returns for an unknown tag, matches no case and reaches the null
   * return.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
    switch(layoutId) {
                case com.brimelia.R.layout.activity_comments:
                    return com.brimelia.databinding.ActivityCommentsBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.activity_denunciar:
                    return com.brimelia.databinding.ActivityDenunciarBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.activity_nav:
                    return com.brimelia.databinding.ActivityNavBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.activity_push_config:
                    return com.brimelia.databinding.ActivityPushConfigBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.activity_splash:
                    return com.brimelia.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.activity_web_view:
                    return com.brimelia.databinding.ActivityWebViewBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.activity_web_view_menu:
                    return com.brimelia.databinding.ActivityWebViewMenuBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.alert_layout:
                    return com.brimelia.databinding.AlertLayoutBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.alert_layout_denunciar:
                    return com.brimelia.databinding.AlertLayoutDenunciarBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.content_web_view_menu:
                    return com.brimelia.databinding.ContentWebViewMenuBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.error:
                    return com.brimelia.databinding.ErrorBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.fragment_content:
                    return com.brimelia.databinding.FragmentContentBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.fragment_title:
                    return com.brimelia.databinding.FragmentTitleBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.loading:
                    return com.brimelia.databinding.LoadingBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.podium:
                    return com.brimelia.databinding.PodiumBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.toolbar:
                    return com.brimelia.databinding.ToolbarBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.toolbar_notif:
                    return com.brimelia.databinding.ToolbarNotifBinding.bind(view, bindingComponent);
                case com.brimelia.R.layout.webview:
                    return com.brimelia.databinding.WebviewBinding.bind(view, bindingComponent);
  	}
  	// Null tells the caller that the id belongs to no binding layout listed above; no exception is
  	// thrown.
  	return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
  	return null;
  }

  /**
   * Maps a view tag to a layout id. A null tag or any text not listed gives 0, which getDataBinder
   * matches to no case.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode narrows the tag to one candidate cheaply, and the equals inside
    // each case rejects a different string that happens to share the hash. The cases have no
    // break, so a hash match that fails equals falls into the later cases. None of those can equal
    // the tag, because equal strings share a hash and every label is distinct, so control ends at
    // return 0.
    final int code = tag.hashCode();
    switch(code) {
                case -1963204280: {
                    // For example, the tag layout/loading_0 lands in the case labelled with its
                    // hash, passes equals and returns R.layout.loading.
                    if(tag.equals("layout/loading_0")) {
                    return com.brimelia.R.layout.loading;
                    }
                }
                case -1756397120: {
                    if(tag.equals("layout/fragment_content_0")) {
                    return com.brimelia.R.layout.fragment_content;
                    }
                }
                case -1729708462: {
                    if(tag.equals("layout/podium_0")) {
                    return com.brimelia.R.layout.podium;
                    }
                }
                case -1647963031: {
                    if(tag.equals("layout/activity_nav_0")) {
                    return com.brimelia.R.layout.activity_nav;
                    }
                }
                case -1367149100: {
                    if(tag.equals("layout/activity_web_view_menu_0")) {
                    return com.brimelia.R.layout.activity_web_view_menu;
                    }
                }
                case -389623788: {
                    if(tag.equals("layout/content_web_view_menu_0")) {
                    return com.brimelia.R.layout.content_web_view_menu;
                    }
                }
                case -304613064: {
                    if(tag.equals("layout/toolbar_notif_0")) {
                    return com.brimelia.R.layout.toolbar_notif;
                    }
                }
                case 88972621: {
                    if(tag.equals("layout/activity_push_config_0")) {
                    return com.brimelia.R.layout.activity_push_config;
                    }
                }
                case 228188515: {
                    if(tag.equals("layout/alert_layout_0")) {
                    return com.brimelia.R.layout.alert_layout;
                    }
                }
                case 487296368: {
                    if(tag.equals("layout/activity_comments_0")) {
                    return com.brimelia.R.layout.activity_comments;
                    }
                }
                case 519370695: {
                    if(tag.equals("layout/toolbar_0")) {
                    return com.brimelia.R.layout.toolbar;
                    }
                }
                case 697109804: {
                    if(tag.equals("layout/activity_web_view_0")) {
                    return com.brimelia.R.layout.activity_web_view;
                    }
                }
                case 711598211: {
                    if(tag.equals("layout/activity_denunciar_0")) {
                    return com.brimelia.R.layout.activity_denunciar;
                    }
                }
                case 783974597: {
                    if(tag.equals("layout/webview_0")) {
                    return com.brimelia.R.layout.webview;
                    }
                }
                case 1573928931: {
                    if(tag.equals("layout/activity_splash_0")) {
                    return com.brimelia.R.layout.activity_splash;
                    }
                }
                case 1658941791: {
                    if(tag.equals("layout/fragment_title_0")) {
                    return com.brimelia.R.layout.fragment_title;
                    }
                }
                case 1780083156: {
                    if(tag.equals("layout/error_0")) {
                    return com.brimelia.R.layout.error;
                    }
                }
                case 1886885217: {
                    if(tag.equals("layout/alert_layout_denunciar_0")) {
                    return com.brimelia.R.layout.alert_layout_denunciar;
                    }
                }
    }
    return 0;
  }

  /**
   * Indexes sKeys directly, so the range check turns any id outside 0 to length-1 into null
   * instead of an ArrayIndexOutOfBoundsException. With the single key here, id 0 gives "_all",
   * while 1 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * convertBrIdToString returns sKeys[id], so each name's index has to equal its BR constant;
   * "_all" sits at 0 to match BR._all.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all"};
  }
}
