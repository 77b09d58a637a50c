/*
 * Value object for a history line. The shorter constructors chain into the full one and leave text
 * and cards null when those are not given, and every field is final.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.io.Serializable;
import java.util.List;

/**
 * One line of a table's history: what happened, to whom, with an optional text (an amount, a
 * count...) and the cards involved.
 */
public class LogEvent implements Serializable {

    private final EventType eventType;
    private final EventSubject eventSubject;
    /**
     * Null when the event carries no text.
     */
    private final String text;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show here; null when no
     * cards were given.
     */
    private final List<CardData> cards;

    public LogEvent(EventType eventType, EventSubject eventSubject) {
        this(eventType, eventSubject, null, null);
    }

    public LogEvent(EventType eventType, EventSubject eventSubject, String text) {
        this(eventType, eventSubject, text, null);
    }

    public LogEvent(EventType eventType, EventSubject eventSubject, String text, List<CardData> cards) {
        this.eventType = eventType;
        this.eventSubject = eventSubject;
        this.text = text;
        this.cards = cards;
    }

    public EventType getEventType() {
        return eventType;
    }

    public EventSubject getEventSubject() {
        return eventSubject;
    }

    public String getText() {
        return text;
    }

    public List<CardData> getCards() {
        return cards;
    }

    /**
     * The kinds of history line. Java serialises enum constants by name, so renaming or removing a
     * constant breaks reading back serialized events that use it.
     */
    public enum EventType {
        NEW_HAND,
        HAND_START,
        HAND_END,
        PLAYER_JOIN,
        PLAYER_LEAVE,
        PLAYER_BUY_CHIPS,
        PLAYER_ROCK,
        PLAYER_REPLACE_CARDS,
        PLAYER_REVEAL_CARDS,
        PLAYER_WON,
        FOLD,
        BID_CHECK,
        BID_CALL,
        BID_BET,
        BID_RAISE,
        BID_ALL_IN,
        BID_ROCK,
        BID_STRADDLE,
        POT_DONATION,
        TIP_TO_STRIP_DEALER_CHANGED,
        TIP_TO_STRIP_DEALER_UPGRADED,
        RING_BOUNTY_AWARDED,
        RING_BOUNTY_COLLECTED,
        RABBIT_HUNTING_STARTED,
        GAME_STATUS_ROUND_STARTED,
        GAME_STATUS_CHANGED_FLOP,
        GAME_STATUS_CHANGED_TURN,
        GAME_STATUS_CHANGED_RIVER,
        RUN_2_TIMES_FIRST_SERIES,
        RUN_2_TIMES_SECOND_SERIES,
        TOURNAMENT_BLIND_CHANGED,
        TOURNAMENT_PLAYER_FINISHED
    }
}
