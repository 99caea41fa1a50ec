/*
 * Maps the activity_nav views to fields and keeps the included error layout's binding in step with
 * this one. bind or inflate first checks the root's layout tag; the constructor then maps the
 * views, stores them and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each also reach errorLayout, so both bindings redraw together. mDirtyFlags is
 * the state these methods share, always read and written under this object's lock, and
 * onFieldChange sets a bit in it when the included binding reports a change.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

/**
 * Binding for activity_nav: the grid pager and, behind it, the included error layout. It declares
 * no variables.
 */
public class ActivityNavBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 3 slots: 0 is the root FrameLayout, 1 is the included error (a direct child of
        // slot 0), 2 is the id'd view below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"error"}, new int[]{1}, new int[]{R.layout.error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
    }

    /**
     * Filled from slot 1 and registered as a contained binding, so this binding drives its passes.
     */
    public final com.brimelia.databinding.ErrorBinding errorLayout;
    private final android.widget.FrameLayout mboundView0;
    public final android.support.wearable.view.GridViewPager pager;

    /**
     * Starts as -1 with all bits set, so a pending pass is reported even before the constructor's
     * invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1;

    public ActivityNavBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields: the errorLayout binding (0), matching
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the inflated tree and returns one entry per slot: 0 the root, 1 the error binding,
        // 2 the pager, as laid out in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.errorLayout = (com.brimelia.databinding.ErrorBinding) bindings[1];
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag has done its job once the views are mapped; setRootTag below
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.pager = (android.support.wearable.view.GridViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag bits: 1 means errorLayout changed, 2 means a full invalidation. The included
            // bindings are invalidated as well, so they redraw together.
            mDirtyFlags = 2;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1, means this binding still owes a pass;
            // otherwise the included binding decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorLayout((com.brimelia.databinding.ErrorBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 stands for the included binding as a whole: bit 1 is ORed in, so flags 0 become 1
     * and a full 2 becomes 3. Any other field id changes nothing.
     */
    private boolean onChangeErrorLayout(ErrorBinding ErrorLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives after this point
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // There are no expressions of its own to bind, so the pass only runs the error binding's
        // pending bindings.
        executeBindingsOn(errorLayout);
    }

    public static ActivityNavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNavBinding>inflate(inflater, R.layout.activity_nav, root, attachToRoot, bindingComponent);
    }

    public static ActivityNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNavBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_nav, null, false), bindingComponent);
    }

    public static ActivityNavBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNavBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from any other layout throws
        // a RuntimeException.
        if (!"layout/activity_nav_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNavBinding(bindingComponent, view);
    }
}
