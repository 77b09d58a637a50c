/*
 * Builds and posts the app's notifications and schedules tournament-start alarms. A single lazily
 * created instance sets up notification channels through ChannelManager when first made and
 * forwards language changes to it, and each notification takes its channel id from ChannelManager.
 * Tournament reminders happen in two steps. PokerAlarmManager sets an alarm clock one minute
 * before the start that broadcasts to TournamentStartingReceiver, which then calls
 * createTournamentStartingNotification. The foreground notification is returned to the caller
 * rather than posted.
 */
package com.melsaro.mobilepoker.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.receiver.TournamentStartingReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.util.PokerLog;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.Date;

@SuppressWarnings("deprecation")
public class NotificationController {
    private static final int PLAYER_TURN_CHANGE_NOTIFICATION_ID = 9001;
    public static final int FOREGROUND_NOTIFICATION_ID = 9002;
    public static final int KILL_ME_NOTIFICATION_ID = 9003;
    /**
     * Base for tournament notification ids: each tournament posts under this value plus its id,
     * while the tap PendingIntent always uses this value alone.
     */
    public static final int TOURNAMENT_STARTING_NOTIFICATION_ID = 9999;

    public static final String NOTIFICATION_TABLE_ID = "notification_table_id";
    public static final String NOTIFICATION_TABLE_TYPE = "notification_table_type";
    public static final String TOURNAMENT_NAME = "tournament_name";
    public static final String TOURNAMENT_ID = "tournament_id";

    private static NotificationController notificationController;

    /**
     * Lazily creates the single instance; later calls ignore their context, so channel setup runs
     * only with the context of the first caller.
     */
    public static NotificationController getInstance(Context context) {
        if (notificationController == null) {
            notificationController = new NotificationController(context);
        }
        return notificationController;
    }

    private NotificationController(Context context) {
        ChannelManager.getInstance().applicationInit(context);
    }

    private NotificationManager getNotificationManger(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void handleLanguageChange(Context context) {
        ChannelManager.getInstance().languageChanged(context);
    }

    public void cancelScheduledTournamentNotification(Context context, int tournamentId, String tournamentName) {
        PokerAlarmManager alarmManager = new PokerAlarmManager(context);
        alarmManager.cancelAlarm(tournamentId, tournamentName);
    }

    public void scheduleTournamentNotification(Context context, int tournamentId, String tournamentName, Date date) {
        PokerAlarmManager alarmManager = new PokerAlarmManager(context);
        alarmManager.scheduleAlarm(tournamentId, tournamentName, date);
    }

    public void createPlayerTurnChangeNotification(Context context, int tableId, int tableType, String tableName) {
        Context appContext = context.getApplicationContext();
        String channelId = ChannelManager.getInstance().getChannelIdForPlayerTurnNotification();
        Intent activityIntent = PokerActivityCreator.getIntent(appContext, LobbyActivity.class);
        activityIntent.putExtra(NOTIFICATION_TABLE_ID, tableId);
        activityIntent.putExtra(NOTIFICATION_TABLE_TYPE, tableType);
        // Request code and notification id are both fixed, so a newer player-turn notification
        // replaces the older one. FLAG_UPDATE_CURRENT rewrites the stored extras to the latest
        // table id and type.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(
                appContext, PLAYER_TURN_CHANGE_NOTIFICATION_ID, activityIntent, getFlags());
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(activityPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("Turbo Poker")
                .setContentText(appContext.getResources().getString(R.string.player_turn_notification_text, tableName));

        getNotificationManger(appContext).notify(PLAYER_TURN_CHANGE_NOTIFICATION_ID, notificationBuilder.build());
    }

    public void createTournamentStartingNotification(Context context, String tournamentName, int tournamentId) {
        Context appContext = context.getApplicationContext();
        String channelId = ChannelManager.getInstance().getChannelIdForTournamentStartingNotification();
        Intent activityIntent = PokerActivityCreator.getIntent(appContext, LobbyActivity.class);
        // All tournament notifications share this one PendingIntent because the request code does
        // not vary. The intent carries no tournament extras, so sharing it loses nothing.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(appContext,
                TOURNAMENT_STARTING_NOTIFICATION_ID, activityIntent, getFlags());
        String notificationText = appContext.getResources().getString(R.string.tournament_starting_notification_text, tournamentName);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(activityPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("Turbo Poker")
                .setContentText(notificationText);

        // Adding the tournament id keeps one notification per tournament. For example, tournament
        // 42 posts as 9999 + 42 = 10041, so reminders for different tournaments sit side by side
        // instead of replacing each other.
        getNotificationManger(appContext).notify(TOURNAMENT_STARTING_NOTIFICATION_ID + tournamentId, notificationBuilder.build());
    }

    public void clearAllNotifications(Context context) {
        getNotificationManger(context.getApplicationContext()).cancelAll();
    }

    public Notification getForegroundNotification(Context context) {
        Context appContext = context.getApplicationContext();
        String channelId = ChannelManager.getInstance().getChannelIdForForegroundNotification();
        Resources resources = appContext.getResources();
        // Tapping the notification opens LauncherActivity directly, while the action button sends
        // LOCAL_KILL_APP_NOTIFICATION to FlavorGameService.
        Intent activityIntent = new Intent(appContext, LauncherActivity.class);
        Intent killAppIntent = new Intent(appContext, FlavorGameService.class);
        killAppIntent.setAction(FlavorGameService.LOCAL_KILL_APP_NOTIFICATION);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(appContext, FOREGROUND_NOTIFICATION_ID, activityIntent, getFlags());
        PendingIntent killMePendingIntent = PendingIntent.getService(appContext, KILL_ME_NOTIFICATION_ID, killAppIntent, getFlags());

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, channelId);

        // Ongoing keeps the notification from being swiped away; the action passes icon 0, so it
        // is given only a text label.
        notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(activityPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("Turbo Poker")
                .setContentText(resources.getString(R.string.foreground_notification_text, "Turbo Poker"))
                .addAction(0, resources.getString(R.string.foreground_notification_action_kill), killMePendingIntent);
        return notificationBuilder.build();
    }

    /**
     * From Android 12 (API 31) every PendingIntent must state its mutability, so FLAG_MUTABLE is
     * added there. Older versions don't require it and get FLAG_UPDATE_CURRENT alone.
     */
    private int getFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Wraps AlarmManager for tournament reminders; each instance is bound to the context it is
     * built with, and NotificationController creates a new one per call.
     */
    public static class PokerAlarmManager {

        private static final String TAG = PokerAlarmManager.class.getSimpleName();
        private final Context context;
        private final AlarmManager alarmManager;
        private static final long MINUTE_IN_MILLIS = 60 * 1000L;

        /**
         * Action the receiver checks before acting on a broadcast.
         */
        public static final String TOURNAMENT_STARTING_ACTION = "com.melsaro.turbopoker:TournamentStarting";

        public PokerAlarmManager(Context context) {
            this.context = context;
            this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        /**
         * On Android 12 and later, exact alarms need a permission that canScheduleExactAlarms
         * reports on; below that this always returns true.
         */
        public boolean isAllowedScheduling() {
            boolean result = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                result = alarmManager.canScheduleExactAlarms();
            }
            PokerLog.d(TAG, "isAllowedScheduling: " + result);
            return result;
        }

        /**
         * The extras carry the id and name the receiver requires. Extras are ignored when
         * PendingIntents are matched, so an intent built for cancelling matches the one built for
         * scheduling.
         */
        private Intent getTournamentStartingIntent(int tournamentId, String tournamentName) {
            Intent intent = new Intent(context, TournamentStartingReceiver.class);
            intent.setAction(TOURNAMENT_STARTING_ACTION);
            intent.putExtra(TOURNAMENT_ID, tournamentId);
            intent.putExtra(TOURNAMENT_NAME, tournamentName);
            return intent;
        }

        /**
         * The tournament id is the request code, which gives each tournament its own PendingIntent
         * and so its own alarm. Without FLAG_UPDATE_CURRENT, an existing PendingIntent is returned
         * with the extras it was first created with.
         */
        private PendingIntent getTournamentStartingPendingIntent(Intent intent, int tournamentId) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            return PendingIntent.getBroadcast(context, tournamentId, intent, flags);
        }

        /**
         * Rebuilds the same intent and request code used when scheduling, so the lookup finds the
         * scheduled PendingIntent; both that PendingIntent and the alarm using it are cancelled.
         */
        public void cancelAlarm(int tournamentId, String tournamentName) {
            Intent tournamentStartingIntent = getTournamentStartingIntent(tournamentId, tournamentName);

            PendingIntent pendingIntent = getTournamentStartingPendingIntent(tournamentStartingIntent, tournamentId);

            if (pendingIntent != null) {
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                PokerLog.i(TAG, "Alarm canceled.");
            }
        }

        /**
         * Does nothing when exact alarms are not allowed or the start time is null.
         */
        public void scheduleAlarm(int id, String tournamentName, Date startTime) {
            if (isAllowedScheduling() && startTime != null) {
                // Fires one minute before the start. A tournament at 20:00:00 gets an alarm at
                // 19:59:00, and if the clock already reads 19:59:30, nothing is scheduled.
                long time = startTime.getTime() - MINUTE_IN_MILLIS;

                // don't schedule already passed date
                if (System.currentTimeMillis() > time) {
                    return;
                }

                PokerLog.i(TAG, "Scheduling alarm at: " + TournamentUtil.millisToDateTime(time));

                Intent intent = getTournamentStartingIntent(id, tournamentName);

                PendingIntent pendingIntent = getTournamentStartingPendingIntent(intent, id);

                // setAlarmClock fires exactly even in device idle mode. Calling it again with an
                // equal PendingIntent replaces the earlier alarm for that tournament. The same
                // PendingIntent also serves as the alarm's show intent.
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time, pendingIntent), pendingIntent);
            }
        }
    }
}
