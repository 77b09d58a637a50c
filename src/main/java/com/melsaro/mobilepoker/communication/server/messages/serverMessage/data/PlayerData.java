/*
 * Holds one seated player's state from the server's JSON plus a few client-only fields, and is
 * changed in place as table events arrive. The stack and the two bet fields feed isAllIn, and the
 * status int feeds isPlaying and isSitOut. handStart must run when a new hand begins so that the
 * fold, bets, cards and played flag don't carry over. The fields without @JsonProperty (muted,
 * turn start, played-this-round, call-time data) have no JSON key of their own and change only
 * through their setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;

import java.io.Serializable;
import java.util.List;

/**
 * A player seated at a table. Rank is the seat index, so it is also the player's index in the
 * table's player list. Money is the stack, MoneyBid the bet of the current betting round and
 * MoneyBidTotal what earlier rounds of the hand moved into the pots.
 */
public class PlayerData implements Serializable {

    /**
     * The IdPlayer value, the same key that the leave, take-seat and status messages use to name a
     * player.
     */
    @JsonProperty("IdPlayer")
    private int id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("RealName")
    private String realName;
    @JsonProperty("Avatar")
    private String avatar;
    @JsonProperty("Rank")
    private int rank;
    /**
     * A PlayerStatus value.
     */
    @JsonProperty("Status")
    private int status;
    /**
     * isAllIn reads this together with both bet fields, so a stack of 0 alone does not make the
     * player all in.
     */
    @JsonProperty("Money")
    private long money;
    @JsonProperty("MoneyBid")
    private long moneyBid;
    /**
     * handStart resets this to 0 together with moneyBid, so the two only ever describe the current
     * hand.
     */
    @JsonProperty("MoneyBidTotal")
    private long moneyBidTotal;
    @JsonProperty("HasFold")
    private boolean hasFold;
    @JsonProperty("Dealer")
    private boolean dealer;
    /**
     * handStart sets this to null rather than emptying it, so readers must handle null between
     * hands.
     */
    @JsonProperty("CardDatas")
    private List<CardData> cardDatas;
    @JsonProperty("NbRebuy")
    private int nbRebuy;
    @JsonProperty("Bounty")
    private long bounty;
    @JsonProperty("BountyEarned")
    private long bountyEarned;
    @JsonProperty("ProPlayer")
    private boolean proPlayer;
    @JsonProperty("Rock")
    private boolean rock;
    @JsonProperty("PostedStraddle")
    private boolean postedStraddle;
    /**
     * Number of cards replaced in each drawing round of the hand.
     */
    @JsonProperty("ReplacedCards")
    private List<Integer> replacedCards;
    /**
     * Time the time bank was started, 0 while it is not running.
     */
    @JsonProperty("TimeBankStarted")
    private long timeBankStarted;
    /**
     * Its setter is setTimeBalanceMillis, not setTimeBankBalanceMillis.
     */
    @JsonProperty("TimeBankBalanceMillis")
    private long timeBankBalanceMillis;
    private boolean muted;
    /**
     * Local time the player's turn began.
     */
    private long playerTurnStarted;
    /**
     * handStart clears this, and nothing else in this class does.
     */
    private boolean alreadyPlayedInThisRound;
    /**
     * Not annotated and not touched by handStart, so it survives from hand to hand until
     * setPlayerCallTimeData replaces it.
     */
    private PlayerCallTimeData playerCallTimeData;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRank() {
        return rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getMoneyBid() {
        return moneyBid;
    }

    public void setMoneyBid(long moneyBid) {
        this.moneyBid = moneyBid;
    }

    public long getMoneyBidTotal() {
        return moneyBidTotal;
    }

    public void setMoneyBidTotal(long moneyBidTotal) {
        this.moneyBidTotal = moneyBidTotal;
    }

    public boolean isHasFold() {
        return hasFold;
    }

    public void setHasFold(boolean hasFold) {
        this.hasFold = hasFold;
    }

    public boolean isDealer() {
        return dealer;
    }

    public void setDealer(boolean dealer) {
        this.dealer = dealer;
    }

    public List<CardData> getCardDatas() {
        return cardDatas;
    }

    public void setCardDatas(List<CardData> cardDatas) {
        this.cardDatas = cardDatas;
    }

    public int getNbRebuy() {
        return nbRebuy;
    }

    public void setNbRebuy(int nbRebuy) {
        this.nbRebuy = nbRebuy;
    }

    public long getBounty() {
        return bounty;
    }

    public void setBounty(long bounty) {
        this.bounty = bounty;
    }

    public long getBountyEarned() {
        return bountyEarned;
    }

    public void setBountyEarned(long bountyEarned) {
        this.bountyEarned = bountyEarned;
    }

    public boolean isProPlayer() {
        return proPlayer;
    }

    public boolean isRock() {
        return rock;
    }

    public void setRock(boolean rock) {
        this.rock = rock;
    }

    public boolean isPostedStraddle() {
        return postedStraddle;
    }

    public void setPostedStraddle(boolean postedStraddle) {
        this.postedStraddle = postedStraddle;
    }

    public List<Integer> getReplacedCards() {
        return replacedCards;
    }

    public void setReplacedCards(List<Integer> replacedCards) {
        this.replacedCards = replacedCards;
    }

    public long getTimeBankStarted() {
        return timeBankStarted;
    }

    public void setTimeBankStarted(long timeBankStarted) {
        this.timeBankStarted = timeBankStarted;
    }

    public long getTimeBankBalanceMillis() {
        return timeBankBalanceMillis;
    }

    public void setTimeBalanceMillis(long timeBankBalanceMillis) {
        this.timeBankBalanceMillis = timeBankBalanceMillis;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getPlayerTurnStarted() {
        return playerTurnStarted;
    }

    public void setPlayerTurnStarted(long playerTurnStarted) {
        this.playerTurnStarted = playerTurnStarted;
    }

    public boolean hasAlreadyPlayedInThisRound() {
        return alreadyPlayedInThisRound;
    }

    public void setAlreadyPlayedInThisRound(boolean alreadyPlayedInThisRound) {
        this.alreadyPlayedInThisRound = alreadyPlayedInThisRound;
    }

    public PlayerCallTimeData getPlayerCallTimeData() {
        return playerCallTimeData;
    }

    public void setPlayerCallTimeData(PlayerCallTimeData playerCallTimeData) {
        this.playerCallTimeData = playerCallTimeData;
    }

    /**
     * True while the status keeps the player in the game: ready, or leaving only after the hand.
     */
    public boolean isPlaying() {
        // The int is turned into a PlayerStatus first, so a value that matches no constant fails
        // all four comparisons and gives false.
        PlayerStatus playerStatus = PlayerStatus.getByValue(status);
        // SIT_OUT and any status outside these four count as not playing, so a player in
        // SIT_OUT_NEXT_HAND is playing and, per isSitOut, not sitting out.
        return playerStatus == PlayerStatus.READY
                || playerStatus == PlayerStatus.SIT_OUT_NEXT_HAND
                || playerStatus == PlayerStatus.SIT_OUT_NEXT_BB
                || playerStatus == PlayerStatus.LEFT_NEXT_HAND;
    }

    public boolean isSitOut() {
        // Compares the raw int with SIT_OUT's value rather than going through getByValue; only
        // exactly SIT_OUT gives true.
        return status == PlayerStatus.SIT_OUT.getValue();
    }

    /**
     * True when the whole stack is in this hand's bets.
     */
    public boolean isAllIn() {
        // Example: money 0, moneyBid 0, moneyBidTotal 500 gives true; money 0 with both bets 0
        // gives false, because nothing was put in this hand; money 20 gives false whatever the
        // bets.
        return money == 0 && moneyBid + moneyBidTotal > 0;
    }

    /**
     * Clears what belongs to one hand: the fold, the bets, the cards and the played-this-round
     * flag.
     */
    public void handStart() {
        // Only per-hand fields are reset here; money, status, dealer, straddle, replaced cards and
        // the time bank keep their values.
        hasFold = false;
        moneyBid = 0;
        moneyBidTotal = 0;
        // null, not an empty list, so until cards are dealt, code reading getCardDatas sees null.
        cardDatas = null;
        alreadyPlayedInThisRound = false;
    }
}
