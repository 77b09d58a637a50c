/*
 * Offers leave-table, leave-seat, call-time and sit-out options for the active table. When the
 * game service connects, it enables buttons by table type and wires the clicks. It then evaluates
 * call time and sit-out visibility, and the two callbacks rerun those same checks as the table
 * state changes. While the player's call time runs on this table and leaving is not yet permitted,
 * the leave options are replaced by a container whose button counts down the remaining time. The
 * canLeaveTable flag is the shared state that decides which of the two containers is visible.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ActivatePlayerCallTimeRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerCallTimeCallback;
import com.melsaro.mobilepoker.ui.service.controlers.SitoutCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

import java.util.Locale;

public class LeaveTableDialog extends BaseLeaveTableDialog implements Callback, PlayerCallTimeCallback, SitoutCallback {

    private PokerButton leaveTableBtn;
    private PokerButton leaveSeatBtn;
    private PokerButton sitoutNextBb;
    private PokerButton sitoutNextHand;
    private PokerButton leaveTableStartCallTime;
    private LinearLayout defaultViewContainer;
    private LinearLayout callTimeViewContainer;
    private LinearLayout sitoutViewContainer;

    /**
     * Serves as the countdown tick period and as the divisor that turns milliseconds into seconds
     * in onTick.
     */
    private final long COUNT_INTERVAL_SECOND = 1000;
    private CountDownTimer timer;

    /**
     * Starts true, so the default leave container is shown until call-time data says otherwise.
     */
    private boolean canLeaveTable = true;


    public LeaveTableDialog() {
    }

    @Override
    protected int getLayout() {
        return R.layout.leave_table_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(final View view, final AlertDialog.Builder builder, Bundle savedInstanceState) {
        defaultViewContainer = view.findViewById(R.id.defaultContainer);
        callTimeViewContainer = view.findViewById(R.id.callTimeContainer);
        sitoutViewContainer = view.findViewById(R.id.sitoutContainer);
        leaveTableBtn = view.findViewById(R.id.leaveTableLeaveTAble);
        leaveSeatBtn = view.findViewById(R.id.leaveTableLeaveSeat);
        sitoutNextBb = view.findViewById(R.id.leave_sitout_next_BB);
        sitoutNextHand = view.findViewById(R.id.leave_sitout_next_hand);
        leaveTableStartCallTime = view.findViewById(R.id.leaveTableStartCallTime);
        View closeBtn = view.findViewById(R.id.close);

        closeBtn.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TableData tableData = pokerData.getActiveTable();

        if (tableData == null) {
            dismiss();
            return;
        }
        TableSettingsPreferenceStorage preferenceStorage = new TableSettingsPreferenceStorage(requireContext());
        int id = tableData.getTableSummariesData().getId();
        PlayerData playerData = tableData.getPlayer(pokerData.getMemberProfile().getId());

        // Leaving the table is disabled at tournament tables, and leaving the seat is allowed only
        // at ring tables.
        leaveTableBtn.setEnabled(!tableData.isTournament());
        leaveSeatBtn.setEnabled(tableData.isRing());

        leaveTableBtn.setOnClickListener(v -> {
            // When confirmation is enabled, the leave is handed to LeaveTableConfirmationDialog
            // with the matching action. In either case this dialog closes.
            if (preferenceStorage.getLeaveTableConfirmation()) {
                getStockActivity().showPokerDialog(LeaveTableConfirmationDialog.class, LeaveTableConfirmationDialog.makeBundle(Action.LEAVE_TABLE));
            } else {
                requestLeave(id, Action.LEAVE_TABLE);
            }
            dismiss();
        });
        leaveSeatBtn.setOnClickListener(v -> {
            if (preferenceStorage.getLeaveTableConfirmation()) {
                getStockActivity().showPokerDialog(LeaveTableConfirmationDialog.class, LeaveTableConfirmationDialog.makeBundle(Action.LEAVE_SEAT));
            } else {
                requestLeave(id, Action.LEAVE_SEAT);
            }
            dismiss();
        });

        leaveTableStartCallTime.setOnClickListener(v -> {
            // This only sends the request. The view changes later, when
            // onPlayersCallTimeStatusChanged reruns handlePlayerCallTime.
            sendMessage(ActivatePlayerCallTimeRequest.create(id));
        });

        sitoutNextHand.setOnClickListener(v -> sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.SIT_OUT_NEXT_HAND)));
        sitoutNextBb.setOnClickListener(v -> sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.SIT_OUT_NEXT_BB)));

        handlePlayerCallTime(playerData, tableData);
        handleSitoutItemsAndContainerVisibility(tableData, playerData);
    }

    /**
     * Recomputes canLeaveTable from the player's call-time data and then starts or cancels the
     * countdown. If the player is not found, has no call-time data, or the table is a tournament,
     * the flag keeps its previous value and only the container visibility is refreshed.
     */
    private void handlePlayerCallTime(PlayerData myData, TableData tableData) {
        if (myData != null && myData.getPlayerCallTimeData() != null && !tableData.isTournament()) {
            PlayerCallTimeData playerCallTimeData = myData.getPlayerCallTimeData();
            int tableId = tableData.getTableSummariesData().getId();
            // Example: activated at 10,000 ms with a duration of 60,000 ms, checked at 40,000 ms:
            // 70,000 > 40,000, so the call time is active, and 60,000 − 30,000 = 30,000 ms remain.
            boolean callTimeIsActive = playerCallTimeData.getMsActivatedTime() + playerCallTimeData.getMsTimeDuration() > System.currentTimeMillis();
            long remainingMsTime = playerCallTimeData.getMsTimeDuration() - (System.currentTimeMillis() - playerCallTimeData.getMsActivatedTime());
            // Leaving is allowed if the call time belongs to another table, the data marks leaving
            // as allowed, or the call time has expired. Only when all three fail does the
            // countdown start.
            canLeaveTable = tableId != playerCallTimeData.getTableId() || playerCallTimeData.isCanLeaveTable() || !callTimeIsActive;
            if (canLeaveTable) {
                cancelTimer();
            } else {
                startTimer(remainingMsTime);
            }

        }
        handleCallTimeAndLeaveContainerVisibility();
    }

    private void startTimer(long remainingMsTime) {
        // An existing timer is kept, so repeated status callbacks neither restart the countdown
        // nor change its remaining time.
        if (timer == null) {
            leaveTableStartCallTime.setEnabled(false);
            timer = new CountDownTimer(remainingMsTime, COUNT_INTERVAL_SECOND) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 125,000 ms gives 125 % 60 = 5 seconds and 2 minutes, displayed as
                    // "02:05". Minutes wrap at 60, so hours are dropped.
                    int seconds = (int) (millisUntilFinished / COUNT_INTERVAL_SECOND) % 60;
                    int minutes = (int) ((millisUntilFinished / (COUNT_INTERVAL_SECOND * 60)) % 60);
                    String time = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                    leaveTableStartCallTime.setText(time);
                }

                @Override
                public void onFinish() {
                    // Once the countdown ends, leaving is allowed again and the default container
                    // comes back.
                    canLeaveTable = true;
                    leaveTableStartCallTime.setText(getString(R.string.start_call_time));
                    leaveTableStartCallTime.setEnabled(true);
                    handleCallTimeAndLeaveContainerVisibility();
                }
            }.start();
        }
    }

    private void handleCallTimeAndLeaveContainerVisibility() {
        if (canLeaveTable) {
            defaultViewContainer.setVisibility(View.VISIBLE);
            callTimeViewContainer.setVisibility(View.GONE);
        } else {
            defaultViewContainer.setVisibility(View.GONE);
            callTimeViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets a later startTimer create a fresh countdown.
            timer = null;
        }
        handleCallTimeAndLeaveContainerVisibility();
    }

    private void handleSitoutItemsAndContainerVisibility(TableData tableData, PlayerData myData) {
        // Sit-out options are hidden during a hand replay, when the player is not seated, or when
        // the player's status is anything other than READY.
        if (tableData.isHandReplay() || myData == null || myData.getStatus() != PlayerStatus.READY.getValue()) {
            sitoutViewContainer.setVisibility(View.GONE);
        } else {
            // Sit out next big blind is offered only with more than two active players; with two
            // or fewer, only sit out next hand remains.
            sitoutNextBb.setVisibility(tableData.getTableInformation().getActivePlayersCount() > 2 ? View.VISIBLE : View.GONE);
            sitoutViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update the button after the dialog is
        // destroyed.
        cancelTimer();
    }

    @Override
    public void onPlayersCallTimeStatusChanged(TableData tableData) {
        // Here the player's data comes from getMyData(), while onGameServiceConnected looks the
        // player up by profile id.
        handlePlayerCallTime(tableData.getMyData(), tableData);
    }

    @Override
    public void onPlayerStatusChanged(TableData tableData, PlayerData myData) {
        handleSitoutItemsAndContainerVisibility(tableData, myData);

    }
}
