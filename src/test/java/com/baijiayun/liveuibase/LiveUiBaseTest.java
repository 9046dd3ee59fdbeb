/*
 * Exercises liveuibase widgets inside a plain FragmentActivity whose RouterViewModel is set up
 * before the fragment under test is hosted: MainVideoFragment's removal of switchable items,
 * SettingCameraFragment's camera switches, and IndicatorSeekBar's drawing. Tests that need a live
 * room call openRoom to start a local server with room 9 and then enter it through LiveSDK;
 * entered rooms are kept so tearDown can quit them before stopping the server.
 */
package com.baijiayun.liveuibase;

import static com.baijiayun.livecore.LiveCoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livecore.LiveCoreTest;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.liveuibase.panel.MainVideoFragment;
import com.baijiayun.liveuibase.ppt.PadPPTView;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.common.IndicatorSeekBar;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

@RunWith(RobolectricTestRunner.class)
public class LiveUiBaseTest {
    /**
     * Used both to create room 9 and to sign each entry into it.
     */
    private static final String KEY = "key-9";
    private CloudServer server;
    /**
     * Every room returned by enter, quit in tearDown.
     */
    private final List<LiveRoom> rooms = new ArrayList<>();
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Scoped to the activity, so a fragment that asks the activity's ViewModelProvider for
     * RouterViewModel gets this same instance.
     */
    private final RouterViewModel router = new ViewModelProvider(activity).get(RouterViewModel.class);

    /** A user's video as the room UI would place it. */
    static class Item implements Switchable {
        final View view = new View(RuntimeEnvironment.getApplication());
        /**
         * Left mutable so the fragment under test can change it through setSwitchableStatus and
         * the test can read the result.
         */
        SwitchableStatus status;

        Item(SwitchableStatus status) { this.status = status; }
        @Override public View getView() { return view; }
        @Override public boolean isPlaceholderItem() { return false; }
        @Override public SwitchableStatus getSwitchableStatus() { return status; }
        @Override public void setSwitchableStatus(SwitchableStatus status) { this.status = status; }
    }

    @After
    public void tearDown() throws Exception {
        for (LiveRoom room : rooms) room.quitRoom();
        // server is set only by openRoom, so tests that never open a room skip the stop.
        if (server != null) server.stop();
    }

    private <F extends Fragment> F host(F fragment) {
        // commitNow adds the fragment at once, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private LiveRoom enter(String number, LPUserType type) throws Exception {
        LiveCoreTest.Events entered = new LiveCoreTest.Events();
        // Enters room 9 using the number as both user id and name and signs with the user type's
        // number; the room is added to rooms for tearDown.
        rooms.add(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 9, number, number, type,
                LiveCloud.sign(9, number, number, type.getType(), KEY), entered));
        await(() -> entered.room != null);
        return entered.room;
    }

    /**
     * Starts a new cloud and server for the test, points LPNetwork at it, and creates room 9 with
     * teacher t1.
     */
    private void openRoom() throws Exception {
        LiveCloud cloud = new LiveCloud();
        server = new CloudServer().route("/live/", cloud);
        LPNetwork.setBaseUrl(server.start());
        cloud.addRoom(9, KEY, "t1", "t1");
    }

    private SettingSwitch settingSwitch(int id) {
        return activity.findViewById(id);
    }

    /**
     * A SettingSwitch's second child is a group of option views, and option selects one by index
     * to click.
     */
    private static void click(SettingSwitch settingSwitch, int option) {
        ((ViewGroup) settingSwitch.getChildAt(1)).getChildAt(option).performClick();
    }

    @Test
    public void removingTheMainVideoItemLeavesThePlaceholderInTheMainSlot() {
        MainVideoFragment fragment = host(MainVideoFragment.Companion.newInstance());
        Item presenter = new Item(SwitchableStatus.MainVideo);
        fragment.videoContainer.addView(presenter.view);
        router.setMainVideoItem(presenter);

        // Removing the main-video item detaches its view, resets its status to None and puts the
        // placeholder in the main slot with the presenter-leave text.
        fragment.removeSwitchable(presenter);

        assertNull(presenter.view.getParent());
        assertEquals(SwitchableStatus.None, presenter.status);
        assertSame(fragment.placeholderItem, fragment.videoContainer.getChildAt(0));
        assertSame(fragment.placeholderItem, router.getMainVideoItem());
        assertEquals(SwitchableStatus.MainVideo, fragment.placeholderItem.getSwitchableStatus());
        assertEquals(activity.getString(R.string.bjy_base_presenter_leave), fragment.placeholderItem.getText().toString());
    }

    @Test
    public void removingAMaxScreenItemSendsThePPTBackToMaxScreen() {
        MainVideoFragment fragment = host(MainVideoFragment.Companion.newInstance());
        FrameLayout maxScreen = new FrameLayout(activity);
        FrameLayout speakList = new FrameLayout(activity);
        PadPPTView ppt = new PadPPTView(activity);
        ppt.setMaxScreenContainer(maxScreen);
        // The PPT sits in the speak list while a shared item holds the max-screen container.
        ppt.setPptStatus(SwitchableStatus.SpeakList);
        speakList.addView(ppt);
        router.setPpt(ppt);
        Item shared = new Item(SwitchableStatus.MaxScreen);
        maxScreen.addView(shared.view);

        // Removing the max-screen item moves the PPT back into that container with MaxScreen
        // status, empties the speak list and leaves the video container untouched.
        fragment.removeSwitchable(shared);

        assertSame(maxScreen, ppt.getParent());
        assertEquals(SwitchableStatus.MaxScreen, ppt.getPptStatus());
        assertEquals(0, speakList.getChildCount());
        assertEquals(0, fragment.videoContainer.getChildCount());
    }

    @Test
    public void aStudentBeforeClassSeesTheCameraSwitchesDisabled() throws Exception {
        openRoom();
        // A student in a room whose class has not started gets all three camera switches disabled.
        router.setLiveRoom(enter("s1", LPUserType.Student));
        host(new SettingCameraFragment());

        assertFalse(settingSwitch(R.id.bjy_base_setting_camera_open_switch).isEnabled());
        assertFalse(settingSwitch(R.id.bjy_base_setting_camera_quality_switch).isEnabled());
        assertFalse(settingSwitch(R.id.bjy_base_setting_camera_orientation_switch).isEnabled());
    }

    @Test
    public void aTeacherInClassTurnsTheCameraOnAndSwitchesToTheBackCamera() throws Exception {
        openRoom();
        LiveRoom room = enter("t1", LPUserType.Teacher);
        // Class is started before the room is set on the router, so the hosted fragment sees a
        // started class.
        room.requestClassStart();
        router.setLiveRoom(room);
        // the host's part: the screen attaches the camera when asked
        router.actionAttachLocalVideo.observe(activity, on -> {
            if (on) room.getRecorder().attachVideo(); else room.getRecorder().detachVideo();
        });
        host(new SettingCameraFragment());
        SettingSwitch open = settingSwitch(R.id.bjy_base_setting_camera_open_switch);
        SettingSwitch orientation = settingSwitch(R.id.bjy_base_setting_camera_orientation_switch);
        assertTrue(open.isEnabled());
        // The camera starts off, shown as option 1; clicking option 0 asks to turn it on.
        assertEquals(1, open.getCheckedPosition());

        click(open, 0);
        await(() -> true);

        // After turning on, the video is attached, option 0 is checked, and orientation and
        // quality become enabled.
        assertTrue(room.getRecorder().isVideoAttached());
        assertEquals(0, open.getCheckedPosition());
        assertTrue(orientation.isEnabled());
        assertTrue(settingSwitch(R.id.bjy_base_setting_camera_quality_switch).isEnabled());

        click(orientation, 1);

        // Option 1 of the orientation switch selects the back camera, after which
        // getCameraOrientation returns false.
        assertFalse(room.getRecorder().getCameraOrientation());
        assertEquals(1, orientation.getCheckedPosition());
    }

    @Test
    public void theSeekBarDrawsItsProgressAsText() {
        View layout = LayoutInflater.from(new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat))
                .inflate(R.layout.bjy_base_activity_example, null);
        IndicatorSeekBar seekBar = layout.findViewById(R.id.bjy_base_example_seek_bar);
        seekBar.setProgress(42);
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 400, 80);
        List<String> texts = new ArrayList<>();
        // A canvas that records each string passed to drawText and draws nothing, so the test can
        // read what the bar writes.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 80, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };

        seekBar.draw(canvas);

        // One draw at progress 42 writes exactly one text, 42.
        assertEquals(List.of("42"), texts);

        // at the end of a padded bar the thumb ends where the track does
        seekBar.setPadding(20, 0, 20, 0);
        seekBar.setProgress(seekBar.getMax());
        seekBar.draw(canvas);
        // With 20 px padding on each side, the thumb's right edge at full progress is 400 - 20 =
        // 380.
        assertEquals(400 - 20, seekBar.getThumb().getBounds().right);
    }
}
