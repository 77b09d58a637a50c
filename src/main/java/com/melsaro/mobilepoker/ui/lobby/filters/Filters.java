/*
 * Holds the lobby's table filter selection; Jackson serializes it under capitalized property
 * names, and it is also Serializable. Each criterion (limit, speed, stake, variant) is a list
 * where null or empty means any value; the setters store at most one value and replace any earlier
 * list, and the getters return the first entry or that criterion's ANY sentinel. The is-methods
 * test a table's value against these lists, and getResIdForFilterValue turns a criterion id and
 * value into a string resource for display. The table type is fixed at construction and survives
 * resetFilter.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filters implements Serializable {

    /**
     * Negative values mark variant family headers, keeping them apart from the positive variant
     * codes.
     */
    public static final int FILTER_HOLDEM_HEADER = -1;
    public static final int FILTER_OMAHA_HEADER = -2;
    public static final int FILTER_STUD_GAMES_HEADER = -3;
    public static final int FILTER_DRAW_GAMES_HEADER = -4;
    public static final int FILTER_OTHER_GAMES_HEADER = -5;

    /**
     * Variant codes are compared directly with entries of the variants list; they are not grouped
     * by family, so membership cannot be tested by range.
     */
    public static final int FILTER_VARIANT_TEXAS_HOLDEM = 1;
    public static final int FILTER_VARIANT_TEXAS_HOLDEM_ROCK = 2;
    public static final int FILTER_VARIANT_TEXAS_HOLDEM_CAP = 3;

    public static final int FILTER_VARIANT_OMAHA = 10;
    public static final int FILTER_VARIANT_OMAHA_CAP = 16;
    public static final int FILTER_VARIANT_OMAHA_5_CAP = 22;
    public static final int FILTER_VARIANT_OMAHA_6_CAP = 23;
    public static final int FILTER_VARIANT_OMAHA_7_CAP = 27;
    public static final int FILTER_VARIANT_OMAHA3 = 9;
    public static final int FILTER_VARIANT_OMAHA5 = 12;
    public static final int FILTER_VARIANT_OMAHA6 = 14;
    public static final int FILTER_VARIANT_OMAHA7 = 24;
    public static final int FILTER_VARIANT_OMAHA5_HI_LO = 13;
    public static final int FILTER_VARIANT_OMAHA_HI_LO = 11;
    public static final int FILTER_VARIANT_TRI_OMAHA = 15;
    public static final int FILTER_VARIANT_SIX_PLUS_HOLDEM=28;

    public static final int FILTER_VARIANT_SEVEN_STUD = 20;
    public static final int FILTER_VARIANT_SEVEN_STUD_HI_LO = 21;

    public static final int FILTER_VARIANT_RAZZ = 25;

    public static final int FILTER_VARIANT_BADUGI = 18;

    public static final int FILTER_VARIANT_FIVE_CARD_DRAW = 26;
    public static final int FILTER_VARIANT_2_7_TRIPLE_DRAW = 17;
    public static final int FILTER_VARIANT_BADEUCEY = 19;

    public static final int FILTER_VARIANT_MIX_TABLE = 100;

    /**
     * Criterion ids select the branch in getResIdForFilterValue and identify filter groups in the
     * list adapter.
     */
    public static final int LIMIT_ID = 0;
    public static final int SPEED_ID = 1;
    public static final int STAKE_ID = 2;
    public static final int PRIVACY_ID = 3;
    public static final int VARIANT_ID = 4;

    /**
     * Each ANY sentinel is negative and different per criterion (-98, -92, -99, -91); setters turn
     * it into a null list instead of storing it.
     */
    public static final int FILTER_LIMIT_ANY = -98;
    public static final int FILTER_LIMIT_NO = 1;
    public static final int FILTER_LIMIT_POT = 2;
    public static final int FILTER_LIMIT_FIXED = 4;

    public static final int FILTER_VARIANT_ANY = -92;

    public static final int FILTER_SPEED_ANY = -99;
    public static final int FILTER_SPEED_NORMAL = 1;
    public static final int FILTER_SPEED_FAST = 2;

    public static final int FILTER_STAKE_ANY = -91;
    public static final int FILTER_STAKE_MICRO = 1;
    public static final int FILTER_STAKE_LOW = 2;
    public static final int FILTER_STAKE_MED = 3;
    public static final int FILTER_STAKE_HIGH = 4;

    /**
     * For each list, null and empty both mean the criterion places no restriction.
     */
    @JsonProperty("Limits")
    private List<Integer> limits;
    @JsonProperty("Speeds")
    private List<Integer> speeds;
    @JsonProperty("Stakes")
    private List<Integer> stakes;
    @JsonProperty("Variants")
    private List<Integer> variants;
    @JsonProperty("NbSeats")
    private List<Integer> numberOfSeats;

    @JsonProperty("ShowPrivate")
    private boolean showPrivate;
    @JsonProperty("HideEmpty")
    private boolean hideEmpty;
    @JsonProperty("HideFull")
    private boolean hideFull;
	/**
	 * Stored as the TableType's int value, so the int setter can put in any int.
	 */
	@JsonProperty("TableType")
    private int tableType;

    /**
     * Only the table type is set here; every list starts null, so each criterion begins as any.
     */
    public Filters(TableType tableType) {
        this.tableType = tableType.getValue();
    }

    public boolean isHideFull() {
        return hideFull;
    }

    public void setHideFull(boolean hideFull) {
        this.hideFull = hideFull;
    }

    public boolean isHideEmpty() {
        return hideEmpty;
    }

    public void setHideEmpty(boolean hideEmpty) {
        this.hideEmpty = hideEmpty;
    }

    public boolean isShowPrivate() {
        return showPrivate;
    }

    public void setShowPrivate(boolean showPrivate) {
        this.showPrivate = showPrivate;
    }

    /**
     * JsonIgnore keeps these derived flags out of the JSON, where Jackson would otherwise write
     * boolean is-getters as properties.
     */
    @JsonIgnore
    public boolean isAnyLimit() {
        return limits == null || limits.isEmpty();
    }

    @JsonIgnore
    public boolean isAnySpeed() {
        return speeds == null || speeds.isEmpty();
    }

    @JsonIgnore
    public boolean isAnyStake() {
        return stakes == null || stakes.isEmpty();
    }

    @JsonIgnore
    public boolean isAnyVariant() {
        return variants == null || variants.isEmpty();
    }

    /**
     * Any value passes when there is no restriction; otherwise membership decides, e.g. limits [2]
     * accepts 2 and rejects 1.
     */
    public boolean isLimit(int limit) {
        if (isAnyLimit())
            return true;

        return limits.contains(limit);
    }

    /**
     * Same rule as isLimit, applied to the variants list.
     */
    public boolean isVariant(int variant) {
        if (isAnyVariant())
            return true;

        return variants.contains(variant);
    }

    /**
     * Same rule as isLimit, applied to the speeds list.
     */
    public boolean isSpeed(int speed) {
        if (isAnySpeed())
            return true;

        return speeds.contains(speed);
    }

    /**
     * Replaces the list with a single entry, or clears it for FILTER_LIMIT_ANY; e.g. setLimit(4)
     * makes getLimit() return 4, then setLimit(-98) makes it return -98. Other values are stored
     * without checking.
     */
    public void setLimit(int limit) {
        if (limit == FILTER_LIMIT_ANY) {
            limits = null;
        } else {
            limits = new ArrayList<>();
            limits.add(limit);
        }
    }

    /**
     * Only the first entry is reported, so a multi-entry list read from JSON shows just its first
     * value.
     */
    public int getLimit() {
        if (limits == null || limits.size() == 0)
            return FILTER_LIMIT_ANY;

        return limits.get(0);
    }

    /**
     * Same single-value replacement as setLimit, with FILTER_SPEED_ANY as the clearing sentinel.
     */
    public void setSpeed(int speed) {
        if (speed == FILTER_SPEED_ANY) {
            speeds = null;
        } else {
            speeds = new ArrayList<>();
            speeds.add(speed);
        }
    }

    public int getSpeed() {
        if (speeds == null || speeds.size() == 0)
            return FILTER_SPEED_ANY;

        return speeds.get(0);
    }

    /**
     * Same single-value replacement as setLimit, with FILTER_STAKE_ANY as the clearing sentinel.
     */
    public void setStake(int stake) {
        if (stake == FILTER_STAKE_ANY) {
            stakes = null;
        } else {
            stakes = new ArrayList<>();
            stakes.add(stake);
        }
    }

    public int getStake() {
        if (stakes == null || stakes.size() == 0)
            return FILTER_STAKE_ANY;

        return stakes.get(0);
    }

    /**
     * Same single-value replacement as setLimit, with FILTER_VARIANT_ANY as the clearing sentinel.
     */
    public void setVariant(int variant) {
        if (variant == FILTER_VARIANT_ANY) {
            variants = null;
        } else {
            variants = new ArrayList<>();
            variants.add(variant);
        }
    }

    public int getVariant() {
        if (variants == null || variants.size() == 0)
            return FILTER_VARIANT_ANY;

        return variants.get(0);
    }

    /**
     * Takes a raw int, with no check against TableType values.
     */
    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public int getTableType() {
        return tableType;
    }

    /**
     * Clears every criterion and flag but keeps tableType, so a reset filter still belongs to the
     * same table type.
     */
    public void resetFilter() {
        limits = null;
        variants = null;
        speeds = null;
        stakes = null;
        numberOfSeats = null;

        showPrivate = false;
        hideEmpty = false;
        hideFull = false;
    }

    /**
     * Active when any of the four criterion lists is non-empty or private tables are shown;
     * hideEmpty, hideFull and the seat list are not counted, so a filter with only hideFull set
     * still returns false.
     */
    public boolean isAnyFilterActive() {
        if (!isAnyVariant())
            return true;

        if (!isAnySpeed())
            return true;

        if (!isAnyLimit())
            return true;

        if (!isAnyStake())
            return true;

        if (showPrivate)
            return true;

        return false;
    }


    /**
     * Maps a criterion id and value to a string resource; an unknown id or value, the ANY
     * sentinels included, falls back to R.string.all, e.g. value 2 with STAKE_ID gives low and -91
     * with STAKE_ID gives all.
     */
    public static int getResIdForFilterValue(int value, int id) {
        switch (id) {
            case LIMIT_ID:
                switch (value) {
                    case FILTER_LIMIT_NO:
                        return R.string.no_limit;
                    case FILTER_LIMIT_POT:
                        return R.string.pot_limit;
                    case FILTER_LIMIT_FIXED:
                        return R.string.fixed_limit;
                    default:
                        return R.string.all;
                }
            case SPEED_ID:
                if (value == FILTER_SPEED_NORMAL) {
                    return R.string.normal;
                } else if (value == FILTER_SPEED_FAST) {
                    return R.string.fast;
                } else {
                    return R.string.all;
                }

            case STAKE_ID:
                if (value == FILTER_STAKE_MICRO) {
                    return R.string.micro;
                } else if (value == FILTER_STAKE_LOW) {
                    return R.string.low;
                } else if (value == FILTER_STAKE_MED) {
                    return R.string.medium;
                } else if (value == FILTER_STAKE_HIGH) {
                    return R.string.high;
                } else {
                    return R.string.all;
                }
            case PRIVACY_ID:
                // Privacy treats 0 as public and every other value as private, matching the 1 and
                // 0 encoding of showPrivate used by the list adapter.
                if (value == 0) {
                    return R.string.public_word;
                } else {
                    return R.string.private_word;
                }

            case VARIANT_ID:
                // Family headers and the hold'em and mix-table codes are checked first; the
                // remaining variant codes fall through to the switch below.
                if (value == FILTER_OTHER_GAMES_HEADER) {
                    return R.string.other_games;
                } else if (value == FILTER_DRAW_GAMES_HEADER) {
                    return R.string.draw_games;
                } else if (value == FILTER_STUD_GAMES_HEADER) {
                    return R.string.stud_games;
                } else if (value == FILTER_OMAHA_HEADER) {
                    return R.string.omaha_games;
                } else if (value == FILTER_HOLDEM_HEADER) {
                    return R.string.holdem_games;
                } else if (value == FILTER_VARIANT_TEXAS_HOLDEM ) {
                    return R.string.hold_em;
                } else if (value == FILTER_VARIANT_TEXAS_HOLDEM_ROCK) {
                    return R.string.hold_em_rock;
                } else if (value == FILTER_VARIANT_TEXAS_HOLDEM_CAP) {
                    return R.string.hold_em_cap;
                } else  if (value == FILTER_VARIANT_MIX_TABLE) {
                    return R.string.mix_table;
                } else {
                    switch (value) {
                        case FILTER_VARIANT_OMAHA3: {
                            return R.string.omaha3;
                        }
                        case FILTER_VARIANT_OMAHA: {
                            return R.string.omaha;
                        }
                        case FILTER_VARIANT_OMAHA_HI_LO: {
                            return R.string.omaha_hi_lo;
                        }
                        case FILTER_VARIANT_OMAHA5: {
                            return R.string.omaha5;
                        }
                        case FILTER_VARIANT_OMAHA5_HI_LO: {
                            return R.string.omaha5_hi_lo;
                        }
                        case FILTER_VARIANT_OMAHA6: {
                            return R.string.omaha6;
                        }
                        case FILTER_VARIANT_TRI_OMAHA: {
                            return R.string.tri_omaha;
                        }
                        case FILTER_VARIANT_OMAHA_CAP: {
                            return R.string.omaha_cap;
                        }
                        case FILTER_VARIANT_OMAHA_5_CAP: {
                            return R.string.omaha_5_cap;
                        }
                        case FILTER_VARIANT_OMAHA_6_CAP: {
                            return R.string.omaha_6_cap;
                        }
                        case FILTER_VARIANT_SEVEN_STUD_HI_LO: {
                            return R.string.seven_stud_hi_lo;
                        }
                        case FILTER_VARIANT_FIVE_CARD_DRAW: {
                            return R.string.five_card_draw;
                        }
                        case FILTER_VARIANT_BADUGI: {
                            return R.string.badugi;
                        }
                        case FILTER_VARIANT_2_7_TRIPLE_DRAW: {
                            return R.string.triple_draw_2_7;
                        }
                        case FILTER_VARIANT_BADEUCEY: {
                            return R.string.badeucey;
                        }
                        case FILTER_VARIANT_SEVEN_STUD: {
                            return R.string.seven_stud;
                        }
                        case FILTER_VARIANT_RAZZ: {
                            return R.string.razz;
                        }
                        case FILTER_VARIANT_OMAHA7: {
                            return R.string.omaha7;
                        }
                        case FILTER_VARIANT_OMAHA_7_CAP: {
                            return R.string.omaha_7_cap;
                        }
                        case FILTER_VARIANT_SIX_PLUS_HOLDEM:
                            return R.string.six_plus_holdem;

                        // Unknown variant codes, including FILTER_VARIANT_ANY, display as all.
                        default:
                            return R.string.all;
                    }
                }
            default:
                return R.string.all;
        }
    }
}
