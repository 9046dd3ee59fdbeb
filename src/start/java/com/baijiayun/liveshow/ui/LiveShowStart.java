/*
 * A Robolectric test that drives the live-show activity end to end against the live cloud served
 * by a local server. It registers a room with a title, announcement and share link and enters it
 * as the teacher through LiveSDK. It then launches LiveShowActivity for viewer Ann with a
 * signature made from the same key and waits until the user count starts with 2. Finally it prints
 * the visible texts and writes a PNG of the screen. The await helper drains the main looper
 * between polls, because room callbacks and view updates run there.
 */
package com.baijiayun.liveshow.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

/**
 * Starts the live-show room as a launcher would: a room with its teacher in the live cloud stand-in,
 * then the activity opened for a viewer. Prints what the screen shows and writes target/live-show.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveShowStart {
    private static final long ROOM = 2024;
    private static final String KEY = "tea-shop-key";

    @Test
    public void start() throws Exception {
        LiveCloud cloud = new LiveCloud();
        CloudServer server = new CloudServer().route("/live/", cloud);
        // Points the live core's requests at the local server, so this must come before any room
        // is entered.
        LPNetwork.setBaseUrl(server.start());
        // Both signatures below use this key, with 1 for the teacher and 0 for the viewer as the
        // user-type argument, matching the viewer's EXTRA_USER_TYPE of 0.
        LiveCloud.Room room = cloud.addRoom(ROOM, KEY, "t1", "Teacher Li");
        room.title = "Spring tea sale";
        room.announcement = "New green teas tonight, 20% off for the first hour.";
        room.shareUrl = "https://tea.example/live/2024";

        // the teacher, the other person in the room, enters through the same core
        LiveRoom[] teacher = new LiveRoom[1];
        LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), ROOM, "t1", "Teacher Li", LPUserType.Teacher,
                LiveCloud.sign(ROOM, "t1", "Teacher Li", 1, KEY), new LPRoomStatusListener() {
                    @Override public void onLaunchSteps(int step, int totalStep) { }
                    @Override public void onLaunchError(LPError error) { throw new AssertionError(error); }
                    // A one-slot array lets the anonymous listener hand the room back to the test
                    // method.
                    @Override public void onLaunchSuccess(LiveRoom liveRoom) { teacher[0] = liveRoom; }
                    @Override public void onLivingError(LPError error) { }
                    @Override public void onQuitRoom() { }
                });
        // The viewer enters only after the teacher is in, so the count can reach two.
        await(() -> teacher[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowActivity.class)
                .putExtra(LiveShowActivity.EXTRA_ROOM_ID, ROOM)
                .putExtra(LiveShowActivity.EXTRA_USER_NUMBER, "v1")
                .putExtra(LiveShowActivity.EXTRA_USER_NAME, "Ann")
                .putExtra(LiveShowActivity.EXTRA_USER_TYPE, 0)
                .putExtra(LiveShowActivity.EXTRA_SIGN, LiveCloud.sign(ROOM, "v1", "Ann", 0, KEY));
        // setup runs the activity through create, start, resume and visible, so its views exist
        // and are attached.
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tvUserCount);
        // A count starting with 2 (teacher and Ann) shows that the viewer's room has loaded its
        // users.
        await(() -> count.getText().toString().startsWith("2"));

        View screen = activity.getWindow().getDecorView();
        System.out.println("Live-show room " + ROOM + " as viewer Ann:");
        // Printed before the explicit measure and layout, so this reflects visibility as the
        // activity set it up.
        print(screen);
        // 720 by 1280 pixels is 360 by 640 dp at the xhdpi density set in Config, so the bitmap
        // covers the whole configured screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The target directory must already exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/live-show.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/live-show.png");
        teacher[0].quitRoom();
        server.stop();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print as "text"; others print by their resource entry name.
            String name = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        } else if (view.getId() == R.id.menu_iv) {
            System.out.println("  menu_iv (share): shown");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each a main-looper drain plus a 10 ms sleep, so roughly five seconds
        // before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message names the room opening even when the condition was something else, such as
        // the user count.
        if (!condition.getAsBoolean()) throw new AssertionError("the room did not open");
    }
}
