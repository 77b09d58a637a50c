/*
 * A lazily created singleton that creates the three channels with their ids and importance levels.
 * applicationInit does this once per process, and languageChanged repeats it to re-label the
 * channels. The id getters return fixed constants.
 */
package com.melsaro.mobilepoker.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.melsaro.mobilepoker.R;

/**
 * The app's notification channels (Android 8+): one for the running service, one for the
 * player's turn and one for starting tournaments. Their names follow the app's language.
 */
public final class ChannelManager {

    /**
     * The system keys channels by id, so changing an id leaves the old channel in place and starts
     * a new one with default user settings.
     */
    private static final String FOREGROUND_CHANNEL_ID = "foreground_channel";
    private static final String PLAYER_TURN_CHANNEL_ID = "player_turn_channel";
    private static final String TOURNAMENT_STARTING_CHANNEL_ID = "tournament_starting_channel";

    private static ChannelManager channelManager;

    /**
     * Process-wide flag; it guards applicationInit only.
     */
    private boolean isInitialised = false;

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        if (channelManager == null) {
            channelManager = new ChannelManager();
        }
        return channelManager;
    }

    /**
     * Creates the channels once.
     */
    public void applicationInit(Context context) {
        if (!isInitialised) {
            isInitialised = true;
            createChannels(context.getApplicationContext());
        }
    }

    /**
     * Renames the channels in the new language.
     */
    public void languageChanged(Context context) {
        // Not guarded by isInitialised, so it creates the channels again on every call; on devices
        // before Android 8 it does nothing.
        createChannels(context.getApplicationContext());
    }

    public String getChannelIdForForegroundNotification() {
        return FOREGROUND_CHANNEL_ID;
    }

    public String getChannelIdForPlayerTurnNotification() {
        return PLAYER_TURN_CHANNEL_ID;
    }

    public String getChannelIdForTournamentStartingNotification() {
        return TOURNAMENT_STARTING_CHANNEL_ID;
    }

    private void createChannels(Context context) {
        // Channels exist only from Android 8 (API 26); notifications need none before that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating an existing channel again only updates its name.
        manager.createNotificationChannel(new NotificationChannel(FOREGROUND_CHANNEL_ID,
                context.getString(R.string.notification_channel_foreground), NotificationManager.IMPORTANCE_LOW));
        // The player-turn and tournament channels use high importance so their alerts can make
        // sound and pop up, while the foreground service channel stays low.
        manager.createNotificationChannel(new NotificationChannel(PLAYER_TURN_CHANNEL_ID,
                context.getString(R.string.notification_channel_player_turn), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(TOURNAMENT_STARTING_CHANNEL_ID,
                context.getString(R.string.notification_channel_tournament_starting), NotificationManager.IMPORTANCE_HIGH));
    }
}
