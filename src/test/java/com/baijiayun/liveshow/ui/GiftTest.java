/*
 * Tests gifting in LiveShowActivity against a local server whose /live/ routes go to LiveCloud and
 * whose /files/ route answers every request with the same three bytes. The first test opens two
 * viewers in room 7. One viewer binds a phone number through PhoneBindDialog, picks a gift from
 * the list dialog, and the other viewer's screen shows it floating. The second test posts gift
 * models straight into actionReceiveGift and checks which view the effects container gets. Every
 * opened controller is kept so tearDown can destroy it.
 */
package com.baijiayun.liveshow.ui;

import static com.baijiayun.livecore.LiveCoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private final LiveCloud cloud = new LiveCloud();
    private final CloudServer server = new CloudServer().route("/live/", cloud).route("/files/", new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            return new MockResponse().setBody(new Buffer().write(new byte[]{1, 2, 3}));
        }
    });
    private final List<ActivityController<LiveShowActivity>> controllers = new ArrayList<>();
    /**
     * Kept so gift URLs can point at this test's own server.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = server.start();
        LPNetwork.setBaseUrl(base);
        LiveCloud.Room room = cloud.addRoom(7, "key-7", "t1", "Teacher Li");
        // The room offers one gift, Rose, whose image is served from /files/ and which is marked
        // to float.
        room.gifts.add(Map.of("name", "Rose", "imgUrl", base + "files/rose.png", "giftUrl", "", "isFloat", true));
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<LiveShowActivity> controller : controllers) controller.destroy();
        server.stop();
    }

    private LiveShowActivity open(String number, String name) throws Exception {
        ActivityController<LiveShowActivity> controller =
                Robolectric.buildActivity(LiveShowActivity.class, LiveShowActivityTest.intent(number, name, 0)).setup();
        controllers.add(controller);
        LiveShowActivity activity = controller.get();
        // The loading progress view is removed once entry succeeds, so its absence marks an opened
        // room.
        await(() -> activity.findViewById(R.id.fragment_loading_progress) == null);
        return activity;
    }

    /**
     * Types the code and presses confirm, the two steps of a bind attempt.
     */
    private static void bind(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.phone_bind_code_et)).setText(code);
        dialog.findViewById(R.id.phone_bind_confirm_tv).performClick();
    }

    @Test
    public void aViewerBindsAPhoneThenSendsAGiftThatFloatsWithTheirNameForTheOthers() throws Exception {
        // Bob enters first so he is already in the room when Ann's gift is sent.
        LiveShowActivity bob = open("s2", "Bob");
        LiveShowActivity ann = open("s1", "Ann");
        ann.findViewById(R.id.gift_menu_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ann has no reward token yet, so the gift menu asks her to bind a phone first.
        assertTrue(dialog instanceof PhoneBindDialog);

        String phone = "13800000000";
        ((EditText) dialog.findViewById(R.id.phone_bind_phone_et)).setText(phone);
        dialog.findViewById(R.id.phone_bind_get_code_tv).performClick();
        // The code is issued by the cloud on a server thread, so the test waits until it exists.
        await(() -> cloud.issuedCode(phone) != null);
        bind(dialog, "");
        // The empty-code check gives its toast at once, without a request.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = cloud.issuedCode(phone);
        // Picks a code that cannot match the issued one. For example, if "000000" was issued,
        // "000001" is sent; otherwise "000000" is sent.
        bind(dialog, code.equals("000000") ? "000001" : "000000");
        await(() -> "绑定失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed bind leaves the reward token unset.
        assertNull(ann.routerViewModel.rewardToken);

        bind(dialog, code);
        // A successful bind closes the bind dialog and opens the gift list as an AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(dialog.isShowing());
        AlertDialog gifts = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rose", gifts.getListView().getAdapter().getItem(0));
        gifts.getListView().performItemClick(null, 0, 0);

        ViewGroup floats = bob.findViewById(R.id.giftContainer);
        // The float shows up on the other viewer's screen, and its sender text names Ann.
        await(() -> floats.getChildCount() == 1);
        assertEquals("Ann", ((TextView) floats.getChildAt(0).findViewById(R.id.float_gift_sender_tv)).getText().toString());
    }

    private static LPLiveRewardConfigModel gift(String imgUrl, String giftUrl) {
        LPLiveRewardConfigModel gift = new LPLiveRewardConfigModel();
        gift.imgUrl = imgUrl;
        gift.giftUrl = giftUrl;
        return gift;
    }

    @Test
    public void anSvgaGiftPlaysInTheSvgaViewAPngShowsStaticAndBlankShowsNothing() throws Exception {
        LiveShowActivity ann = open("s1", "Ann");
        ViewGroup effects = ann.findViewById(R.id.dynamic_gift_effects_container);

        // With a blank image URL and a whitespace-only animation URL, nothing is added, and it is
        // checked right away because setValue on the main thread delivers at once.
        ann.routerViewModel.actionReceiveGift.setValue(gift("", " "));
        assertEquals(0, effects.getChildCount());

        ann.routerViewModel.actionReceiveGift.setValue(gift(base + "files/rocket.png", base + "files/rocket.svga"));
        // An animation URL puts an SVGAImageView in the container.
        assertTrue(effects.getChildAt(0) instanceof SVGAImageView);
        await(() -> effects.getChildCount() == 0); // played, not replaced by the static image

        ann.routerViewModel.actionReceiveGift.setValue(gift(base + "files/rocket.png", ""));
        // With only an image URL, exactly one plain ImageView is shown.
        assertEquals(1, effects.getChildCount());
        assertFalse(effects.getChildAt(0) instanceof SVGAImageView);
        assertTrue(effects.getChildAt(0) instanceof ImageView);
    }
}
