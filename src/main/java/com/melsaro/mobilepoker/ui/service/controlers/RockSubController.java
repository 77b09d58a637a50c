/*
 * Not a DefaultController: it dispatches nothing and only writes rock-game events into the stored
 * table and player data, looked up by table id in PokerData. Each method returns quietly when the
 * table or player is unknown, so such an event changes nothing.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Stores the events of rock games into the table data on behalf of PokerDataController: the rock
 * bid, the dealer's pot donation and the player who is the rock.
 */
public class RockSubController {

    private final PokerData pokerData;

    public RockSubController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    public void handleBidRock(PlayerBidActionData playerBidRockData) {
        PlayerData playerData = pokerData.getPlayer(playerBidRockData.getTableId(), playerBidRockData.getPlayerId());
        if (playerData == null) {
            return;
        }

        // Both values are overwritten with the server's figures rather than adjusted, so a
        // repeated event leaves the same result.
        playerData.setMoney(playerBidRockData.getPlayerBalance());
        playerData.setMoneyBid(playerBidRockData.getMoneyBet());
    }

    /**
     * The donation is counted in the table's total pot until the hand ends.
     */
    public void handlePotDonation(PotDonationData potDonationData) {
        TableData tableData = pokerData.getTableData(potDonationData.getTableId());
        if (tableData == null) {
            return;
        }

        // Replaces any earlier donation for the table; it is not added to it.
        tableData.setPotDonation(potDonationData.getValue());
    }

    /**
     * Exactly one seated player is the rock; the flag is cleared on everyone else.
     */
    public void handleRockPlayer(RockPlayerData rockPlayerData) {
        TableData tableData = pokerData.getTableData(rockPlayerData.getTableId());
        if (tableData == null) {
            return;
        }

        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        // A table whose information holds no player list is left untouched.
        if (players == null) {
            return;
        }
        for (PlayerData player : players) {
            if (player != null) {
                // Sets true only on an id match, so a rock id not among the players clears the
                // flag on everyone; e.g. players 3, 5 and 8 with rock 5 leave only 5 flagged.
                player.setRock(player.getId() == rockPlayerData.getPlayerId());
            }
        }
    }
}
