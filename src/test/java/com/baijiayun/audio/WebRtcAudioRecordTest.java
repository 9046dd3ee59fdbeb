/*
 * Tests WebRtcAudioRecord and the adapter's microphone path under Robolectric. A paced
 * ShadowAudioRecord source stands in for the microphone. Each test builds a recorder that shares
 * one scheduler, one error callback and one state callback. The callbacks append short strings to
 * events, and captured buffers go to samples, so each test asserts on the exact sequence of events
 * it caused. Both lists are filled from recording threads while the test reads them, which is why
 * they are copy-on-write lists polled through await.
 */
package com.baijiayun.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.jaltavia.sdk.adapter.vloudcore.BRTCAdapter;
import org.jaltavia.sdk.adapter.vloudcore.NullBRTCListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WebRtcAudioRecordTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Handed to every recorder for its delayed work, and shut down in tearDown.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<JavaAudioDeviceModule.AudioSamples> samples = new CopyOnWriteArrayList<>();

    private final JavaAudioDeviceModule.AudioRecordErrorCallback errors = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
        @Override public void onWebRtcAudioRecordInitError(String message) { events.add("init error: " + message); }
        // Only the code is logged, not the message, so assertions compare against the enum name
        // alone.
        @Override public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode code, String message) { events.add("start error: " + code); }
        @Override public void onWebRtcAudioRecordError(String message) { events.add("error: " + message); }
    };
    private final JavaAudioDeviceModule.AudioRecordStateCallback states = new JavaAudioDeviceModule.AudioRecordStateCallback() {
        @Override public void onAudioRecordDeviceCreated() { events.add("created"); }
        @Override public void onAudioRecordConflict(int audioSource) { events.add("conflict"); }
    };

    /** A microphone that delivers a buffer every 10 ms, as a real one does. */
    @Before
    public void pacedMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // Sleeping before each read paces the recording loop. Returning sizeInBytes
                // reports the whole requested buffer as filled.
                SystemClock.sleep(10);
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        // The source is static on the shadow, so it is cleared to keep it from reaching other
        // tests.
        ShadowAudioRecord.clearSource();
        scheduler.shutdownNow();
    }

    private WebRtcAudioRecord record(int format) {
        // Every test records from VOICE_COMMUNICATION and varies only the encoding; samples::add
        // receives each captured buffer.
        return new WebRtcAudioRecord(context, scheduler, audioManager, MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                format, errors, states, samples::add);
    }

    /**
     * Polls every 5 ms for up to 5 s, then asserts the condition once more, so a timeout fails on
     * that last check rather than hanging.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            SystemClock.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adapterOpensTheMicrophoneAndTellsItsListener() throws ReflectiveOperationException {
        BRTCAdapter adapter = new BRTCAdapter(context);
        // The listener field is private, so reflection injects one that logs only mic readiness.
        Field listener = BRTCAdapter.class.getDeclaredField("listener");
        listener.setAccessible(true);
        listener.set(adapter, new NullBRTCListener() {
            @Override public void onMicDidReady() { events.add("mic ready"); }
        });
        adapter.startLocalAudio();
        adapter.stopLocalAudio();
        // Exactly one event is expected, so the adapter's recording adds nothing to this test's
        // state or error callbacks.
        assertEquals(List.of("mic ready"), events);
    }

    @Test
    public void startReadsTenMillisecondBuffersAndStopReleases() {
        WebRtcAudioRecord record = record(AudioFormat.ENCODING_PCM_16BIT);
        assertTrue(record.startRecording(48000, 1));
        // A second start while recording is refused.
        assertFalse(record.startRecording(48000, 1));
        await(() -> samples.size() >= 3);
        JavaAudioDeviceModule.AudioSamples first = samples.get(0);
        // At 48000 Hz mono 16-bit, 10 ms holds 480 frames of 2 bytes each, which gives the 960
        // bytes per buffer.
        assertEquals(960, first.data.length);
        assertEquals(48000, first.sampleRate);
        assertEquals(1, first.channelCount);

        assertTrue(record.stopRecording());
        // A session id of -1 after stop shows the underlying AudioRecord was released.
        assertEquals(-1, record.audioRecord.getSessionId());
        assertEquals(List.of("created"), events);
    }

    @Test
    public void anInitFailureReachesTheErrorCallback() {
        WebRtcAudioRecord record = record(AudioFormat.ENCODING_PCM_8BIT);
        assertFalse(record.startRecording(48000, 1));
        // 8-bit PCM makes getMinBufferSize return -2 (AudioRecord.ERROR_BAD_VALUE). The failure is
        // reported before any device is created, so "created" never appears.
        assertEquals(List.of("init error: AudioRecord.getMinBufferSize failed: -2"), events);
    }

    @Implements(AudioRecord.class)
    public static class ShadowRefusingAudioRecord {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            // A positive size lets construction succeed, so the test reaches the start step.
            return 3840;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = ShadowRefusingAudioRecord.class)
    public void aStartFailureReachesTheErrorCallback() {
        WebRtcAudioRecord record = record(AudioFormat.ENCODING_PCM_16BIT);
        assertFalse(record.startRecording(48000, 1));
        // "created" comes first because the device was built; only the start that followed failed.
        assertEquals(List.of("created", "start error: AUDIO_RECORD_START_STATE_MISMATCH"), events);
    }

    @Test
    public void delayedCheckSetsTheSessionMatchFromTheActiveRecordings() {
        // Registers an active recording for session 0 with the same source and package, which the
        // recorder's delayed check compares against its own session.
        shadowOf(audioManager).setActiveRecordingConfigurations(List.of(shadowOf(audioManager)
                .createActiveRecordingConfiguration(0, MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        context.getPackageName())), false);
        WebRtcAudioRecord record = record(AudioFormat.ENCODING_PCM_16BIT);
        assertTrue(record.startRecording(48000, 1));
        assertEquals(0, record.audioRecord.getSessionId());
        // our session is recording, but on no device (Robolectric routes none), so it does not match
        await(() -> record.audioRecord.getAudioSourceMatchingRecordingSession() != null);
        assertFalse(record.audioRecord.getAudioSourceMatchingRecordingSession());
        record.stopRecording();
    }
}
