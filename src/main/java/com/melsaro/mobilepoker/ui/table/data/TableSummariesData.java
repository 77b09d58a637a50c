/*
 * Describes one table's summary as shown in a listing: currency, speed, limit, stakes, seats,
 * name, variant, type, password and lock state, straddle, blind and ante. TableData reads the type
 * to classify the table and the variant when no mixed-variant data is present. update(T) takes
 * whatever data type an implementation chooses. Optional features have no-op or empty defaults, so
 * implementations override only what they support.
 */
package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

import java.io.Serializable;

public interface TableSummariesData<T> extends Serializable
{
    int getCurrency();

    int getSpeed();

    int getLimit();

    /**
     * Default ignores the value, so getLimit stays unchanged for implementations that do not
     * override it.
     */
    default void setLimit(int limit)
    {
    }

    int getStake();

    int getMaxPlayers();

    int getMaxSeatsPerTable();

    String getName();

    boolean isFast();

    boolean isHiLo();

    boolean isLocked();

    int getId();

    int getVariant();

    void setVariant(int variant);

    int getType();

    boolean hasPassword();

    String getPassword();

    void setPassword(String password);

    boolean isImSitOnTheTable();

    void setImSitOnTheTable(boolean value);

    void setIsLocked(boolean value);

    boolean isStraddle();

    long getBlind();

    long getAnte();

    void setAnte(long ante);

    boolean canTip();

    void update(T data);

    void setPlayerCount(int count);

    default void setRun2Times(Run2TimesState run2Times)
    {
    }

    default void setMixTableDetailsData(MixTableDetailsData mixTableDetailsData)
    {
    }

    /**
     * Null by default, so callers must handle tables without mixed details.
     */
    default MixTableDetailsData getMixTableDetailsData()
    {
        return null;
    }

    void setCurrency(int currencyId);

    /**
     * indicator is table supports run 2 times feature
     */
    default Run2TimesState getTableRun2TimesState()
    {
        // NOT_SET unless an implementation overrides it.
        return Run2TimesState.NOT_SET;
    }

    /**
     * indicator is table is a regular tournament
     */
    default boolean isRegularTournament()
    {
        return getType() == TableType.TOURNAMENT.getValue();
    }

    /**
     * indicator is table is tournament (any of the tournament types)
     */
    default boolean isAnyTournament()
    {
        // Covers sit-n-go, regular and spin-n-go types, while isRegularTournament matches only the
        // regular one.
        return getType() == TableType.SIT_N_GO.getValue() || getType() == TableType.TOURNAMENT.getValue() || getType() == TableType.SPIN_N_GO.getValue();
    }

    default boolean isSitNGoOrSpinNGoTournament()
    {
        return getType() == TableType.SIT_N_GO.getValue() || getType() == TableType.SPIN_N_GO.getValue();
    }
}
