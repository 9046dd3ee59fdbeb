/*
 * Robolectric tests that inflate generated view bindings through an AppCompat-themed inflater and
 * check that each named view exists. A second test binds a proxy user to the online-user row and
 * reads the row's name text and the image request that Glide leaves on the avatar view.
 */
package com.baijiayun.liveuibase.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.lang.reflect.Proxy;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatTextContentBinding;
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutSettingBinding;
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding;
import com.baijiayun.liveuiee.databinding.BjyEeFragmentPadSpeakersBinding;
import com.baijiayun.liveuiee.databinding.BjyEeFragmentPptBinding;
import com.baijiayun.liveuiee.databinding.BjyEeFragmentToolsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    /**
     * A field, so JUnit builds a fresh inflater for each test; the AppCompat Light theme gives the
     * layouts an AppCompat theme to resolve their attributes against.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.baijiayun.liveuibase.R.style.Theme_AppCompat_Light));

    @Test
    public void everyBindingInflatesItsLayout() {
        assertNotNull(BjyShowLayoutSettingBinding.inflate(inflater).definitionContainer);
        assertNotNull(BjyShowItemChatTextContentBinding.inflate(inflater).tvChatContent);
        // No tabs are added here, so the count of 2 must come from the shop layout's own
        // inflation.
        assertEquals(2, BjyShowFragmentShopBinding.inflate(inflater).tlShop.getTabCount());
        assertNotNull(BjyShowFragmentShopSearchBinding.inflate(inflater).recyclerSearchResult);
        assertNotNull(BjyShowFragmentShopSortBinding.inflate(inflater).recyclerSortResult);
        assertNotNull(BjyEeActivityLiveRoomBinding.inflate(inflater).mainVideoFragmentContainer);
        assertNotNull(BjyEeFragmentPadSpeakersBinding.inflate(inflater).fragmentSpeakersContainer);
        assertNotNull(BjyEeFragmentPptBinding.inflate(inflater).writingboardBleProgress);
        assertNotNull(BjyEeFragmentToolsBinding.inflate(inflater).tvCountDown);
    }

    /** Inflates through the program's mapper (com.baijiayun.liveshow.ui.DataBinderMapperImpl). */
    @Test
    public void onlineUserShowsAPhoneNameMaskedAndLoadsAProtocolRelativeAvatarOverHttps() {
        // Inflated with no parent and not attached, so the row's root stands alone.
        BjyPadLayoutItemOnlineUserBinding binding = BjyPadLayoutItemOnlineUserBinding.inflate(inflater, null, false);
        // a user answering only what the row reads: its name and avatar
        binding.setUser((IUserModel) Proxy.newProxyInstance(IUserModel.class.getClassLoader(),
                new Class<?>[] {IUserModel.class}, (proxy, method, args) -> method.getName().equals("getName")
                        ? "13812345678" : method.getName().equals("getAvatar") ? "//avatar.test/u1.png" : null));
        // Runs the main looper's queued work before the views are read, so posted binding updates
        // and the image load have happened.
        shadowOf(Looper.getMainLooper()).idle();

        // The 11-digit name keeps its first 3 and last 4 digits and puts "****" in place of the
        // middle 4: "138" + "****" + "5678".
        assertEquals("138****5678", binding.itemOnlineUserName.getText().toString());
        // Glide keeps its request for a view under this tag id; its string form names the model
        // that was loaded.
        Object request = binding.itemOnlineUserAvatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The avatar starts with "//", and the request's model has "https:" in front of it. The
        // request's text is also the failure message.
        assertTrue(String.valueOf(request), String.valueOf(request).contains("model=https://avatar.test/u1.png"));
    }
}
