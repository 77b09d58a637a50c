/*
 * Jackson-mapped anti-bot prompt that stamps its own arrival time, so a countdown can combine that
 * stamp with the seconds allowed.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Question the server asks to check that a person is playing.
 */
public class AntiBotQuestionData implements Serializable {
    /**
     * Client-side: when the question arrived, which the time to answer counts from.
     */
    private final long questionReceivedTimeInMillis = System.currentTimeMillis();
    @JsonProperty("Question")
    private String question;
    /**
     * Seconds the user has to answer.
     */
    @JsonProperty("TimeForAnswer")
    private int timeForAnswer;

    public String getQuestion() {
        return question;
    }

    /**
     * Seconds. For example, 30 seconds after a stamp of 1,000,000 ms gives a deadline of 1,030,000
     * ms.
     */
    public int getTimeForAnswer() {
        return timeForAnswer;
    }

    public long getQuestionReceivedTimeInMillis() {
        return questionReceivedTimeInMillis;
    }
}
