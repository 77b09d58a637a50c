/*
 * Turns two events into system notifications through the NotificationController singleton. A local
 * player-turn notification request becomes a turn notification. Tournament information decides
 * whether that tournament's start reminder is scheduled or cancelled. Only summaries found in
 * PokerData under the message's tournament id and of type TOURNAMENT are considered, and their
 * registration flag drives the choice.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.content.Context;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalNotificationPlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.TournamentUtil;

/**
 * Posts the system notifications: the user's turn at a table no screen shows, and the reminder
 * before a tournament the user is registered in starts (cancelled when the user is no longer
 * registered).
 */
public class NotificationsController extends DefaultController<Callback> {

    private final PokerData pokerData;
    private final Context context;

    public NotificationsController(PokerData pokerData, Context context) {
        this.pokerData = pokerData;
        this.context = context;
    }

    @Override
    protected void handleNotificationPlayerTurn(LocalNotificationPlayerTurnChangeData data) {
        // No check on which table is shown happens here; the request already carries the table id,
        // type and name for the notification.
        NotificationController.getInstance(context)
                .createPlayerTurnChangeNotification(context, data.getTableId(), data.getTableType(), data.getTableName());
    }

    /**
     * PokerDataController has already set whether the user is registered from the player list.
     */
    @Override
    protected void handleTournamentInformationData(TournamentInformationData tournamentInformationData) {
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(tournamentInformationData.getIdTournament());
        // Unknown tournament ids and summaries of any other table type are skipped, so they get
        // neither a reminder nor a cancel.
        if (tournamentSummaries == null || tournamentSummaries.getType() != TableType.TOURNAMENT.getValue()) {
            return;
        }
        NotificationController notificationController = NotificationController.getInstance(context);
        if (tournamentSummaries.getImRegistered()) {
            // A tournament without a start date gets no reminder.
            if (tournamentSummaries.getDateStarting() != null) {
                // The start date string is parsed by TournamentUtil.parseDate. The reminder uses
                // the tournament id and name, the same pair the cancel below passes.
                notificationController.scheduleTournamentNotification(context, tournamentSummaries.getId(),
                        tournamentSummaries.getName(), TournamentUtil.parseDate(tournamentSummaries.getDateStarting()));
            }
        } else {
            notificationController.cancelScheduledTournamentNotification(context, tournamentSummaries.getId(),
                    tournamentSummaries.getName());
        }
    }
}
