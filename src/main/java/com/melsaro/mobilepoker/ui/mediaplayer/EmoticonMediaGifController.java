/*
 * Plays one emoticon sound at a time. playEmoticon ends whatever was playing, records the callback
 * and the drawable to animate, and prepares a new MediaPlayer in the background. Preparation
 * starts the sound and animation and reports onPlay; completion or a new emoticon reports onStop.
 * If the sound cannot load or play, the emoticon is shown silently and stopped after a delay
 * posted to the main thread. The fields describe only the current emoticon, and each listener
 * checks that its player is still current, so late events from a replaced player are ignored.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;

/**
 * Plays a chat emoticon's sound (from its sound URL) while the emoticon is shown: the callback
 * hears onPlay when the sound starts and onStop when it ends. An animated emoticon's drawable
 * runs for as long as the sound. A new emoticon ends the one playing.
 */
public class EmoticonMediaGifController {

    private static final String TAG = EmoticonMediaGifController.class.getSimpleName();
    /**
     * Volumes arrive from 0 to 100 and are divided by this to reach the player's 0 to 1 range.
     */
    private static final float MAX_VOLUME = 100f;
    /**
     * How long an emoticon whose sound cannot be played stays shown.
     */
    private static final long SILENT_EMOTICON_DURATION = 3000;

    /**
     * Main-looper handler that runs the delayed stop of a silent emoticon.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Callback playingCallback;
    private Animatable playingAnimation;
    private Runnable silentStop;
    /**
     * Kept so a player created later starts at the last volume set; begins at full volume.
     */
    private float volume = 1f;

    public EmoticonMediaGifController(StockActivity stockActivity) {
    }

    public void setVolume(int volume) {
        // Example: 50 becomes 0.5f, applied to both channels of the current player and of any
        // later one.
        this.volume = volume / MAX_VOLUME;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }
    }

    public void playEmoticon(ImageView imageView, ChatData chatData, Callback callback, boolean isAnimated) {
        // Stopping first sends onStop to the previous callback before the new one is recorded, so
        // each callback gets its own onStop.
        stopPlaying();
        playingCallback = callback;
        Drawable drawable = imageView.getDrawable();
        // The animation is kept only when asked for and the drawable can animate; otherwise only
        // the sound plays.
        playingAnimation = isAnimated && drawable instanceof Animatable ? (Animatable) drawable : null;

        MediaPlayer player = new MediaPlayer();
        // Made current before any listener can run, so the listeners' checks match it.
        mediaPlayer = player;
        player.setVolume(volume, volume);
        player.setOnPreparedListener(prepared -> {
            // A player replaced or released before it finished preparing is not started.
            if (prepared == mediaPlayer) {
                prepared.start();
                onPlay();
            }
        });
        player.setOnCompletionListener(completed -> {
            if (completed == mediaPlayer) {
                stopPlaying();
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener for it.
        player.setOnErrorListener((failed, what, extra) -> {
            if (failed == mediaPlayer) {
                playSilently();
            }
            return true;
        });
        try {
            player.setDataSource(chatData.getEmoticonInfo().getSoundUrl());
            // Preparation runs in the background; the prepared listener starts playback.
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            PokerLog.e(TAG, "Cannot play emoticon sound " + chatData.getEmoticonInfo().getSoundUrl());
            // A bad URL or player state still shows the emoticon, just without sound.
            playSilently();
        }
    }

    public void release() {
        stopPlaying();
    }

    private void onPlay() {
        if (playingAnimation != null) {
            playingAnimation.start();
        }
        playingCallback.onPlay();
    }

    /**
     * Releases the failed player first so its listeners stop matching, then shows the emoticon and
     * posts a stop after SILENT_EMOTICON_DURATION ms.
     */
    private void playSilently() {
        releasePlayer();
        onPlay();
        // Kept so stopPlaying, whether called by a new emoticon or by release, can cancel the
        // pending stop.
        silentStop = this::stopPlaying;
        handler.postDelayed(silentStop, SILENT_EMOTICON_DURATION);
    }

    private void stopPlaying() {
        releasePlayer();
        if (silentStop != null) {
            handler.removeCallbacks(silentStop);
            silentStop = null;
        }
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation = null;
        }
        if (playingCallback != null) {
            // The field is cleared before onStop is called, so a callback that starts another
            // emoticon or stops again does not receive onStop twice.
            Callback callback = playingCallback;
            playingCallback = null;
            callback.onStop();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Cleared before release, so listeners comparing against mediaPlayer no longer match
            // this player.
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    public interface Callback {
        void onPlay();

        void onStop();
    }

    /**
     * Controller of a table screen that is not created yet: plays nothing.
     */
    public static class Null extends EmoticonMediaGifController {

        public Null() {
            super(null);
        }

        @Override
        public void setVolume(int volume) {
        }

        @Override
        public void playEmoticon(ImageView imageView, ChatData chatData, Callback callback, boolean isAnimated) {
        }

        @Override
        public void release() {
        }
    }
}
