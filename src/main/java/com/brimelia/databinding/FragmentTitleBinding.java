/*
 * Binds fragment_title, exposing its headline image, its title text and the read button's text and
 * icon as public fields. The constructor maps five slots, the root and four views found by id,
 * then clears the root's tag and invalidates. Two of the fields are SATextView, so the layout must
 * use that class at those ids or construction fails on the cast. Apart from the root it has no
 * variables or observed fields, and its only state is one dirty flag.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

/**
 * Binding for fragment_title: the headline image, the title and the read button (text and icon). It
 * declares no variables.
 */
public class FragmentTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 5 slots: 0 is the root RelativeLayout, 1 to 4 are the id'd views below.
        // No included layouts.
        sIncludes = null;
        // The four views have ids but no binding tags, so this table places them in slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvLlegir, 3);
        // The slot numbers here must match the bindings[] indexes read in the constructor, for
        // example ivLlegir at 4.
        sViewsWithIds.put(R.id.ivLlegir, 4);
    }

    public final android.widget.ImageView ivLlegir;
    public final android.widget.ImageView ivTitle;
    private final android.widget.RelativeLayout mboundView0;
    public final com.brimelia.customstuff.views.SATextView tvLlegir;
    public final com.brimelia.customstuff.views.SATextView tvTitle;

    /**
     * Set to all bits so the binding reports pending from creation until invalidateAll sets 1.
     */
    private long mDirtyFlags = -1;

    public FragmentTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, ivTitle 1, tvTitle 2, tvLlegir 3, ivLlegir 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivLlegir = (android.widget.ImageView) bindings[4];
        this.ivTitle = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag means bind on this same root afterwards throws.
        this.mboundView0.setTag(null);
        // Casts to SATextView; if the view with this id is another class, ClassCastException is
        // thrown while constructing.
        this.tvLlegir = (com.brimelia.customstuff.views.SATextView) bindings[3];
        this.tvTitle = (com.brimelia.customstuff.views.SATextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a later executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id returns false to say it was not set.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so nothing here can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped to 0 under the lock so hasPendingBindings turns false once
            // this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, applying root's layout params, and returns the
        // binding for this layout.
        return android.databinding.DataBindingUtil.<FragmentTitleBinding>inflate(inflater, R.layout.fragment_title, root, attachToRoot, bindingComponent);
    }

    public static FragmentTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent skips resolving the root's layout params, then bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_title, null, false), bindingComponent);
    }

    public static FragmentTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that is not this layout's unbound root throws here rather than on a later cast.
        if (!"layout/fragment_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTitleBinding(bindingComponent, view);
    }
}
