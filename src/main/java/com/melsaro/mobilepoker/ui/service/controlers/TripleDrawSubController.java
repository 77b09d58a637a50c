/*
 * Dispatches nothing. It only changes TableData and PlayerData held by PokerData, and screen
 * updates come from other controllers reading what it stored. handlePlayerCardReplaceTurnChange
 * records whose turn it is, handleReplaceCardsOver appends that player's count and clears the
 * turn, and clearCardsReplacedForAllPlayers wipes the counts between hands.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplaceCardsTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the drawing rounds of draw games into the table data on behalf of PokerDataController:
 * whose turn it is to replace cards and how many cards each player replaced per round.
 */
public class TripleDrawSubController {

    private final PokerData pokerData;

    public TripleDrawSubController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * Called at hand end, so the next hand starts with no replaced-card counts.
     */
    public void clearCardsReplacedForAllPlayers(TableData tableData) {
        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        if (players == null) {
            return;
        }
        for (PlayerData player : players) {
            if (player != null) {
                // Null, not an empty list, is the state with no draws; handleReplaceCardsOver
                // creates the list on the first draw.
                player.setReplacedCards(null);
            }
        }
    }

    /**
     * Adds the player's count for this drawing round, and ends the player's turn when it was the
     * player's.
     */
    public void handleReplaceCardsOver(ReplaceCardsOverData replaceCardsOverData) {
        TableData tableData = pokerData.getTableData(replaceCardsOverData.getTableId());
        if (tableData == null) {
            return;
        }
        PlayerData playerData = tableData.getPlayer(replaceCardsOverData.getPlayerId());
        if (playerData == null) {
            return;
        }

        // Each entry is one drawing round, in arrival order. A player who replaced 2, then 0, then
        // 1 card holds [2, 0, 1].
        List<Integer> replacedCards = playerData.getReplacedCards();
        if (replacedCards == null) {
            replacedCards = new ArrayList<>();
            playerData.setReplacedCards(replacedCards);
        }
        replacedCards.add(replaceCardsOverData.getReplacedCount());

        // -1 marks that nobody is to replace. A draw reported for someone other than the current
        // turn leaves the turn untouched.
        if (tableData.getPlayerTurnChangeData().getIdPlayer() == replaceCardsOverData.getPlayerId()) {
            tableData.getPlayerTurnChangeData().setIdPlayer(-1);
        }
    }

    /**
     * The turn data names the player to replace, so the user's own turn shows the replace
     * commands; the turn's start time feeds the player's timer.
     */
    public void handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData playerReplaceCardsTurnChangeData) {
        TableData tableData = pokerData.getTableData(playerReplaceCardsTurnChangeData.getTableId());
        // Unlike handleReplaceCardsOver, this also needs the table information, because the
        // current turn is stored there.
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }

        int playerId = playerReplaceCardsTurnChangeData.getPlayerId();
        tableData.getTableInformation().setCurrentPlayerTurn(playerId);
        PlayerData playerData = tableData.getPlayer(playerId);
        // A player missing from the table still becomes the current turn; only the timer start is
        // skipped.
        if (playerData != null) {
            playerData.setPlayerTurnStarted(System.currentTimeMillis());
        }
        tableData.getPlayerTurnChangeData().setIdPlayer(playerId);
        // Both ids are set on every turn change, so the comparison always uses the member id
        // current at that moment.
        tableData.getPlayerTurnChangeData().setMyId(pokerData.getMemberProfile().getId());
    }
}
