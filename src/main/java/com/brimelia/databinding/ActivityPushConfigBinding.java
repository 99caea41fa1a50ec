/*
 * Maps the activity_push_config views to fields: the toolbar binding, the swipe-to-refresh
 * container and the list of alert sections. Callers get an instance from inflate or bind, which
 * check the root's layout tag before the constructor maps the four slots and marks everything
 * dirty. The included toolbar binding follows this one through invalidateAll, hasPendingBindings
 * and executeBindings. mDirtyFlags holds what is pending, guarded by this object's lock, and the
 * toolbar's change reports reach it through onFieldChange.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

/**
 * Binding for activity_push_config: the included toolbar_notif and the refreshable list of alert
 * sections. It declares no variables.
 */
public class ActivityPushConfigBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 4 slots: 0 is the root LinearLayout, 1 is the included toolbar_notif (a direct
        // child of slot 0), 2 to 3 are the id'd views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_notif"}, new int[]{1}, new int[]{R.layout.toolbar_notif});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.lvPushCategoryList, 3);
    }

    /**
     * Slot 3; it holds the alert sections and sits inside swipeRefresh in the layout order set by
     * the static block.
     */
    public final android.widget.ListView lvPushCategoryList;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * Filled from slot 1; setContainedBinding below ties its binding passes to this one.
     */
    public final com.brimelia.databinding.ToolbarNotifBinding toolbar;

    /**
     * -1 sets every bit, so hasPendingBindings answers true from construction until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityPushConfigBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields: the toolbar binding (0), matching
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Returns an array of 4 entries indexed by the slot numbers of the static block; each is
        // cast to the view or binding type expected there.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lvPushCategoryList = (android.widget.ListView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapped, before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.toolbar = (com.brimelia.databinding.ToolbarNotifBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last, after every field is set, since it touches toolbar and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag bits: 1 means toolbar changed, 2 means a full invalidation. The included
            // bindings are invalidated as well, so they redraw together.
            mDirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing clears mDirtyFlags except executeBindings, so any bit left here means a pass
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the toolbar counts too, so callers waiting on this binding also
        // wait for the included one.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, any id falls through to false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((com.brimelia.databinding.ToolbarNotifBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is the whole toolbar binding: it adds bit 1, so 0 becomes 1 and a pending 2 becomes
     * 3, and true tells the caller a rebind is needed. Other field ids return false.
     */
    private boolean onChangeToolbar(ToolbarNotifBinding Toolbar, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a concurrent onChangeToolbar from being wiped: its
            // bit lands after the reset and waits for the next pass.
            mDirtyFlags = 0;
        }

        // The only work of the pass is to run the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }

    public static ActivityPushConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPushConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPushConfigBinding>inflate(inflater, R.layout.activity_push_config, root, attachToRoot, bindingComponent);
    }

    public static ActivityPushConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPushConfigBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_push_config, null, false), bindingComponent);
    }

    public static ActivityPushConfigBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPushConfigBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag names this layout; a view inflated from another layout throws instead of being
        // mapped.
        if (!"layout/activity_push_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPushConfigBinding(bindingComponent, view);
    }
}
