/*
 * Binds the loading layout. mapBindings collects the root, the logo and the two views with ids
 * into four slots, and executeBindings redraws the one bound expression, the logo's visibility. A
 * dirty-flag word records what changed: setLoadingFragment and invalidateAll each set a bit and
 * then ask for a rebind. executeBindings clears the word and applies the flags it read.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.loading.LiveShowLoadingFragment;

public class BjyShowFragmentLoadingPadBindingImpl extends BjyShowFragmentLoadingPadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id; slot 0 is the root and slot 1 the logo.
        sViewsWithIds.put(R.id.fragment_loading_progress, 2);
        sViewsWithIds.put(R.id.fragment_loading_text, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    // dirty flag
    private long mDirtyFlags = -1L;

    public BjyShowFragmentLoadingPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BjyShowFragmentLoadingPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogo.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full redraw; it falls within the 0x3 mask in executeBindings, so the
            // logo is recomputed even when no fragment was set.
            mDirtyFlags = 2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loadingFragment == variableId) {
            // Only loadingFragment is known; any other id returns false, meaning nothing was set.
            setLoadingFragment((LiveShowLoadingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingFragment(@Nullable LiveShowLoadingFragment LoadingFragment) {
        this.mLoadingFragment = LoadingFragment;
        synchronized (this) {
            // Bit 0x1 marks the fragment as changed. The redraw happens later, or at once when the
            // caller runs executePendingBindings, as LiveShowLoadingFragment does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a change made during the pass gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveShowLoadingFragment loadingFragment = mLoadingFragment;
        if ((dirtyFlags & 0x3L) != 0) {
            // read loadingFragment.showTechSupport()
            boolean showTechSupport = loadingFragment != null && loadingFragment.showTechSupport();
            // Example: the room's partner config hides tech support, so
            // LiveShowActivity.showTechSupport returns false and the logo goes INVISIBLE, keeping
            // its space; a null fragment gives the same result.
            this.tvLogo.setVisibility(showTechSupport ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loadingFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
