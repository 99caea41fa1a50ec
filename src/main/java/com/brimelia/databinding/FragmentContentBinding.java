/*
 * Wraps the inflated fragment_content layout, exposing its views as typed fields and linking three
 * included podium layouts as child bindings. The static tables tell mapBindings which array slot
 * each view or include binding goes to, and the constructor casts those slots into fields. A
 * bitmask tracks pending work: bits 0 to 2 flag changes in the podium children and bit 3 asks for
 * a full rebind. invalidateAll and the change callbacks set bits and request a rebind;
 * executeBindings clears the mask and runs the children's pending bindings. Instances come from
 * the static inflate and bind methods.
 */
package com.brimelia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimelia.BR;
import com.brimelia.R;

/**
 * Declares no layout variables, so the only work done on rebind is on the three child podium
 * bindings.
 */
public class FragmentContentBinding extends ViewDataBinding {
    /**
     * Include table with one entry per array slot (28); only slots 1 to 3 hold an include, each a
     * single "podium" layout.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found by id, e.g. statusID is stored at slot 7 and
     * read back as bindings[7].
     */
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The LinearLayout at slot 1 contains an include tagged "podium" whose binding is placed
        // at slot 4; slots 2 and 3 work the same way, giving slots 5 and 6.
        sIncludes.setIncludes(1, 
            new String[] {"podium"},
            new int[] {4},
            new int[] {com.brimelia.R.layout.podium});
        sIncludes.setIncludes(2, 
            new String[] {"podium"},
            new int[] {5},
            new int[] {com.brimelia.R.layout.podium});
        sIncludes.setIncludes(3, 
            new String[] {"podium"},
            new int[] {6},
            new int[] {com.brimelia.R.layout.podium});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brimelia.R.id.statusID, 7);
        sViewsWithIds.put(com.brimelia.R.id.share, 8);
        sViewsWithIds.put(com.brimelia.R.id.comments, 9);
        sViewsWithIds.put(com.brimelia.R.id.numComments, 10);
        sViewsWithIds.put(com.brimelia.R.id.contingut, 11);
        sViewsWithIds.put(com.brimelia.R.id.linearVotar, 12);
        sViewsWithIds.put(com.brimelia.R.id.votarLeft, 13);
        sViewsWithIds.put(com.brimelia.R.id.votarRight, 14);
        sViewsWithIds.put(com.brimelia.R.id.linearVotarBotons, 15);
        sViewsWithIds.put(com.brimelia.R.id.menys, 16);
        sViewsWithIds.put(com.brimelia.R.id.reaccioContainer, 17);
        sViewsWithIds.put(com.brimelia.R.id.reaccio, 18);
        sViewsWithIds.put(com.brimelia.R.id.mes, 19);
        sViewsWithIds.put(com.brimelia.R.id.progres, 20);
        sViewsWithIds.put(com.brimelia.R.id.tempsRestant, 21);
        sViewsWithIds.put(com.brimelia.R.id.txtTempsRestant, 22);
        sViewsWithIds.put(com.brimelia.R.id.progresRating, 23);
        sViewsWithIds.put(com.brimelia.R.id.linearVotarPodium, 24);
        sViewsWithIds.put(com.brimelia.R.id.reaccioDos, 25);
        sViewsWithIds.put(com.brimelia.R.id.reaccioU, 26);
        sViewsWithIds.put(com.brimelia.R.id.reaccioTres, 27);
    }
    // views
    @NonNull
    public final android.widget.ImageView comments;
    @NonNull
    public final android.widget.LinearLayout contingut;
    @NonNull
    public final android.widget.LinearLayout linearVotar;
    @NonNull
    public final android.widget.LinearLayout linearVotarBotons;
    @NonNull
    public final android.widget.LinearLayout linearVotarPodium;
    /**
     * Declared nullable, yet invalidateAll, hasPendingBindings and executeBindings call these
     * children without a null check.
     */
    @Nullable
    public final PodiumBinding podium1;
    @Nullable
    public final PodiumBinding podium2;
    @Nullable
    public final PodiumBinding podium3;
    @NonNull
    public final android.widget.Button menys;
    @NonNull
    public final android.widget.Button mes;
    @NonNull
    public final com.brimelia.customstuff.views.SATextView numComments;
    @NonNull
    public final android.support.percent.PercentRelativeLayout progres;
    @NonNull
    public final com.alletia.sbaseobjects.views.SProgressBar progresRating;
    @NonNull
    public final android.widget.ImageView reaccio;
    @NonNull
    public final android.widget.RelativeLayout reaccioContainer;
    @NonNull
    public final android.widget.ImageView reaccioDos;
    @NonNull
    public final android.widget.ImageView reaccioTres;
    @NonNull
    public final android.widget.ImageView reaccioU;
    @NonNull
    public final android.widget.ScrollView scrollContent;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.view.View statusID;
    @NonNull
    public final android.widget.TextView tempsRestant;
    @NonNull
    public final com.brimelia.customstuff.views.SATextView txtTempsRestant;
    @NonNull
    public final com.brimelia.customstuff.views.SATextView votarLeft;
    @NonNull
    public final com.brimelia.customstuff.views.SATextView votarRight;
    /**
     * Container views at slots 1 to 3 that hold the included podium layouts; kept only so their
     * tags can be cleared.
     */
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;

    /**
     * Must run on a root tagged for this layout; bind checks that tag before calling here.
     */
    public FragmentContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed children, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns 28 slots filled from the layout tags, sIncludes and
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.comments = (android.widget.ImageView) bindings[9];
        this.contingut = (android.widget.LinearLayout) bindings[11];
        this.linearVotar = (android.widget.LinearLayout) bindings[12];
        this.linearVotarBotons = (android.widget.LinearLayout) bindings[15];
        this.linearVotarPodium = (android.widget.LinearLayout) bindings[24];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Views located by their layout tag have that tag cleared so it no longer shows on the
        // view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.menys = (android.widget.Button) bindings[16];
        this.mes = (android.widget.Button) bindings[19];
        this.numComments = (com.brimelia.customstuff.views.SATextView) bindings[10];
        // podium1 takes slot 5, the include inside the container at slot 2, and podium2 takes slot
        // 4 from the container at slot 1; setContainedBinding makes each child report to this
        // binding.
        this.podium1 = (PodiumBinding) bindings[5];
        setContainedBinding(this.podium1);
        this.podium2 = (PodiumBinding) bindings[4];
        setContainedBinding(this.podium2);
        this.podium3 = (PodiumBinding) bindings[6];
        setContainedBinding(this.podium3);
        this.progres = (android.support.percent.PercentRelativeLayout) bindings[20];
        this.progresRating = (com.alletia.sbaseobjects.views.SProgressBar) bindings[23];
        this.reaccio = (android.widget.ImageView) bindings[18];
        this.reaccioContainer = (android.widget.RelativeLayout) bindings[17];
        this.reaccioDos = (android.widget.ImageView) bindings[25];
        this.reaccioTres = (android.widget.ImageView) bindings[27];
        this.reaccioU = (android.widget.ImageView) bindings[26];
        // Slot 0 is the root view of the layout.
        this.scrollContent = (android.widget.ScrollView) bindings[0];
        this.scrollContent.setTag(null);
        this.share = (android.widget.ImageView) bindings[8];
        this.statusID = (android.view.View) bindings[7];
        this.tempsRestant = (android.widget.TextView) bindings[21];
        this.txtTempsRestant = (com.brimelia.customstuff.views.SATextView) bindings[22];
        this.votarLeft = (com.brimelia.customstuff.views.SATextView) bindings[13];
        this.votarRight = (com.brimelia.customstuff.views.SATextView) bindings[14];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every field is set, because invalidateAll dereferences the podium
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the full-rebind bit; the child bits are not needed
                // because each child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        podium2.invalidateAll();
        podium1.invalidateAll();
        podium3.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own mask first, then podium2, podium1 and podium3 in turn, returning
     * true at the first pending one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (podium2.hasPendingBindings()) {
            return true;
        }
        if (podium1.hasPendingBindings()) {
            return true;
        }
        if (podium3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Rejects every variable id, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return false;
    }

    /**
     * localFieldId follows the order the children were registered: 0 is podium1, 1 is podium2, 2
     * is podium3; any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePodium1((PodiumBinding) object, fieldId);
            case 1 :
                return onChangePodium2((PodiumBinding) object, fieldId);
            case 2 :
                return onChangePodium3((PodiumBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all fields (BR._all) marks the podium1 bit and reports a change; any other
     * field id returns false and triggers no rebind. The two methods below do the same for bits
     * 0x2 and 0x4.
     */
    private boolean onChangePodium1(PodiumBinding Podium1, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangePodium2(PodiumBinding Podium2, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangePodium3(PodiumBinding Podium3, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Copies and zeros the mask under the lock, so a change arriving while bindings run sets fresh
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask read above does not select anything here: all three children are executed on
        // every pass, and each only does work it has pending.
        executeBindingsOn(podium2);
        executeBindingsOn(podium1);
        executeBindingsOn(podium3);
    }

    /**
     * Inflates under an optional parent and attaches only when attachToRoot is true; uses the
     * default binding component.
     */
    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentContentBinding>inflate(inflater, R.layout.fragment_content, root, attachToRoot, bindingComponent);
    }

    /**
     * Variants without a parent inflate a detached view and go through bind, so the tag check
     * applies to them as well.
     */
    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_content, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view carrying this layout's root tag; a view from another layout, or one with
     * no tag, throws a RuntimeException that shows the tag found.
     */
    @NonNull
    public static FragmentContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContentBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): podium1
        flag 1 (0x2L): podium2
        flag 2 (0x4L): podium3
        flag 3 (0x8L): null
    flag mapping end*/
}
