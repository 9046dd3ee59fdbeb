package standin.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the media decoder under the player core (a device engine that cannot run here): a
 * clock on the main looper that plays a source of a given duration. It prepares, plays at a speed,
 * pauses, seeks and reports completion; it decodes no picture or sound.
 */
public class MediaDecoder {
    public interface Listener {
        void onPrepared();

        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private long durationMs;
    private long positionMs;
    private long startedAt;
    private float speed = 1f;
    private boolean playing;
    private final Runnable completion;

    public MediaDecoder(Listener listener) {
        this.listener = listener;
        completion = () -> {
            playing = false;
            positionMs = durationMs;
            listener.onCompletion();
        };
    }

    public void setDataSource(String source, int durationSeconds) {
        reset();
        durationMs = durationSeconds * 1000L;
    }

    public void prepareAsync() {
        handler.post(listener::onPrepared);
    }

    public void start() {
        if (playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        schedule();
    }

    public void pause() {
        if (!playing) return;
        positionMs = positionMs();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void seekTo(int seconds) {
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
        startedAt = SystemClock.uptimeMillis();
        if (playing) schedule();
    }

    public void setSpeed(float speed) {
        positionMs = positionMs();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (playing) schedule();
    }

    /** Seconds played. */
    public int getCurrentPosition() {
        return (int) (positionMs() / 1000);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        positionMs = 0;
    }

    private long positionMs() {
        if (!playing) return positionMs;
        return Math.min(durationMs, positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) ((durationMs - positionMs()) / speed));
    }
}
