/*
 * Binds the error layout, exposing its toolbar, back icon and tappable area as public fields for
 * the caller to wire up. The three views are located by id into slots 1 to 3 and the root
 * LinearLayout into slot 0. There are no variables or observed fields, so the binding only tracks
 * one dirty flag under its lock: invalidateAll sets it, executeBindings clears it. Building one
 * goes through inflate or bind, and bind checks the root tag first.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

/**
 * Binding for error: a top bar with a back icon and the tappable message area. It declares no
 * variables.
 */
public class ErrorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 4 slots: 0 is the root LinearLayout, 1 to 3 are the id'd views below.
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are assigned here in view order; the constructor reads the same indexes, so
        // both must change together.
        sViewsWithIds.put(R.id.toolbarError, 1);
        sViewsWithIds.put(R.id.ivBackError, 2);
        sViewsWithIds.put(R.id.rlClick, 3);
    }

    public final android.widget.ImageView ivBackError;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlClick;
    public final android.widget.LinearLayout toolbarError;

    /**
     * Every bit set at creation so the binding is pending until the constructor's invalidateAll
     * sets 1.
     */
    private long mDirtyFlags = -1;

    public ErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, toolbarError at 1, ivBackError at 2, rlClick at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the view with that id has another class, so a
        // layout change must match these types.
        this.ivBackError = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, which makes a second bind on it fail; the id'd views
        // keep theirs.
        this.mboundView0.setTag(null);
        this.rlClick = (android.widget.RelativeLayout) bindings[3];
        this.toolbarError = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now, so several invalidations collapse
        // into one pass.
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
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields registered in the super call, no notification can lead to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under one lock keeps hasPendingBindings consistent with
            // this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ErrorBinding>inflate(inflater, R.layout.error, root, attachToRoot, bindingComponent);
    }

    public static ErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ErrorBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so root layout params are not applied, then handed to bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.error, null, false), bindingComponent);
    }

    public static ErrorBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ErrorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that is not this layout's unbound root before the constructor casts it.
        if (!"layout/error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorBinding(bindingComponent, view);
    }
}
