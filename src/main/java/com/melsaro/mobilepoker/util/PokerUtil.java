/*
 * Static helpers that classify integer game-type and limit-type codes and map them to Android
 * string and colour resource ids for display. Most checks are plain equality tests against fixed
 * codes, and several build on others: isOmahaOrOmaha5 and getShouldEnlargeCards reuse isOmaha,
 * isOmaha5 and the private isAnyHoldem, which in turn combines isHoldem, isHoldemRock and
 * isHoldemCap. shouldJumpToReBuy joins one table's state with the shared PokerData to decide
 * whether the player should be moved to that table. Apart from constants no state is kept, and
 * every method is static.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

public class PokerUtil {

    /**
     * Limit codes compared by getLimitTitle and the isLimit checks; LIMIT_ANY equals 1 | 2 | 4,
     * but every comparison here is exact equality, so a code such as 3 matches none of them.
     */
    private static final int LIMIT_NO = 1;
    private static final int LIMIT_POT = 2;
    private static final int LIMIT_FIXED = 4;
    private static final int LIMIT_ANY = 7;

    /**
     * Returns a string resource id, not text; the hi-lo flag only changes the result for codes 10
     * and 12. Only codes 1, 10, 12, 15 and 100 have a title, and any other code throws, including
     * 14, which isOmaha6 recognises, so a new variant needs a case here.
     */
    public static int getPlayNowVariantTitle(int gameType, boolean isHiLo) {
        switch (gameType) {
            case 10:
                return isHiLo ? R.string.omaha_hi_lo : R.string.omaha;
            case 12:
                return isHiLo ? R.string.omaha5_hi_lo : R.string.omaha5;
            case 15:
                return R.string.tri_omaha;
            case 1:
                return R.string.hold_em;
            case 100:
                return R.string.mix_table;
            default:
                throw new IllegalStateException("Must add title for new variant!");
        }
    }

    public static String getLimitTitle(Context context, int limitType) {
        switch (limitType) {
            case LIMIT_NO:
                return context.getResources().getString(R.string.nl);
            case LIMIT_POT:
                return context.getResources().getString(R.string.pl);
            case LIMIT_ANY:
                return context.getResources().getString(R.string.al);
            case LIMIT_FIXED:
                return context.getResources().getString(R.string.fl);
        }
        // An unknown limit code gives an empty string rather than an exception.
        return "";
    }

    public static boolean isLimitNoLimit(int limitType) {
        return limitType == LIMIT_NO;
    }

    public static boolean isLimitPot(int limitType) {
        return limitType == LIMIT_POT;
    }

    public static String getSpeedTitle(Context context, boolean isFast) {
        if (isFast) {
            return context.getResources().getString(R.string.fast);
        }
        return context.getResources().getString(R.string.normal);
    }

    public static boolean isLimitFixed(int limitType) {
        return limitType == LIMIT_FIXED;
    }

    public static boolean isOmaha6(int gameType) {
        return gameType == 14;
    }

    public static boolean isOmaha5(int gameType) {
        return gameType == 12;
    }

    public static boolean isOmahaOrOmaha5(int gameType) {
        return isOmaha(gameType) || isOmaha5(gameType);
    }

    public static boolean isOmaha(int gameType) {
        return gameType == 10;
    }

    public static boolean isAnyRockGame(int gameType) {
        return gameType == 2;
    }

    /**
     * Delegates to isAnyRockGame, so both accept only code 2.
     */
    public static boolean isHoldemRock(int gameType) {
        return isAnyRockGame(gameType);
    }

    public static boolean isHoldemCap(int gameType) {
        return gameType == 3;
    }

    /**
     * Code 3 is the one isHoldemCap accepts; 16, 22, 23 and 27 are also in the shouldSortCards
     * set.
     */
    public static boolean isAnyCapGame(int gameType) {
        return gameType == 3 || gameType == 27 || gameType == 23 || gameType == 22 || gameType == 16;
    }

    public static boolean isHoldem(int gameType) {
        return gameType == 1;
    }

    private static boolean isMix(int gameType) {
        return gameType == 100;
    }

    public static boolean shouldSortCards(int gameType) {
        return gameType == 10 || gameType == 12 || gameType == 13 || gameType == 14 ||
                gameType == 24 || gameType == 16 || gameType == 15 || gameType == 11 ||
                gameType == 22 || gameType == 23 || gameType == 27;
    }

    /**
     * Same codes, 20 and 21, as isAny7CardStud.
     */
    public static boolean shouldNotUseSideCards(int gameType) {
        return gameType == 20 || gameType == 21;
    }

    /**
     * A tournament id of 0, a null list or an empty list gives false without looping; otherwise
     * the first ticket whose id equals the tournament id gives true.
     */
    public static boolean hasTicketForTournament(int tournamentId, List<Ticket> ticketList) {
        if (tournamentId != 0 && ticketList != null && !ticketList.isEmpty()) {
            for (Ticket ticket : ticketList) {
                if (ticket.getId() == tournamentId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True for codes 1, 2 and 3 through isAnyHoldem and for 10 through isOmaha.
     */
    public static boolean getShouldEnlargeCards(int gameType) {
        return isAnyHoldem(gameType) || isOmaha(gameType);
    }

    private static boolean isAnyHoldem(int gameType) {
        return isHoldem(gameType) || isHoldemRock(gameType) || isHoldemCap(gameType);
    }

    /**
     * Reads the variant from the table data rather than taking a game type, and tests it against
     * four fixed codes.
     */
    public static boolean shouldShowGameRoundName(TableData tableData) {
        return tableData.getVariant() == 17 || tableData.getVariant() == 26 || tableData.getVariant() == 18 || tableData.getVariant() == 19;
    }

    /**
     * True only when the given table is not the active one, the player there is not at the
     * cashier, the profile preference for jumping to tables is on, and any active table is neither
     * waiting on the player's turn, replaying a hand nor in showdown. A null active table passes
     * those three tests, so the final hasActiveTable check decides that case. tableData and
     * pokerData themselves are dereferenced and must not be null.
     */
    public static boolean shouldJumpToReBuy(final TableData tableData, final PokerData pokerData) {
        final TableData activeTable = pokerData.getActiveTable();
        return tableData.getTableInformation().getId() != pokerData.getActiveTableId() &&
                !isPlayerBuyingChips(tableData.getMyData()) &&
                pokerData.getMemberProfilePreferences().isJumpToTable() &&
                (activeTable == null || !activeTable.getPlayerTurnChangeData().isMyTurn()) &&
                (activeTable == null || !activeTable.isHandReplay()) &&
                (activeTable == null || activeTable.getTableInformation().getStatus() != GameStatus.SHOWDOWN.getValue()) &&
                pokerData.hasActiveTable();
    }

    /**
     * A null player record counts as not buying, so a table without the player's data does not
     * block the jump.
     */
    private static boolean isPlayerBuyingChips(PlayerData playerData) {
        return playerData != null && playerData.getStatus() == PlayerStatus.CASHIER.getValue();
    }

    /**
     * Any color outside 1..6 falls back to the platform white colour; context is not used.
     */
    public static int getLobbyColorId(final int color, Context context) {
        switch (color) {
            case 1:
                return R.color.lobby_item_color_1;
            case 2:
                return R.color.lobby_item_color_2;
            case 3:
                return R.color.lobby_item_color_3;
            case 4:
                return R.color.lobby_item_color_4;
            case 5:
                return R.color.lobby_item_color_5;
            case 6:
                return R.color.lobby_item_color_6;
            default:
                return android.R.color.white;
        }
    }

    public static boolean isAny7CardStud(int variant) {
        return variant == 20 || variant == 21;
    }
}
