/*
 * Read-only holder of one player's showdown line inside a PotData, serving both winner and loser
 * entries. It has no setters, so nothing in this code changes its values after it is built.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One player's hand in a pot result: the HandType value of the hand, the cards that make it, the
 * kickers that broke a tie and the money won.
 */
public class PlayerHandResultData implements Serializable {

    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("HandResult")
    private int handResult;
    @JsonProperty("CardDataList")
    private List<CardData> cardDataList;
    /**
     * Kept apart from CardDataList, so the cards that make the hand and the kickers can be read
     * separately.
     */
    @JsonProperty("BreakersCardList")
    private List<CardData> breakersCardList;
    /**
     * A long, like the stacks and bets in PlayerData.
     */
    @JsonProperty("MoneyWin")
    private long moneyWin;

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getHandResult() {
        return handResult;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }

    public List<CardData> getBreakersCardList() {
        return breakersCardList;
    }

    public long getMoneyWin() {
        return moneyWin;
    }
}
