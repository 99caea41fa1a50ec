/*
 * Ties the views of the activity_web_view_menu layout to public fields and nests the binding of
 * its included content layout. The constructor maps the view tree once through the static include
 * and id tables, stores each view, links the included binding and marks everything dirty. The
 * static inflate and bind methods are the ways to build one. Dirty state lives in mDirtyFlags
 * under the binding's own lock. Every invalidate, pending check and execute also passes down to
 * contentWebViewMenu, so the two bindings refresh as one.
 */
package com.brimelia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

/**
 * Binding for activity_web_view_menu: the drawer root, the top bar icons, the progress bar, the
 * included content_web_view_menu and the right drawer list. It declares no variables.
 */
public class ActivityWebViewMenuBinding extends ViewDataBinding {

    /**
     * Tells mapBindings which slot receives the included layout, so slot 2 gets a ready
     * ContentWebViewMenuBinding rather than a bare root view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes for views that carry an id but no binding tag; changing an
     * index here means changing the matching bindings[] read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 8 slots: 0 is the root DrawerLayout, 1 is the LinearLayout tagged binding_1, 2
        // is the included content_web_view_menu (a direct child of slot 1), 3 to 7 are the id'd
        // views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"content_web_view_menu"}, new int[]{2}, new int[]{R.layout.content_web_view_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivAdolescents, 4);
        sViewsWithIds.put(R.id.ivMenu, 5);
        sViewsWithIds.put(R.id.pbWebView, 6);
        sViewsWithIds.put(R.id.lvRightDrawer, 7);
    }

    public final com.brimelia.databinding.ContentWebViewMenuBinding contentWebViewMenu;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.ImageView ivAdolescents;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivMenu;
    public final android.widget.ListView lvRightDrawer;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.ProgressBar pbWebView;

    /**
     * Starts as -1, every bit set, so the binding reads as pending from creation; the
     * constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public ActivityWebViewMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields: the contentWebViewMenu binding (0), matching
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Slot 2 holds a binding object, not a View, because sIncludes names it; the other slots
        // hold views found by tag or by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentWebViewMenu = (com.brimelia.databinding.ContentWebViewMenuBinding) bindings[2];
        // Links the included binding to this one so its rebind requests are routed through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.contentWebViewMenu);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Clears the plain tag on each tagged view once it is stored, so calling bind again on
        // this same root fails the tag check; the binding itself is attached by setRootTag.
        this.drawerLayout.setTag(null);
        this.ivAdolescents = (android.widget.ImageView) bindings[4];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivMenu = (android.widget.ImageView) bindings[5];
        this.lvRightDrawer = (android.widget.ListView) bindings[7];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pbWebView = (android.widget.ProgressBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag bits: 1 means contentWebViewMenu changed, 2 means a full invalidation. The
            // included
            // bindings are invalidated as well, so they redraw together.
            mDirtyFlags = 2;
        }
        // The included binding keeps its own flags, so it must be invalidated separately or its
        // views would miss the full refresh.
        contentWebViewMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes that are only in the included binding's flags are not in mDirtyFlags, so they
        // must still count as pending.
        if (contentWebViewMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id falls through and false tells the caller the
        // variable was not taken.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0, the included binding, is the only one observed; any other id
                // returns false and schedules no rebind.
                return onChangeContentWebViewMenu((com.brimelia.databinding.ContentWebViewMenuBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentWebViewMenu(ContentWebViewMenuBinding ContentWebViewMenu, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 1, so a pending 2 becomes 3; returning true lets the library
            // schedule a rebind, while other field ids are ignored.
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
            // Reading and clearing together under the lock means a change that arrives after this
            // point sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs the included binding's pending work in this same pass, so the nested WebView layout
        // is up to date when this call returns.
        executeBindingsOn(contentWebViewMenu);
    }

    public static ActivityWebViewMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, so root's layout params apply, and returns the
        // binding made for that layout.
        return android.databinding.DataBindingUtil.<ActivityWebViewMenuBinding>inflate(inflater, R.layout.activity_web_view_menu, root, attachToRoot, bindingComponent);
    }

    public static ActivityWebViewMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewMenuBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ params are not resolved against a
        // container, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_web_view_menu, null, false), bindingComponent);
    }

    public static ActivityWebViewMenuBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a root already
        // bound, before any cast in the constructor can fail.
        if (!"layout/activity_web_view_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewMenuBinding(bindingComponent, view);
    }
}
