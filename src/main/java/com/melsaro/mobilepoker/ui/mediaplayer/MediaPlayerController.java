/*
 * Plays one sound at a time. Both play methods first stop and release the current player, then
 * load a new one synchronously and hand it to start, which applies looping and the stored volume
 * and starts playback. A sound that does not loop releases itself when it completes. pause and
 * continuePlaying act only on the current player, and release stops it and turns every later play
 * call into a no-op. The Null subclass overrides every public method to do nothing and reports
 * itself as not created.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;

/**
 * Plays one sound at a time, from a file (a theme's sound) or from a raw resource, at a volume
 * from 0 to 100. After release it reports itself as not created and plays nothing.
 */
public class MediaPlayerController {

    private static final String TAG = MediaPlayerController.class.getSimpleName();
    private static final float MAX_VOLUME = 100f;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private float volume = 1f;
    /**
     * Once set by release it is never cleared, so a released controller cannot be used again.
     */
    private boolean isReleased = false;
    /**
     * True only between a pause that took effect and the next resume, stop or new sound.
     */
    private boolean isPaused = false;

    public MediaPlayerController(Context context) {
        this.context = context;
    }

    public boolean isCreated() {
        return !isReleased;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setVolume(int volume) {
        // Example: 30 becomes 0.3f; it is stored even with no player, so the next sound uses it.
        this.volume = volume / MAX_VOLUME;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }
    }

    public void playSoundFromPath(String path, boolean doLoop) {
        // After release, play requests are dropped without touching the stored state.
        if (isReleased) {
            return;
        }
        stopPlaying();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // Synchronous prepare, so the file is loaded on the calling thread before playback
            // starts.
            player.prepare();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            PokerLog.e(TAG, "Cannot play " + path);
            // On failure the new player is released, and the previous sound was already stopped,
            // so nothing plays.
            player.release();
            return;
        }
        start(player, doLoop);
    }

    public void setSongFromRaw(@RawRes int resId) {
        if (isReleased) {
            return;
        }
        stopPlaying();
        // MediaPlayer.create returns an already prepared player, or null on failure, in which case
        // nothing plays.
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player != null) {
            start(player, false);
        }
    }

    public void pause() {
        // Only a sound that is playing is paused, so pausing a finished or absent sound leaves
        // isPaused false.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
        }
    }

    public void continuePlaying() {
        // Resumes only what pause stopped; the flag is cleared either way.
        if (mediaPlayer != null && isPaused) {
            mediaPlayer.start();
        }
        isPaused = false;
    }

    public void release() {
        stopPlaying();
        isReleased = true;
    }

    private void start(MediaPlayer player, boolean doLoop) {
        mediaPlayer = player;
        player.setLooping(doLoop);
        player.setVolume(volume, volume);
        player.setOnCompletionListener(completed -> {
            // Ignores completions from a player that has already been replaced, and from one set
            // to loop.
            if (completed == mediaPlayer && !completed.isLooping()) {
                stopPlaying();
            }
        });
        player.start();
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            // The player is released, not just stopped, so every new sound builds a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset here so a stop or a new sound never leaves a stale pause for continuePlaying to
        // resume.
        isPaused = false;
    }

    /**
     * Player of a screen that has not been created yet: plays nothing.
     */
    public static class Null extends MediaPlayerController {

        public Null() {
            super(null);
        }

        @Override
        public boolean isCreated() {
            // Reports not created, unlike a fresh base controller, which reports created until
            // release.
            return false;
        }

        @Override
        public void setVolume(int volume) {
        }

        @Override
        public void playSoundFromPath(String path, boolean doLoop) {
        }

        @Override
        public void setSongFromRaw(int resId) {
        }

        @Override
        public void pause() {
        }

        @Override
        public void continuePlaying() {
        }

        @Override
        public void release() {
        }
    }
}
