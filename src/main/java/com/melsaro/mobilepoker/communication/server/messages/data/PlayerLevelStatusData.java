/*
 * Rakeback status of one player in one currency, filled by Jackson and read through getters only.
 * level is an index into the RakebackLevelStructure list for the same currency, so the current
 * rank, and the one after it, can be looked up there. progress, currentLevelAmount and
 * nextLevelAmount describe the same step towards the next rank, once in percent and once in
 * amounts.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The player's rakeback rank in one currency and the progress towards the next rank.
 */
public class PlayerLevelStatusData implements Serializable {
    @JsonProperty("IdPlayer")
    private int playerId;
    @JsonProperty("Currency")
    private int currencyId;
    /**
     * The rank's level, which is also its index in the currency's rakeback level list.
     */
    @JsonProperty("Level")
    private int level;
    /**
     * Percent of the way to the next rank, 0 to 100.
     */
    @JsonProperty("Progress")
    private int progress;
    /**
     * Both rates are doubles, so fractional percentages are kept.
     */
    @JsonProperty("RewardPercentage")
    private double rewardPercentage;
    @JsonProperty("RewardPercentageNextLevel")
    private double rewardPercentageNextLevel;
    @JsonProperty("TotalRakebackEarned")
    private long totalRakebackEarned;
    @JsonProperty("RakebackPaidAmount")
    private long rakebackPaidAmount;
    /**
     * These are the threshold amounts of the current rank and the next rank. progress comes from
     * the server as a separate field and is not computed from them here.
     */
    @JsonProperty("CurrentLevelAmount")
    private long currentLevelAmount;
    @JsonProperty("NextLevelAmount")
    private long nextLevelAmount;

    public int getPlayerId() {
        return playerId;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public int getLevel() {
        return level;
    }

    public int getProgress() {
        return progress;
    }

    public double getRewardPercentage() {
        return rewardPercentage;
    }

    public double getRewardPercentageNextLevel() {
        return rewardPercentageNextLevel;
    }

    public long getTotalRakebackEarned() {
        return totalRakebackEarned;
    }

    public long getRakebackPaidAmount() {
        return rakebackPaidAmount;
    }

    public long getCurrentLevelAmount() {
        return currentLevelAmount;
    }

    public long getNextLevelAmount() {
        return nextLevelAmount;
    }
}
