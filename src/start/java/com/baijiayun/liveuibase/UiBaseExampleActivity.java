package com.baijiayun.liveuibase;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.panel.MainVideoFragment;
import com.baijiayun.liveuibase.ppt.PadPPTView;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment;

/**
 * Example host of the UI base parts over a room: the PPT at max screen, the main video slot (this
 * user's camera while it is on), the camera settings and an indicator seek bar.
 */
public class UiBaseExampleActivity extends AppCompatActivity {
    /** The room to host, entered by whoever opens the example. */
    static LiveRoom room;

    MainVideoFragment mainVideo;

    /** This user's camera preview as the main video item. */
    final Switchable camera = new Switchable() {
        SwitchableStatus status = SwitchableStatus.None;
        // Returns the recorder's preview view on each call.
        @Override public View getView() { return room.getRecorder().getPreview(); }
        @Override public boolean isPlaceholderItem() { return false; }
        @Override public SwitchableStatus getSwitchableStatus() { return status; }
        @Override public void setSwitchableStatus(SwitchableStatus status) { this.status = status; }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to every view inflated afterwards.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjy_base_activity_example);
        RouterViewModel router = new ViewModelProvider(this).get(RouterViewModel.class);
        // The router gets the room before the fragments are added below.
        router.setLiveRoom(room);
        PadPPTView ppt = new PadPPTView(this);
        ppt.setMaxScreenContainer(findViewById(R.id.bjy_base_example_max_screen));
        ppt.switch2MaxScreenLocal();
        router.setPpt(ppt);
        mainVideo = MainVideoFragment.Companion.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.bjy_base_example_main_video, mainVideo)
                .add(R.id.bjy_base_example_setting, new SettingCameraFragment())
                .commitNow();
        Observer<Boolean> attachLocalVideo = on -> {
            if (on) {
                room.getRecorder().attachVideo();
                // Clears the placeholder's text while the camera fills the slot.
                mainVideo.placeholderItem.setText("");
                camera.setSwitchableStatus(SwitchableStatus.MainVideo);
                // Emptied first so the container holds only the preview.
                mainVideo.videoContainer.removeAllViews();
                mainVideo.videoContainer.addView(camera.getView());
                router.setMainVideoItem(camera);
            } else {
                room.getRecorder().detachVideo();
                // Detaches the camera and takes it out of the main slot.
                mainVideo.removeSwitchable(camera);
            }
        };
        router.actionAttachLocalVideo.observe(this, attachLocalVideo);
        // One observer serves both signals, so turning the camera on or off behaves the same
        // before and during class.
        router.shouldAttachVideo.observe(this, attachLocalVideo); // the preview before class
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, once the fragments added with commitNow have their views.
        mainVideo.placeholderItem.replaceVideoSync(camera); // no one in the main slot yet
    }
}
