/*
 * Binds a user model to one online-user row by showing the avatar image and the name. setUser and
 * setVariable store the model and set bit 0x1 of a dirty mask, and invalidateAll sets 0x2. Each of
 * these calls then asks for a rebind. executeBindings later takes the mask and clears it under the
 * lock, reads the name and the avatar, and passes the name through getEncodePhoneNumber. It turns
 * an avatar starting with "//" into an https one and then pushes both values into the views.
 * mDirtyFlags is only read or written inside synchronized(this) blocks.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class BjyPadLayoutItemOnlineUserBindingImpl extends BjyPadLayoutItemOnlineUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four layout ids to slots 3 to 6 of the array that mapBindings fills. Slots 0 to 2
        // have no entry here; they hold the root, the avatar and the name, the views that
        // executeBindings updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_award_container, 3);
        sViewsWithIds.put(R.id.item_award_icon, 4);
        sViewsWithIds.put(R.id.item_award_count, 5);
        sViewsWithIds.put(R.id.item_online_user_role, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BjyPadLayoutItemOnlineUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BjyPadLayoutItemOnlineUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false. Each cast assumes the layout has a view of that
        // type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.baijiayun.livebase.widgets.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate these views while mapping are cleared once the views are held in
        // fields.
        this.itemOnlineUserAvatar.setTag(null);
        this.itemOnlineUserName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view back to this binding object.
        setRootTag(root);
        // Sets 0x2 so the first executeBindings fills both views even if setUser is never called.
        // With a null user, the avatar gets null and the name gets getEncodePhoneNumber(null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending 0x1 is dropped, but 0x2 is inside the 0x3
                // mask that every step tests, so a full rebind still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setUser or invalidateAll until the next executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.user is accepted; any other id returns false. A value that is not an
            // IUserModel makes the cast throw ClassCastException.
            if (BR.user == variableId) {
                setUser((com.baijiayun.livebase.models.imodels.IUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.baijiayun.livebase.models.imodels.IUserModel User) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        // Only schedules the rebind; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means a setUser that arrives while
            // binding is running sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baijiayun.livebase.models.imodels.IUserModel user = mUser;
        java.lang.String userName = null;
        java.lang.String userAvatarNoProtocolUserAvatar = null;
        java.lang.String userAvatar = null;
        boolean userAvatarStartsWithProtocol = false;
        java.lang.String userAvatarUserAvatarCharSequence = null;
        java.lang.String UtilsEncodePhoneNumberUserName = null;

        // Bit 0x1 (user set) or 0x2 (invalidate all) recomputes every value; with neither set,
        // nothing below changes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both name and avatar null, so the avatar is loaded with null.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }


                // read UtilsKt.getEncodePhoneNumber(user.name)
                UtilsEncodePhoneNumberUserName = com.baijiayun.bjyutils.kt.UtilsKt.getEncodePhoneNumber(userName);
                // read user.avatar.startsWith("//")
                userAvatarStartsWithProtocol = (userAvatar) != null ? userAvatar.startsWith("//") : false;
            // Bits 0x4 and 0x8 are set only in the local copy and are never stored back, so they
            // just record which avatar branch applies to this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(userAvatarStartsWithProtocol) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
                // concat "https:"
                userAvatarUserAvatarCharSequence = ("https:") + (userAvatar);
        }

        if ((dirtyFlags & 0x3L) != 0) {
        if(userAvatarStartsWithProtocol) {
            userAvatarNoProtocolUserAvatar = userAvatarUserAvatarCharSequence;
        }
        else {
            userAvatarNoProtocolUserAvatar = userAvatar;
        }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The image and the text are updated together, and only in passes where bit 0x1 or 0x2
            // was set.
            com.baijiayun.liveuibase.utils.DatabindingUtils.loadImg(this.itemOnlineUserAvatar, userAvatarNoProtocolUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemOnlineUserName, UtilsEncodePhoneNumberUserName);
        }
    }
    // 0x1: user changed, 0x2: invalidate all,
    // 0x4: avatar has no leading "//", 0x8: avatar starts with "//"
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
