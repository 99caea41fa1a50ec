/*
 * Exposes the report screen's views as typed fields. The layout has no variables, expressions or
 * included layouts. mapBindings fills a seven-slot array from the id table, and the constructor
 * casts each slot to its view type. The dirty-flag methods only set, report or clear a single
 * flag.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

public class ActivityDenunciarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so null is passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // 7 slots: slot 0 is the root ScrollView, and slots 1 to 6 hold the views with ids. The id
        // activity_comments names a LinearLayout in this layout.
        sViewsWithIds.put(R.id.activity_comments, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.etComment, 4);
        sViewsWithIds.put(R.id.ivSend, 5);
        sViewsWithIds.put(R.id.pbSend, 6);
    }

    public final android.widget.LinearLayout activityComments;
    public final android.widget.EditText etComment;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivSend;
    private final android.widget.ScrollView mboundView0;
    public final com.alletia.sbaseobjects.views.SProgressBar pbSend;
    public final android.widget.LinearLayout toolbar;

    /**
     * -1 marks the binding dirty from creation, until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityDenunciarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityComments = (android.widget.LinearLayout) bindings[1];
        this.etComment = (android.widget.EditText) bindings[4];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivSend = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pbSend = (com.alletia.sbaseobjects.views.SProgressBar) bindings[6];
        this.toolbar = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists only while the single flag is set, since nothing is included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        switch (variableId) {
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resetting the flags to 0 is the whole pass; nothing in this layout is bound by
            // expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDenunciarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDenunciarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDenunciarBinding>inflate(inflater, R.layout.activity_denunciar, root, attachToRoot, bindingComponent);
    }

    public static ActivityDenunciarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDenunciarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_denunciar, null, false), bindingComponent);
    }

    public static ActivityDenunciarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDenunciarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_denunciar_0", or a RuntimeException names
        // the tag it actually found.
        if (!"layout/activity_denunciar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDenunciarBinding(bindingComponent, view);
    }
}
