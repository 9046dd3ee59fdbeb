/*
 * A Robolectric test that runs the UI base example activity against the live cloud, in a room
 * whose partner config enables video preview before class. It enters as the teacher and hands the
 * room over through the static UiBaseExampleActivity.room. It then opens the activity twice.
 * Before class it turns the camera preview on and off. After requestClassStart it turns the camera
 * on, picks orientation option 1 and turns the camera off. The click and print helpers reach
 * SettingSwitch views by child position: child 0 is the label and child 1 the group of options.
 */
package com.baijiayun.liveuibase;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.common.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

/**
 * Opens the UI base example for a teacher in a room of the live cloud stand-in that allows a camera preview
 * before class: turns the preview on and off; then, in class, turns the camera on, picks the back camera,
 * turns it off again. Prints the screen after each step and writes target/ui-base.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UiBaseStart {
    private static final long ROOM = 3030;
    private static final String KEY = "ui-base-key";

    @Test
    public void start() throws Exception {
        LiveCloud cloud = new LiveCloud();
        CloudServer server = new CloudServer().route("/live/", cloud);
        // Must come before entering, so the live core's requests go to the local server.
        LPNetwork.setBaseUrl(server.start());
        LiveCloud.Room cloudRoom = cloud.addRoom(ROOM, KEY, "t1", "Teacher Li");
        cloudRoom.title = "Camera check";
        // Enabled so the first activity can exercise the camera preview before class.
        cloudRoom.partnerConfig.put("enableVideoPreviewBeforeClass", true);
        LiveRoom[] entered = new LiveRoom[1];
        LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), ROOM, "t1", "Teacher Li", LPUserType.Teacher,
                LiveCloud.sign(ROOM, "t1", "Teacher Li", 1, KEY), new LPRoomStatusListener() {
                    @Override public void onLaunchSteps(int step, int totalStep) { }
                    @Override public void onLaunchError(LPError error) { throw new AssertionError(error); }
                    @Override public void onLaunchSuccess(LiveRoom liveRoom) { entered[0] = liveRoom; }
                    @Override public void onLivingError(LPError error) { }
                    @Override public void onQuitRoom() { }
                });
        // No check follows this loop; if entering takes over about five seconds, room is null and
        // its first use below fails.
        for (int i = 0; i < 500 && entered[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        LiveRoom room = entered[0];
        // Must be set before the activity is built, because its onCreate reads this static field.
        UiBaseExampleActivity.room = room;
        ActivityController<UiBaseExampleActivity> beforeClass = Robolectric.buildActivity(UiBaseExampleActivity.class).setup();
        // Option 0 of the open switch turns the camera on and option 1 turns it off, as the
        // printed titles state.
        click(beforeClass.get(), R.id.bjy_base_setting_camera_open_switch, 0);
        print(beforeClass.get(), "Before class, preview allowed: camera turned on (recorder: video "
                + room.getRecorder().isVideoAttached() + "):");
        click(beforeClass.get(), R.id.bjy_base_setting_camera_open_switch, 1);
        print(beforeClass.get(), "Preview turned off (recorder: video " + room.getRecorder().isVideoAttached() + "):");
        beforeClass.destroy();

        // Started before the second activity is built, so that activity is created in class.
        room.requestClassStart();
        UiBaseExampleActivity activity = Robolectric.buildActivity(UiBaseExampleActivity.class).setup().get();
        IndicatorSeekBar seekBar = activity.findViewById(R.id.bjy_base_example_seek_bar);
        // The print step reads this value back from the seek bar.
        seekBar.setProgress(42);

        print(activity, "Teacher Li in class, room " + ROOM + ":");
        click(activity, R.id.bjy_base_setting_camera_open_switch, 0);
        // Option 1 of the orientation switch is taken as the back camera; the print shows
        // getCameraOrientation after it.
        click(activity, R.id.bjy_base_setting_camera_orientation_switch, 1);
        print(activity, "Camera turned on, back camera picked (recorder: video " + room.getRecorder().isVideoAttached()
                + ", front " + room.getRecorder().getCameraOrientation() + "):");
        click(activity, R.id.bjy_base_setting_camera_open_switch, 1);
        print(activity, "Camera turned off (recorder: video " + room.getRecorder().isVideoAttached() + "):");

        View screen = activity.getWindow().getDecorView();
        // 720 by 1280 pixels equals the 360 by 640 dp xhdpi screen set in Config, so the PNG
        // covers the whole window.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/ui-base.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/ui-base.png");
        room.quitRoom();
        server.stop();
    }

    /** Taps an option of a setting, then lets the main thread run (and the switch's 2 s lock pass). */
    private static void click(UiBaseExampleActivity activity, int id, int option) {
        SettingSwitch settingSwitch = activity.findViewById(id);
        ((ViewGroup) settingSwitch.getChildAt(1)).getChildAt(option).performClick();
        // Advancing the looper clock by two seconds also runs delayed main-thread tasks, not just
        // pending ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void print(UiBaseExampleActivity activity, String title) {
        System.out.println(title);
        // Only the max-screen container's first child is described; with no child, getChildAt
        // gives null and describe fails on it.
        System.out.println("  max screen: " + describe(((ViewGroup) activity.findViewById(R.id.bjy_base_example_max_screen)).getChildAt(0)));
        ViewGroup main = activity.mainVideo.videoContainer;
        // An empty main container prints as "empty" instead of reaching describe.
        System.out.println("  main video: " + (main.getChildCount() == 0 ? "empty" : describe(main.getChildAt(0))));
        for (int id : new int[]{R.id.bjy_base_setting_camera_open_switch, R.id.bjy_base_setting_camera_quality_switch,
                R.id.bjy_base_setting_camera_orientation_switch}) {
            SettingSwitch settingSwitch = activity.findViewById(id);
            StringBuilder line = new StringBuilder("  " + ((TextView) settingSwitch.getChildAt(0)).getText() + ":");
            ViewGroup options = (ViewGroup) settingSwitch.getChildAt(1);
            for (int i = 0; i < options.getChildCount(); i++) {
                CharSequence text = ((TextView) options.getChildAt(i)).getText();
                // The checked option is bracketed; for example, options A and B with position 0
                // checked print as " [A] B".
                line.append(i == settingSwitch.getCheckedPosition() ? " [" + text + "]" : " " + text);
            }
            // A disabled switch gets a "(disabled)" note appended.
            System.out.println(line.append(settingSwitch.isEnabled() ? "" : "  (disabled)"));
        }
        System.out.println("  seek bar: " + ((IndicatorSeekBar) activity.findViewById(R.id.bjy_base_example_seek_bar)).getProgress());
    }

    private static String describe(View view) {
        // A TextView is printed as a placeholder with its text; any other view is printed by its
        // class's simple name.
        if (view instanceof TextView) return "placeholder \"" + ((TextView) view).getText() + "\"";
        return view.getClass().getSimpleName();
    }
}
