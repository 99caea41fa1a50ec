/*
 * Shows one news item as a title page: a Glide-loaded header image, the title text, and two read
 * buttons (text and image) that pulse with an animation and both ask the host for the news detail.
 * newInstance puts column, row and item into the arguments. onCreate reads them back into
 * inherited fields and loads the animation. onCreateView depends on both, because it reads the
 * item and starts the animation. A visited flag is reset on every onCreate and exposed through
 * setVisited and getVisited.
 */
package com.brimelia.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.brimelia.R;
import com.brimelia.customstuff.Noticia;
import com.brimelia.databinding.FragmentTitleBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class TitleFragment extends BaseFragment {

    public static final String LOG_TAG = "TitleFragment";
    public static final String ARG_NOTICIA = "noticia";
    public static final String ARG_ROW = "row";
    public static final String ARG_COLUMN = "column";

    private TitleFragmentCallbacks mTitleFragmentCallbacks;
    private WebView mWebView;
    private FragmentTitleBinding mBind;
    private Animation anim;
    /**
     * Starts false on each onCreate, so a recreated fragment forgets earlier visits; only
     * setVisited changes it afterwards.
     */
    private boolean hasBeenVisited;

    /**
     * The callbacks live only in this field, not in the arguments bundle. A fragment rebuilt
     * through the empty constructor gets its column, row and news item back, and onCreate takes
     * its callbacks from the activity.
     */
    public static TitleFragment newInstance(Noticia _noticia, int _column, int _row, TitleFragmentCallbacks _callbacks) {

        TitleFragment fragment = new TitleFragment();
        fragment.mTitleFragmentCallbacks = _callbacks;

        // Column, row and news item are passed as arguments.
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN, _column);
        args.putInt(ARG_ROW, _row);
        args.putParcelable(ARG_NOTICIA, _noticia);
        fragment.setArguments(args);
        return fragment;
    }

    public TitleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasBeenVisited = false;

        // Loaded here, before onCreateView runs, because animarBotoLlegir in onCreateView needs
        // it.
        anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_llegir);
        // Callbacks handed to newInstance take priority; otherwise, as after a rebuild, the host
        // activity is cast to the interface, and a ClassCastException follows if it doesn't
        // implement it.
        if (mTitleFragmentCallbacks == null)
            mTitleFragmentCallbacks = (TitleFragmentCallbacks) getActivity();

        // Fills the inherited column, row and mNoticia fields from the bundle written by
        // newInstance.
        if (getArguments() != null) {
            column = getArguments().getInt(ARG_COLUMN);
            row = getArguments().getInt(ARG_ROW);
            mNoticia = getArguments().getParcelable(ARG_NOTICIA);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_title, container, false);
        loadGif(mBind, mNoticia.getNews().getStrUrlImg());

        // A null or empty title is shown as an empty string.
        mBind.tvTitle.setText(!TextUtils.isEmpty(mNoticia.getNews().getStrTitle()) ? mNoticia.getNews().getStrTitle() : "");

        try {
            // mBind is already assigned here, so the null check in animarBotoLlegir passes and
            // both read buttons start pulsing as the view is built.
            animarBotoLlegir();

            mBind.tvLlegir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToNewsDetail();
                }
            });
            mBind.ivLlegir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToNewsDetail();
                }
            });

        }catch (NullPointerException e){
            Log.e(LOG_TAG, "Error: " + e.getLocalizedMessage(), e);
        }

        return mBind.getRoot();
    }

    /**
     * Both read buttons land here, so the text and the image act as one control.
     */
    private void goToNewsDetail(){
        mTitleFragmentCallbacks.goToLlegirNoticia();
    }

    private void loadGif(FragmentTitleBinding b, String strURL) {

        // thumbnail(0.1F) first shows a version at a tenth of the full size while the full image
        // loads, DiskCacheStrategy.SOURCE keeps the downloaded source data in the disk cache, and
        // centerCrop fills ivTitle by cropping the overflow.
        Glide.with(getActivity())
                .load(strURL)
                .thumbnail(0.1F)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(new GlideDrawableImageViewTarget(b.ivTitle) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
    }

    public void animateMyView(View v) {
        // Does nothing while anim is null, that is before onCreate has run.
        if (anim != null) {
            v.startAnimation(anim);
        }
    }

    public void setVisited(boolean _visited) {
        hasBeenVisited = _visited;
    }

    public boolean getVisited() {
        return hasBeenVisited;
    }

    /**
     * Anima el botó de llegir.
     */
    public void animarBotoLlegir(){
        // Public so callers can replay the pulse; it does nothing until onCreateView has created
        // the binding.
        if(mBind != null){
            animateMyView(mBind.tvLlegir);
            animateMyView(mBind.ivLlegir);
        }
    }

    /**
     * Callbacks per controlar les accions de l'usuari.
     */
    public interface TitleFragmentCallbacks {
        /**
         * Implemented by the host activity, which onCreate falls back to when no callbacks were
         * passed in.
         */
        void goToLlegirNoticia();
    }
}
