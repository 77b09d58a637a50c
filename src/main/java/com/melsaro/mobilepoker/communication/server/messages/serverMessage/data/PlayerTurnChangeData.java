/*
 * Carries one turn-change message's betting limits and, alongside them, client state about the
 * user's own turn. isMyTurn compares the server's idPlayer with myId, which must be set through
 * setMyId before its answer means anything, and setIdPlayer(-1) marks the turn as answered. The
 * pre-action status, together with the highest bet recorded when it was chosen, keeps an action
 * chosen ahead of the turn. The show-card offer is a flag plus a deadline read against the system
 * clock.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The turn moved to a player (code 21), with the limits of what that player may bet. MinimumBet
 * is the amount to call (negative when the stack cannot cover it), PlayerAlreadyBet what the
 * player has bet in this round and TheHighestBet the highest bet of the round. The pre-action, the
 * show-card offer and the user's own id are kept here by the client.
 */
public class PlayerTurnChangeData implements Serializable {

    @JsonProperty("IdTable")
    private int idTable;
    /**
     * -1 when no turn is pending, also after the user answered the turn.
     */
    @JsonProperty("IdPlayer")
    private int idPlayer = -1;
    @JsonProperty("MinimumBet")
    private long minimumBet;
    @JsonProperty("MinimumRaise")
    private long minimumRaise;
    @JsonProperty("MaximumRaise")
    private long maximumRaise;
    @JsonProperty("PlayerAlreadyBet")
    private long playerAlreadyBet;
    @JsonProperty("PlayerBalance")
    private long playerBalance;
    @JsonProperty("TheHighestBet")
    private long theHighestBet;
    @JsonProperty("Pot")
    private long pot;
    @JsonProperty("SevenStudDoubleBet")
    private long sevenStudDoubleBet;
    @JsonProperty("BringIn")
    private boolean bringIn;
    /**
     * Not in the JSON and 0 by default, so until setMyId runs, isMyTurn is true whenever the
     * server's idPlayer is 0.
     */
    private int myId;
    /**
     * Starts at NOT_SET, so a freshly built message carries no pre-action until setPreActionStatus
     * runs.
     */
    private PreActionStatus preActionStatus = PreActionStatus.NOT_SET;
    /**
     * The highest bet when the pre-action was chosen.
     */
    private long preActionMoneyBalance;
    /**
     * Only meaningful together with showCardUntil; read both through isShowCard.
     */
    private boolean showCard;
    /**
     * A deadline in System.currentTimeMillis terms, set only by setShowCard.
     */
    private long showCardUntil;

    public static PlayerTurnChangeData getInstance(ServerMessageData data) {
        return data.convert(PlayerTurnChangeData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    /**
     * Passing -1 makes isMyTurn false, as long as myId is not also -1.
     */
    public void setIdPlayer(int idPlayer) {
        this.idPlayer = idPlayer;
    }

    public int getMyId() {
        return myId;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    /**
     * Example: idPlayer 17 and myId 17 give true; the default idPlayer of -1 gives false for any
     * real id.
     */
    public boolean isMyTurn() {
        return idPlayer == myId;
    }

    public long getMinimumBet() {
        return minimumBet;
    }

    public long getMinimumRaise() {
        return minimumRaise;
    }

    public long getMaximumRaise() {
        return maximumRaise;
    }

    public long getPlayerAlreadyBet() {
        return playerAlreadyBet;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }

    public long getTheHighestBet() {
        return theHighestBet;
    }

    public long getPot() {
        return pot;
    }

    public long getSevenStudDoubleBet() {
        return sevenStudDoubleBet;
    }

    public boolean isBringIn() {
        return bringIn;
    }

    public PreActionStatus getPreActionStatus() {
        return preActionStatus;
    }

    public void setPreActionStatus(PreActionStatus preActionStatus) {
        this.preActionStatus = preActionStatus;
    }

    public long getPreActionMoneyBalance() {
        return preActionMoneyBalance;
    }

    public void setPreActionMoneyBalance(long preActionMoneyBalance) {
        this.preActionMoneyBalance = preActionMoneyBalance;
    }

    /**
     * True while the offer to show the cards is open.
     */
    public boolean isShowCard() {
        // Example: setShowCard(true, 10) at time t keeps this true until t + 10000 ms and false
        // from then on, with no further call.
        return showCard && System.currentTimeMillis() < showCardUntil;
    }

    /**
     * Opens or closes the offer to show the cards; it stays open for secondsToAnswer.
     */
    public void setShowCard(boolean showCard, int secondsToAnswer) {
        this.showCard = showCard;
        // The L suffix makes the multiplication long. secondsToAnswer 0 sets the deadline to now,
        // so the offer is already closed, and setShowCard(false, n) closes it whatever n is.
        this.showCardUntil = System.currentTimeMillis() + secondsToAnswer * 1000L;
    }

    /**
     * The action the user chose to take before the turn comes.
     */
    public enum PreActionStatus {
        /**
         * The default, meaning the user has chosen no action in advance.
         */
        NOT_SET,
        CHECK,
        CALL,
        CALL_ANY,
        FOLD,
        CHECK_FOLD
    }
}
