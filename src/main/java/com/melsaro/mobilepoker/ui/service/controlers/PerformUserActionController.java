/*
 * Maps each picked action to one step for the active table. The screens first get the action
 * through doAction. Then GO_HOME asks for the current screen to finish, LEAVE_TABLE sends a local
 * leave request, and the three sit-out choices send a status change to the server. Both table
 * steps check hasActiveTable, so with no active table only the screen callback and GO_HOME act.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Carries out the table actions the user picks for the active table: the screens are told of
 * every action first, then leaving goes through the local leave-table request and the sit-out
 * choices become player status requests to the server.
 */
public class PerformUserActionController extends DefaultController<PerformActionCallback> {

    private final PokerData pokerData;
    private final LocalRequestHandler localRequestHandler;
    private final MessageSender<MessageRequest> messageSender;

    public PerformUserActionController(PokerData pokerData, LocalRequestHandler localRequestHandler,
                                       MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.localRequestHandler = localRequestHandler;
        this.messageSender = messageSender;
    }

    @Override
    protected void handleUserInteractionPerform(LocalUserInteractionPerformActionData data) {
        LocalUserInteractionPerformActionData.PerformActionType type = data.getPerformActionType();
        // Dispatched for every type, including GO_BACK, which the switch below leaves alone.
        dispatchData(callback -> callback.doAction(type));

        // Read once before the switch; it is only used after hasActiveTable confirms an active
        // table exists.
        int tableId = pokerData.getActiveTableId();
        switch (type) {
            case GO_HOME:
                // The table screen closes and the tables stay open.
                localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(
                        LocalUserInteractionNavigationData.NavigationItemType.FINISH_ACTIVITY));
                break;
            case LEAVE_TABLE:
                if (pokerData.hasActiveTable()) {
                    localRequestHandler.handleRequest(LocalLeaveTableRequest.create(tableId));
                }
                break;
            case SIT_OUT_NEXT_HAND:
                // SIT_OUT_NEXT_HAND and SIT_OUT_NEXT_BB map straight onto the PlayerStatus values
                // of the same name.
                sendStatus(tableId, PlayerStatus.SIT_OUT_NEXT_HAND);
                break;
            case SIT_OUT_NEXT_BB:
                sendStatus(tableId, PlayerStatus.SIT_OUT_NEXT_BB);
                break;
            case SIT_OUT_I_AM_BACK:
                // Coming back from sitting out is sent as status READY.
                sendStatus(tableId, PlayerStatus.READY);
                break;
            default:
                // GO_BACK is only shown by the screens.
                break;
        }
    }

    private void sendStatus(int tableId, PlayerStatus status) {
        // The table id is taken as passed, read before this check; the method only tests that an
        // active table exists before sending.
        if (pokerData.hasActiveTable()) {
            messageSender.sendMessage(ChangePlayerStatusRequest.create(tableId, status.getValue()));
        }
    }
}
