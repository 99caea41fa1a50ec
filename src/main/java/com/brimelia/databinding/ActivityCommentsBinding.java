/*
 * Binds the comments screen layout's views to typed fields and forwards rebind work to two
 * included layouts, loading and error. The static tables map view ids and includes to slots in the
 * array that mapBindings fills; the constructor then takes each view from its slot. The layout has
 * no variables, so its own dirty flags only record include changes and full invalidation.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the loading and error
 * bindings.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

public class ActivityCommentsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 12 slots: slot 0 is the root, slots 1 and 2 hold the includes, and slots 3 to 11 hold
        // the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit directly under the root (slot 0), in slots 1 and 2. The inner arrays
        // must stay parallel: tag, slot and layout at the same index.
        sIncludes.setIncludes(0, new String[]{"loading", "error"}, new int[]{1, 2}, new int[]{R.layout.loading, R.layout.error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.mRecyclerView, 6);
        sViewsWithIds.put(R.id.linearInferior, 7);
        sViewsWithIds.put(R.id.tvYourName, 8);
        sViewsWithIds.put(R.id.tvYourComment, 9);
        sViewsWithIds.put(R.id.ivSend, 10);
        sViewsWithIds.put(R.id.pbSend, 11);
    }

    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivSend;
    public final com.brimelia.databinding.ErrorBinding layoutError;
    public final com.brimelia.databinding.LoadingBinding layoutLoading;
    public final android.widget.LinearLayout linearInferior;
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ProgressBar pbSend;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.LinearLayout toolbar;
    public final android.widget.EditText tvYourComment;
    public final android.widget.EditText tvYourName;

    /**
     * -1 sets every bit, so the binding counts as dirty from creation. Bit 1 marks an error-layout
     * change, bit 2 a loading-layout change, and bit 4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public ActivityCommentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observed local fields; onFieldChange uses id 0 for the error include
        // and id 1 for the loading include.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[4];
        this.ivSend = (android.widget.ImageView) bindings[10];
        this.layoutError = (com.brimelia.databinding.ErrorBinding) bindings[2];
        // Registers each included binding with this one, so it is handled as a child of this
        // binding.
        setContainedBinding(this.layoutError);
        this.layoutLoading = (com.brimelia.databinding.LoadingBinding) bindings[1];
        setContainedBinding(this.layoutLoading);
        this.linearInferior = (android.widget.LinearLayout) bindings[7];
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout's tag on the root view; setRootTag below then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.pbSend = (android.widget.ProgressBar) bindings[11];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.toolbar = (android.widget.LinearLayout) bindings[3];
        this.tvYourComment = (android.widget.EditText) bindings[9];
        this.tvYourName = (android.widget.EditText) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only the invalidate-all bit; the included
            // bindings are invalidated separately right after.
            mDirtyFlags = 4;
        }
        layoutLoading.invalidateAll();
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding's flags or either included binding's
            // flags are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        switch (variableId) {
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the error include and id 1 the loading include; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutError((com.brimelia.databinding.ErrorBinding) object, fieldId);
            case 1:
                return onChangeLayoutLoading((com.brimelia.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutError(ErrorBinding LayoutError, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole included binding, sets a flag; other field
            // ids return false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLayoutLoading(LoadingBinding LayoutLoading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset together under the lock, so a change that arrives
            // afterwards marks the binding dirty again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs pending bindings on the included layouts, loading first and then error.
        executeBindingsOn(layoutLoading);
        executeBindingsOn(layoutError);
    }

    public static ActivityCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCommentsBinding>inflate(inflater, R.layout.activity_comments, root, attachToRoot, bindingComponent);
    }

    public static ActivityCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommentsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.activity_comments, null, false), bindingComponent);
    }

    public static ActivityCommentsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommentsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_comments_0". A view inflated from any other
        // layout fails here with a RuntimeException.
        if (!"layout/activity_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentsBinding(bindingComponent, view);
    }
}
