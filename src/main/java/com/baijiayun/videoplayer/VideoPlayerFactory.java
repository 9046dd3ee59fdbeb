package com.baijiayun.videoplayer;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

/** Builds players. */
public class VideoPlayerFactory {

    /**
     * All options default to false and the context to null; each setter returns this so calls can
     * be chained.
     */
    public static class Builder {
        private Context context;
        private boolean supportBackgroundAudio;
        private boolean supportLooping;
        private boolean supportBreakPointPlay;
        private Lifecycle lifecycle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** Keeps playing while the page is in the background. */
        public Builder setSupportBackgroundAudio(boolean supportBackgroundAudio) {
            this.supportBackgroundAudio = supportBackgroundAudio;
            return this;
        }

        /** Starts the video again when it completes. */
        public Builder setSupportLooping(boolean supportLooping) {
            this.supportLooping = supportLooping;
            return this;
        }

        /** Resumes a video where it was left. */
        public Builder setSupportBreakPointPlay(boolean supportBreakPointPlay) {
            this.supportBreakPointPlay = supportBreakPointPlay;
            return this;
        }

        /** Pauses with the page (unless background audio) and releases when it is destroyed. */
        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        /**
         * Each call makes a new player. Without a lifecycle nothing pauses or releases it
         * automatically, so the caller must do both.
         */
        public IBJYVideoPlayer build() {
            VideoPlayer player = new VideoPlayer(context, supportBackgroundAudio, supportLooping, supportBreakPointPlay);
            if (lifecycle != null) {
                // A lifecycle already past its first states replays them to a newly added
                // observer, so a late build still catches up.
                lifecycle.addObserver(player);
            }
            return player;
        }
    }
}
