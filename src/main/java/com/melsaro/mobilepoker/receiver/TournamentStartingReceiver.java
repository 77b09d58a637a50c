/*
 * Turns the tournament-start alarm broadcast into a user notification. It acts only on the action
 * PokerAlarmManager sets, requires both extras the alarm intent carries, and passes them to
 * NotificationController. Any exception, including a missing extra, is recorded to Crashlytics
 * instead of escaping onReceive.
 */
package com.melsaro.mobilepoker.receiver;

import static com.melsaro.mobilepoker.notification.NotificationController.TOURNAMENT_ID;
import static com.melsaro.mobilepoker.notification.NotificationController.TOURNAMENT_NAME;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.notification.NotificationController.PokerAlarmManager;

public class TournamentStartingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (context != null && intent != null && intent.getAction().equals(PokerAlarmManager.TOURNAMENT_STARTING_ACTION)) {
                if (intent.getStringExtra(TOURNAMENT_NAME) == null) {
                    throw new IllegalStateException("Please provide tournament name!");
                }
                // -1 serves as the missing-value marker, so a tournament whose id really is -1 is
                // rejected as well.
                if (intent.getIntExtra(TOURNAMENT_ID, -1) == -1) {
                    throw new IllegalStateException("Please provide tournament id!");
                }
                String tournamentName = intent.getStringExtra(TOURNAMENT_NAME);
                int tournamentId = intent.getIntExtra(TOURNAMENT_ID, -1);

                NotificationController notificationController = NotificationController.getInstance(context);
                notificationController.createTournamentStartingNotification(context, tournamentName, tournamentId);
            }
        } catch (Exception e) {
            // Recording rather than rethrowing keeps a malformed broadcast from crashing the app
            // process.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
