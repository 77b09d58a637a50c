/*
 * A refer-a-friend bonus as Jackson reads it. Unlike most data classes here, every field except
 * username has a setter, so a received bonus can be changed in place, for example by raising
 * progress and setting unlocked.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A refer-a-friend bonus: the referred member, how far the bonus is unlocked and, for the
 * referrer, the gift that pays it.
 */
public class RAFBonusData implements Serializable {
    @JsonProperty("IdMember")
    private int idMember;
    @JsonProperty("Username")
    private String username;
    /**
     * -1 for a bonus that applies to every currency.
     */
    @JsonProperty("Currency")
    private int currency;
    /**
     * The bonus amount as a long, counted in the currency given by currency.
     */
    @JsonProperty("ExpectedAmount")
    private long expectedAmount;
    /**
     * Percent unlocked, 0 to 100.
     */
    @JsonProperty("Progress")
    private int progress;
    /**
     * Kept apart from progress; nothing in this class ties unlocked to progress reaching 100.
     */
    @JsonProperty("Unlocked")
    private boolean unlocked;
    /**
     * A nested gift object, left null when the JSON has no ReferrerGift entry.
     */
    @JsonProperty("ReferrerGift")
    private GiftData referrerGift;

    public int getIdMember() {
        return idMember;
    }

    public void setIdMember(int idMember) {
        this.idMember = idMember;
    }

    public String getUsername() {
        return username;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public long getExpectedAmount() {
        return expectedAmount;
    }

    public void setExpectedAmount(long expectedAmount) {
        this.expectedAmount = expectedAmount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public GiftData getReferrerGift() {
        return referrerGift;
    }

    public void setReferrerGift(GiftData referrerGift) {
        this.referrerGift = referrerGift;
    }
}
