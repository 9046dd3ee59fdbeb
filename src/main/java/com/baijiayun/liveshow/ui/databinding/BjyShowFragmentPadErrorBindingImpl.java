/*
 * Binds the pad-size error screen to two variables. An ErrorFragmentModel supplies the reason
 * text, and a LiveShowErrorFragment decides whether the logo is visible and receives back and
 * retry clicks. Setters record a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set: 0x1 marks the model,
 * 0x2 the fragment, and 0x4 a full refresh that also installs the click listeners. Both click
 * listeners route into _internalCallbackOnClick, which tells them apart by source id and reads the
 * current fragment at click time.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveshow.ui.generated.callback.OnClickListener;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

public class BjyShowFragmentPadErrorBindingImpl extends BjyShowFragmentPadErrorBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no bound expression; their slots 5 and 6 come after the root
        // and tagged views in slots 0 to 4 of the seven-slot array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_error_title, 5);
        sViewsWithIds.put(R.id.fragment_error_suggestion, 6);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener backListener;
    private final View.OnClickListener retryListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before the
     * first binding pass.
     */
    private long mDirtyFlags = -1L;

    public BjyShowFragmentPadErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: slots 0 to 4 for the root and tagged views, and 5
        // and 6 for the title and suggestion from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private BjyShowFragmentPadErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find these views.
        this.fragmentErrorBack.setTag(null);
        this.fragmentErrorReason.setTag(null);
        this.fragmentErrorRetry.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLogo.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        backListener = new OnClickListener(this, 1);
        retryListener = new OnClickListener(this, 2);
        // Schedules the first binding pass, so listeners, reason text and logo visibility are all
        // set up before the screen is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet it still triggers every update in executeBindings because both
            // masks include it: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts as work to do, including one set while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller knows this binding has no such
        // variable.
        if (BR.errorModel == variableId) {
            setErrorModel((ErrorFragmentModel) variable);
        } else if (BR.errorFragment == variableId) {
            setErrorFragment((LiveShowErrorFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorModel(@Nullable ErrorFragmentModel ErrorModel) {
        this.mErrorModel = ErrorModel;
        synchronized (this) {
            // 0x1 only reaches the 0x5 checks in executeBindings, so a new model refreshes the
            // reason text but leaves the logo and listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }

    @Override
    public void setErrorFragment(@Nullable LiveShowErrorFragment ErrorFragment) {
        this.mErrorFragment = ErrorFragment;
        synchronized (this) {
            // 0x2 only reaches the 0x6 checks, so a new fragment re-reads showTechSupport and
            // refreshes the logo. The click listeners need no reset because they read
            // mErrorFragment at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so every change notice is rejected.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorFragmentModel errorModel = mErrorModel;
        String errorModelContent = null;
        LiveShowErrorFragment errorFragment = mErrorFragment;
        boolean errorFragmentShowTechSupport = false;
        int errorFragmentShowTechSupportTvLogoVisibility = 0;

        // Runs for a new model (0x1) or a full refresh (0x4). A null model leaves the content
        // null, and that null is still passed to the reason view below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (errorModel != null) {
                // read errorModel.content
                errorModelContent = errorModel.getContent();
            }
        }
        // Runs for a new fragment (0x2) or a full refresh (0x4). A null fragment counts as no tech
        // support, so the logo ends up INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (errorFragment != null) {
                // read errorFragment.showTechSupport()
                errorFragmentShowTechSupport = errorFragment.showTechSupport();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (errorFragmentShowTechSupport) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the logo keeps its space but is hidden when tech support is not shown
            if (errorFragmentShowTechSupport) {
                errorFragmentShowTechSupportTvLogoVisibility = View.VISIBLE;
            } else {
                errorFragmentShowTechSupportTvLogoVisibility = View.INVISIBLE;
            }
        }

        // Listeners are set only on a full refresh, since they never change; setting a new
        // fragment does not reach here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fragmentErrorBack.setOnClickListener(backListener);
            this.fragmentErrorRetry.setOnClickListener(retryListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.fragmentErrorReason, errorModelContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvLogo.setVisibility(errorFragmentShowTechSupportTvLogoVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LiveShowErrorFragment errorFragment = mErrorFragment;
        // Source id 1 is the back button and 2 the retry button. A click before any fragment is
        // set, or one with any other id, does nothing.
        switch (sourceId) {
            case 1:
                if (errorFragment != null) {
                    errorFragment.onBack();
                }
                break;
            case 2:
                if (errorFragment != null) {
                    errorFragment.retry();
                }
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 1 (0x2L): errorFragment
        flag 2 (0x4L): null
        flag 3 (0x8L): errorFragment.showTechSupport() ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): errorFragment.showTechSupport() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
