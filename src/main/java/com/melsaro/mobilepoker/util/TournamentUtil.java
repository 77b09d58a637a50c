/*
 * Static helpers for tournament screens: formatting and parsing dates, turning a millisecond
 * difference into countdown text, building buy-in labels through CurrencyData, and deciding rebuy
 * eligibility from TournamentSummaries and the player's data. parseDate tries three ISO-like
 * patterns in turn, each read as GMT, and returns the first that parses. The two printDifference
 * methods share the same day, hour, minute and second breakdown and the private addZeroIfNeeded
 * padding. A new SimpleDateFormat is built on every call, so no formatter instance is shared
 * between calls.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.content.res.Resources;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TournamentUtil {

    /**
     * Used only by minutesToMilliseconds; the countdown methods use literal millisecond divisors
     * instead.
     */
    private static final int SECONDS_IN_MINUTE = 60;
    private static final int MILLISECONDS_IN_SECOND = 1000;

    /**
     * No time zone is set, so the text is in the device's default zone.
     */
    public static String millisToDateTime(long milliseconds_date_time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date(milliseconds_date_time));
    }

    public static String dateToLobbyString(Date date) {
        // No locale or zone is set, so month names and clock follow device defaults; null gives an
        // empty string.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd' @ 'HH:mm a");
        return date == null ? "" : formatter.format(date);
    }

    public static String dateToString(Date date) {
        // Output is GMT with no zone suffix, the same shape parseDateWithoutZone reads as GMT, so
        // a value written here parses back to the same instant.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }

    /**
     * Null gives null. Parse failures are swallowed, so text matching none of the three patterns
     * ends as null; a value with fractional seconds before the Z fails this first pattern at the
     * dot and is then read by parseDateWithMillis.
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        Date dateValue;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateValue = null;
        try {
            dateValue = dateFormatter.parse(date);
        } catch (ParseException ignored) {
        }

        if (dateValue == null) {
            dateValue = parseDateWithMillis(date);
        }
        if (dateValue == null) {
            // parse(String) ignores text after a match, so this last pattern also accepts strings
            // with extra trailing characters, which are dropped.
            dateValue = parseDateWithoutZone(date);
        }
        return dateValue;
    }

    /**
     * Returns null instead of throwing when the text does not match.
     */
    public static Date parseDateWithMillis(String date) {
        Date dateValue;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateValue = null;
        try {
            dateValue = dateFormatter.parse(date);
        } catch (ParseException ignored) {
        }
        return dateValue;
    }

    public static Date parseDateWithoutZone(String date) {
        Date dateValue;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateValue = null;
        try {
            dateValue = dateFormatter.parse(date);
        } catch (ParseException ignored) {
        }
        return dateValue;
    }

    /**
     * Either date null gives 0; a start before now gives a negative result.
     */
    public static long getTimeDifference(Date now, Date startTime) {
        if (startTime == null || now == null) {
            return 0;
        }

        // The result is in milliseconds, the unit both printDifference methods take.
        return startTime.getTime() - now.getTime();
    }

    /**
     * E.g. 5 minutes gives 5 * 60 * 1000 = 300000.
     */
    public static long minutesToMilliseconds(long minutes) {
        return minutes * SECONDS_IN_MINUTE * MILLISECONDS_IN_SECOND;
    }

    /**
     * Splits the difference into days, hours, minutes and seconds by integer division and
     * remainder, dropping leftover milliseconds. Days use a plural resource and hours appear only
     * when positive; minutes and seconds always appear, padded to two digits. E.g. 90061000 ms is
     * 1 day plus 3661000 ms, giving the days text, a space, then 01:01:01; 61000 ms gives 01:01.
     */
    public static String printDifferenceForLobby(long difference, Resources resources) {
        StringBuilder sb = new StringBuilder();

        long elapsedDays = difference / (24 * 60 * 60 * 1000);
        long remainder = difference % (24 * 60 * 60 * 1000);

        if (elapsedDays > 0) {
            sb.append(resources.getQuantityString(R.plurals.lobby_timer_days, (int) elapsedDays, (int) elapsedDays));
            sb.append(" ");
        }

        long elapsedHours = remainder / (60 * 60 * 1000);
        remainder = remainder % (60 * 60 * 1000);

        if (elapsedHours > 0) {
            sb.append(addZeroIfNeeded(elapsedHours));
            sb.append(elapsedHours);
            sb.append(":");
        }

        long elapsedMinutes = remainder / (60 * 1000);
        remainder = remainder % (60 * 1000);

        sb.append(addZeroIfNeeded(elapsedMinutes)).append(elapsedMinutes);
        sb.append(":");

        long elapsedSeconds = remainder / (1000);

        sb.append(addZeroIfNeeded(elapsedSeconds)).append(elapsedSeconds);
        return sb.toString();
    }

    /**
     * Same breakdown as printDifferenceForLobby, but days are a bare number, parts are joined by "
     * : ", and withLetters adds D, H, M or S after each part. E.g. 3661000 ms with letters gives
     * 01H : 01M : 01S, since zero days are omitted.
     */
    public static String printDifference(long difference, boolean withLetters) {
        StringBuilder sb = new StringBuilder();

        long elapsedDays = difference / (24 * 60 * 60 * 1000);
        long remainder = difference % (24 * 60 * 60 * 1000);

        if (elapsedDays > 0) {
            sb.append(elapsedDays);
            if (withLetters) {
                sb.append("D");
            }
            sb.append(" : ");
        }

        long elapsedHours = remainder / (60 * 60 * 1000);
        remainder = remainder % (60 * 60 * 1000);

        if (elapsedHours > 0) {
            sb.append(addZeroIfNeeded(elapsedHours));
            sb.append(elapsedHours);
            if (withLetters) {
                sb.append("H");
            }
            sb.append(" : ");
        }

        long elapsedMinutes = remainder / (60 * 1000);
        remainder = remainder % (60 * 1000);

        sb.append(addZeroIfNeeded(elapsedMinutes)).append(elapsedMinutes);
        if (withLetters) {
            sb.append("M");
        }
        sb.append(" : ");

        long elapsedSeconds = remainder / (1000);

        sb.append(addZeroIfNeeded(elapsedSeconds)).append(elapsedSeconds);
        if (withLetters) {
            sb.append("S");
        }
        return sb.toString();
    }

    /**
     * Returns only the prefix; callers append the value after it, so 7 becomes "0" followed by
     * "7".
     */
    private static String addZeroIfNeeded(long value) {
        return value < 10 ? "0" : "";
    }

    /**
     * An entry fee of zero or less always shows freeroll; otherwise a free first buy-in wins over
     * ticket only, and only then is the amount shown.
     */
    public static String getFormattedBuyInTitle(Context context, CurrencyData currencyData, boolean isShowFee, int entryFee, boolean isTicketOnly, boolean isFirstBuyInFree, double houseFeePercentage) {
        if (entryFee > 0) {
            if (isFirstBuyInFree) {
                return context.getString(R.string.first_buyin_free);
            } else if (isTicketOnly) {
                return context.getString(R.string.ticket_only);
            } else {
                return getBuyInTitle(currencyData, isShowFee, entryFee, houseFeePercentage);
            }
        }
        return context.getString(R.string.freeroll);
    }

    /**
     * Passes false for isShowFee.
     */
    public static String getBuyInTitle(CurrencyData currencyData, int entryFee, double houseFeePercentage) {
        return getBuyInTitle(currencyData, false, entryFee, houseFeePercentage);
    }

    /**
     * The fee part is entryFee multiplied by houseFeePercentage, so the value is used as a
     * fraction: entry 100 with 0.1 shows the formatted 100, " + ", then the formatted 10.0.
     */
    public static String getBuyInTitle(CurrencyData currencyData, boolean isShowFee, int entryFee, double houseFeePercentage) {
        double buyIn = entryFee;
        return currencyData.getUserFriendlyValue(buyIn) + " + " + currencyData.getUserFriendlyValue(buyIn * houseFeePercentage);
    }

    /*
        A rebuy needs rebuys left below ReBuyNbLimit and a stack not bigger than the threshold
        (raised by the startup chips when double rebuy is on).
     */
    public static boolean canRebuy(TournamentSummaries tournamentSummary, long playerChips, PlayerData myData) {
        // Without player data there is no rebuy count to check, so the answer is false.
        if (myData == null) {
            return false;
        }
        // E.g. threshold 1000 and startup chips 2000 with double rebuy on gives 3000; a stack of
        // 3000 qualifies, 3001 does not.
        int rebuyThreshold = tournamentSummary.isDoubleRebuy() ? tournamentSummary.getReBuyThreshold() + tournamentSummary.getTournamentStartupChips() : tournamentSummary.getReBuyThreshold();
        return tournamentSummary.getReBuyNbLimit() - myData.getNbRebuy() > 0 && rebuyThreshold >= playerChips;
    }

    public static boolean isAbleToTakeDoubleReBuy(TournamentSummaries tournamentSummary, long playerBalance, long playerChips) {
        // The rebuy threshold is compared against the player's chips here; a threshold of 0 allows
        // only a player with no chips left.
        int doubleRebuyThreshold = tournamentSummary.getReBuyThreshold();
        // Also needs a balance of at least twice the rebuy fee, e.g. fee 50 needs 100 or more;
        // unlike canRebuy, a nonzero threshold must be strictly above the chips.
        return isDoubleReBuyEnabled(tournamentSummary)
                && ((doubleRebuyThreshold != 0 && doubleRebuyThreshold > playerChips) || (doubleRebuyThreshold == 0 && playerChips == 0))
                && playerBalance >= tournamentSummary.getRebuyFee() * 2L;
    }

    /**
     * This flag is the first condition isAbleToTakeDoubleReBuy checks, and canRebuy reads the same
     * flag directly.
     */
    public static boolean isDoubleReBuyEnabled(final TournamentSummaries tournamentSummary) {
        return tournamentSummary.isDoubleRebuy();
    }
}
