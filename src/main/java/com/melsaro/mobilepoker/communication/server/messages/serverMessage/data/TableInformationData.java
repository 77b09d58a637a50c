/*
 * Holds the state of one table as the server sends it, and lets the client change that state
 * between messages through setters. Most fields are bound to JSON keys; previousHandNumber and the
 * two new-card lists belong to the client only. The two run-it-twice setters also append each card
 * of the series marked new to a list that grows across calls. Callers read that list through
 * getters that return copies and empty it with the matching reset. The order is set, read, reset,
 * since without a reset the next set adds to what is already there.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of one table: its players, the hand in play, the cards on the board and the pots.
 * Players are listed by seat, with null for a free seat. When the board is run twice,
 * CommunityCardsR2T1 and CommunityCardsR2T2 hold the two extra series of community cards.
 */
public class TableInformationData implements Serializable {

    @JsonProperty("IdTable")
    private int id;
    @JsonProperty("IdTournament")
    private int idTournament;
    @JsonProperty("HandNumber")
    private int handNumber;
    /**
     * A GameStatus value.
     */
    @JsonProperty("Status")
    private int status;
    /**
     * Id of the player whose turn it is.
     */
    @JsonProperty("CurrentPlayerTurn")
    private int currentPlayerTurn;
    @JsonProperty("Players")
    private List<PlayerData> players;
    @JsonProperty("PublicCards")
    private List<CardData> publicCards;
    @JsonProperty("CommunityCardsR2T1")
    private List<CardData> communityCardsR2T1;
    @JsonProperty("CommunityCardsR2T2")
    private List<CardData> communityCardsR2T2;
    @JsonProperty("PotDetail")
    private List<PotDetailData> potDetail;
    @JsonProperty("SmallBlind")
    private long smallBlind;
    @JsonProperty("JackPotPrize")
    private long jackPotPrize;
    @JsonProperty("RingBounty")
    private long ringBounty;
    /**
     * Time until which the table is paused, 0 when it is not.
     */
    @JsonProperty("PauseUntil")
    private long pauseUntil;
    /**
     * Not bound to a JSON key, so it only holds what a caller sets; the class never compares it
     * with handNumber itself.
     */
    private int previousHandNumber;
    /**
     * The cards marked new in each run-it-twice series since the last reset.
     */
    private final List<CardData> newCardsSeries1 = new ArrayList<>();
    private final List<CardData> newCardsSeries2 = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getHandNumber() {
        return handNumber;
    }

    /**
     * Overwrites the server's value in place; previousHandNumber is not updated with it, so a
     * caller keeping both must set that one separately.
     */
    public void setHandNumber(int handNumber) {
        this.handNumber = handNumber;
    }

    public int getPreviousHandNumber() {
        return previousHandNumber;
    }

    public void setPreviousHandNumber(int previousHandNumber) {
        this.previousHandNumber = previousHandNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrentPlayerTurn() {
        return currentPlayerTurn;
    }

    public void setCurrentPlayerTurn(int currentPlayerTurn) {
        this.currentPlayerTurn = currentPlayerTurn;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }

    /**
     * Seated players who are in the game, see PlayerData.isPlaying.
     */
    public int getActivePlayersCount() {
        int count = 0;
        // A null player list yields 0 rather than an exception.
        if (players != null) {
            for (PlayerData player : players) {
                // Null entries are free seats and are skipped before isPlaying is called; seats
                // [playing, null, not playing, playing] give 2.
                if (player != null && player.isPlaying()) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<CardData> getPublicCards() {
        return publicCards;
    }

    public void setPublicCards(List<CardData> publicCards) {
        this.publicCards = publicCards;
    }

    public List<CardData> getCommunityCardsR2T1() {
        return communityCardsR2T1;
    }

    /**
     * Also collects the cards of the series that are marked new.
     */
    public void setCommunityCardsR2T1(List<CardData> communityCardsR2T1) {
        this.communityCardsR2T1 = communityCardsR2T1;
        // The field is replaced, but the new-card list is only appended to, so setting the same
        // series twice without a reset collects each of its new cards twice.
        addNewCards(communityCardsR2T1, newCardsSeries1);
    }

    public List<CardData> getCommunityCardsR2T2() {
        return communityCardsR2T2;
    }

    /**
     * Also collects the cards of the series that are marked new.
     */
    public void setCommunityCardsR2T2(List<CardData> communityCardsR2T2) {
        this.communityCardsR2T2 = communityCardsR2T2;
        // Same accumulation as for the first series, into newCardsSeries2; a null series stores
        // null and adds nothing.
        addNewCards(communityCardsR2T2, newCardsSeries2);
    }

    /**
     * A copy of the new cards of the first series; never null.
     */
    public List<CardData> getNewCardsSeries1() {
        // Because a copy is returned, callers cannot alter the collected list; only
        // resetNewCardsSeries1 empties it.
        return new ArrayList<>(newCardsSeries1);
    }

    public void resetNewCardsSeries1() {
        newCardsSeries1.clear();
    }

    /**
     * A copy of the new cards of the second series; never null.
     */
    public List<CardData> getNewCardsSeries2() {
        return new ArrayList<>(newCardsSeries2);
    }

    public void resetNewCardsSeries2() {
        newCardsSeries2.clear();
    }

    public List<PotDetailData> getPotDetail() {
        return potDetail;
    }

    public void setPotDetail(List<PotDetailData> potDetail) {
        this.potDetail = potDetail;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public void setSmallBlind(long smallBlind) {
        this.smallBlind = smallBlind;
    }

    public long getJackPotPrize() {
        return jackPotPrize;
    }

    public void setJackPotPrize(long jackPotPrize) {
        this.jackPotPrize = jackPotPrize;
    }

    public long getRingBounty() {
        return ringBounty;
    }

    public void setRingBounty(long ringBounty) {
        this.ringBounty = ringBounty;
    }

    public void setPauseUntil(long pauseUntil) {
        this.pauseUntil = pauseUntil;
    }

    /**
     * Keeps the order of the series: with cards [A new, B old, C new] the target list gains A,
     * then C.
     */
    private static void addNewCards(List<CardData> cards, List<CardData> newCards) {
        if (cards != null) {
            for (CardData card : cards) {
                if (card.isNewCard()) {
                    newCards.add(card);
                }
            }
        }
    }
}
