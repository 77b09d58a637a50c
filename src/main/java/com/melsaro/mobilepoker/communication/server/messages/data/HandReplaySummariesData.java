/*
 * Supplies a TableSummariesData whose answers are almost all fixed, named "Hand-Replay" by
 * default. Only the currency, the name and the seat count are stored and can change. update and
 * the remaining setters accept their argument and discard it, so refreshing this object through
 * the interface leaves it unchanged.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

public class HandReplaySummariesData implements TableSummariesData<HandReplaySummariesData> {
    private int currencyId;
    private String name = "Hand-Replay";
    /**
     * Only getMaxSeatsPerTable reads this field; getMaxPlayers stays 10 whatever setMaxSeats is
     * given.
     */
    private int maxSeats = 10;

    @Override
    public boolean hasPassword() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isImSitOnTheTable() {
        // Reports the user as seated, unlike the other boolean answers, which are all false.
        return true;
    }

    @Override
    public boolean isFast() {
        return false;
    }

    @Override
    public boolean isHiLo() {
        return false;
    }

    @Override
    public boolean isStraddle() {
        return false;
    }

    @Override
    public boolean canTip() {
        return false;
    }

    @Override
    public int getSpeed() {
        return 0;
    }

    @Override
    public int getMaxPlayers() {
        return 10;
    }

    @Override
    public int getMaxSeatsPerTable() {
        return maxSeats;
    }

    @Override
    public long getBlind() {
        // This value and those of getType, getVariant and getId are fixed negative constants,
        // never derived from any field.
        return -1;
    }

    @Override
    public long getAnte() {
        return 0;
    }

    @Override
    public int getStake() {
        return 0;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public int getVariant() {
        return -1;
    }

    @Override
    public int getCurrency() {
        return currencyId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return -11;
    }

    @Override
    public int getLimit() {
        return 0;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void update(HandReplaySummariesData object) {
    }

    @Override
    public void setIsLocked(boolean isLocked) {
    }

    @Override
    public void setImSitOnTheTable(boolean imSitOnTheTable) {
    }

    @Override
    public void setPlayerCount(int playerCount) {
    }

    @Override
    public void setCurrency(int currency) {
        this.currencyId = currency;
    }

    @Override
    public void setPassword(String password) {
    }

    @Override
    public void setAnte(long ante) {
    }

    @Override
    public void setVariant(int variant) {
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public void setName(String name) {
        this.name = name;
    }
}
