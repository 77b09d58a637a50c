/*
 * Turns an ErrorType reported by the server or connection layer into user feedback on the given
 * activity. Most types only pick a localized string, which the check after the switch shows as a
 * short toast and logs at info level under "ServerError". A few types act directly instead: they
 * open or close the connection dialog, relaunch the launcher, or open the rakeback dialog, and
 * they leave the message empty so no toast follows. Types without a case keep the message empty
 * and produce nothing. The Null subclass ignores every error.
 */
package com.melsaro.mobilepoker.ui.common;

import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog.RequireRakebackDialog;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.PokerLog;

public class ErrorViewController {

    /**
     * Drops every call, so a field can hold a non-null controller that reacts to nothing.
     */
    public static class Null extends ErrorViewController {
        @Override
        public void onError(ErrorType type, ErrorData data, StockActivity activity, boolean showDialog) {}
    }

    /**
     * showDialog gates only the connection-lost dialog and the relaunch on server disconnect;
     * every other case behaves the same whatever its value. data is read only in the rakeback
     * case.
     */
    public void onError(ErrorType type, ErrorData data, StockActivity activity, boolean showDialog) {

        // Stays empty for cases that act directly or have no case, which suppresses the toast
        // below.
        String errorMessage = "";

        switch (type) {
            // Closes the indeterminate CONNECTION dialog that CONNECTION_LOST_UI opens, pairing
            // the two events.
            case CONNECTION_RETRIEVED_UI:
                AlertDialogFragment.cancelIndeterminate(activity, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                break;
            case CONNECTION_LOST_UI:
                // With showDialog false, the lost connection gets no dialog here, so there is
                // nothing for the retrieved event to close.
                if (showDialog) {
                    AlertDialogFragment.createIndeterminate(activity, activity.getString(R.string.connecting_to_server),
                            AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                }
                break;
            case DISCONNECTED_BY_SERVER_UI:
                if (showDialog) {
                    // Starts the launcher activity rather than showing a message. With showDialog
                    // false, the disconnect produces no feedback from this method.
                    activity.startPokerActivity(PokerActivityCreator.create(activity, LauncherActivity.class));
                }
                break;
            case ACCOUNT_NOT_VERIFIED:
                errorMessage = activity.getString(R.string.account_not_verified);
                break;
            case CONNECTION_FROM_ANOTHER_DEVICE:
                errorMessage = activity.getString(R.string.connected_from_another_device);
                break;
            case LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE:
                errorMessage = activity.getString(R.string.already_logged_on_another_device);
                break;
            case LOGIN_BLACK_LIST:
                errorMessage = activity.getString(R.string.you_are_blacklisted);
                break;
            case LOGIN_USER_NOT_FOUND:
                errorMessage = activity.getString(R.string.username_not_found);
                break;
            case DEVICE_USED_WITH_ANOTHER_ACCOUNT:
                errorMessage = activity.getString(R.string.device_used_with_another_account);
                break;
            case LOGIN_RESTRICTED_ACCOUNT:
                errorMessage = activity.getString(R.string.restricted_account);
                break;
            // A skin mismatch shows the same text as wrong credentials, so the toast alone does
            // not tell the two apart.
            case LOGIN_SKIN_MISMATCH:
                errorMessage = activity.getString(R.string.wrong_user_or_password);
                break;
            // Both types share one message through fall-through.
            case LOGIN_WRONG_PASSWORD:
            case PASSWORD_MISMATCH:
                errorMessage = activity.getString(R.string.wrong_password);
                break;
            case LOGIN_ACCOUNT_LOCKED:
                errorMessage = activity.getString(R.string.your_account_is_locked);
                break;
            case LOGIN_BLOCKED_COUNTRY:
                errorMessage = activity.getString(R.string.blocked_country);
                break;
            case LOGIN_EMAIL_NOT_CONFIRMED:
                errorMessage = activity.getString(R.string.email_not_confirmed);
                break;
            case SAME_IP_AS_USER_PLAYING:
                errorMessage = activity.getString(R.string.same_ip_address_error);
                break;
            case COLLUSION_RESTRICTION:
                errorMessage = activity.getString(R.string.collusion_restriction_error);
                break;
            case WITHDRAWAL_IN_PROGRESS:
                errorMessage = activity.getString(R.string.withdrawal_in_progress);
                break;
            case DEPOSIT_REQUEST_RESTRICTED:
                errorMessage = activity.getString(R.string.deposit_request_restricted);
                break;
            case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL:
                errorMessage = activity.getString(R.string.deposit_amount_too_small);
                break;
            // Builds the dialog from value2, value3 and the tournament id of data, so data must be
            // non-null for this type. No toast is shown.
            case TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK:
                activity.showPokerDialog(RequireRakebackDialog.class,
                        RequireRakebackDialog.makeBundle(data.getValue2(), data.getValue3(), data.getIdTournament()));
                break;
            case TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS:
                errorMessage = activity.getString(R.string.tournament_registration_not_enough_funds);
                break;
            case TOURNAMENT_REGISTRATION_PRIVATE:
                errorMessage = activity.getString(R.string.tournament_registration_private);
                break;
            case TOURNAMENT_REGISTRATION_DEPOSIT_REQUIRED:
                errorMessage = activity.getString(R.string.tournament_registration_deposit_required);
                break;
            case TOURNAMENT_REGISTRATION_REQUIRES_TICKET:
                errorMessage = activity.getString(R.string.tournament_registration_no_ticket);
                break;
            case REBUY_WHILE_PLAYING:
                errorMessage = activity.getString(R.string.cannot_rebuy_while_playing);
                break;
            case TRANSFER_P2P_DISABLED:
                errorMessage = activity.getString(R.string.transfer_money_disabled);
                break;
            case TRANSFER_P2P_LIMIT_EXCEEDING:
                errorMessage = activity.getString(R.string.transfer_money_limit_exceeded);
                break;
            case PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS:
                errorMessage = activity.getString(R.string.play_now_join_same_table_error);
                break;
            // Also closes the CONNECTION dialog, the only message case that does so.
            case LOGIN_SELF_EXCLUSION:
                errorMessage = activity.getString(R.string.login_self_exclusion);
                AlertDialogFragment.cancelIndeterminate(activity, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                break;
            case NOT_ENOUGH_FUNDS_ERROR:
                errorMessage = activity.getString(R.string.play_now_not_enough_funds_error);
                break;
            // Success outcomes travel as error types too and are toasted like failures.
            // ChangePasswordActivity also checks this type in its own error method.
            case CHANGE_PASSWORD_SUCCESS:
                errorMessage = activity.getString(R.string.password_change_success);
                break;
            case CHANGE_PASSWORD_FAIL:
                errorMessage = activity.getString(R.string.password_change_fail);
                break;
            case WITHDRAW_REQUEST_SENT:
                errorMessage = activity.getString(R.string.withdrawal_request_sent);
                break;
            case HAND_REPLAY_START_ERROR:
                errorMessage = activity.getString(R.string.hand_replay_error);
                break;
            case BUY_TICKET_NO_TICKET:
                errorMessage = activity.getString(R.string.ticket_does_not_exist);
                break;
            case BUY_TICKET_NO_MONEY:
                errorMessage = activity.getString(R.string.ticket_not_enough_money);
                break;
            case BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER:
                errorMessage = activity.getString(R.string.ticket_exceeded_max_per_player);
                break;
            case GIFT_UNLOCK_ERROR:
                errorMessage = activity.getString(R.string.error_unlocking_bonus);
                break;
            // UNKNOWN gets a generic message, but types missing from the switch get no message at
            // all.
            case UNKNOWN:
                errorMessage = activity.getString(R.string.something_went_wrong);
                break;
            case BUY_EMOTICON_NO_MONEY:
                errorMessage = activity.getString(R.string.not_enough_emotikens_message);
                break;
        }
        // The toast and the log line are produced together, so every toast shown here is also
        // logged.
        if (!TextUtils.isEmpty(errorMessage)) {
            PokerToast.showToast(activity, errorMessage, Toast.LENGTH_SHORT);
            PokerLog.i("ServerError", errorMessage);
        }
    }
}
