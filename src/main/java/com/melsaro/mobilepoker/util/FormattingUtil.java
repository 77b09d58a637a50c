/*
 * Formats amounts with a US-symbol DecimalFormat, and can shorten them with B, M or K suffixes. It
 * also parses shown amounts back to numbers using the same suffix table. It also builds English
 * ordinal numbers. The suffix and scale arrays are parallel and shared by formatting and parsing.
 */
package com.melsaro.mobilepoker.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as shown to the player ("1,250", or shortened "1.25K", "3M", "2B") and back.
 */
public class FormattingUtil {

    /**
     * Up to two decimals, with no trailing zeros and grouping by thousands: 1250.5 becomes
     * "1,250.5" and 3 becomes "3".
     */
    private static final String DEFAULT_PATTERN = "#,##0.##";
    /**
     * SUFFIXES[i] pairs with SCALES[i], largest first; both loops rely on that order.
     */
    private static final String[] SUFFIXES = {"B", "M", "K"};
    private static final double[] SCALES = {1_000_000_000d, 1_000_000d, 1_000d};

    private FormattingUtil() {
    }

    public static String getFormattedValue(double value) {
        return getFormattedValue(DEFAULT_PATTERN, value, false);
    }

    public static String getFormattedValue(double value, boolean shortenNumbers) {
        return getFormattedValue(DEFAULT_PATTERN, value, shortenNumbers);
    }

    /**
     * With shortenNumbers, thousands and up are divided down and get a K, M or B suffix.
     */
    public static String getFormattedValue(String pattern, double value, boolean shortenNumbers) {
        // Locale.US fixes the symbols to a comma for grouping and a point for decimals, whatever
        // the device's language.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        if (shortenNumbers) {
            // Scales are tried largest first, so the biggest fitting unit wins: 2,500,000 gives
            // "2.5M", not "2500K".
            for (int i = 0; i < SCALES.length; i++) {
                // The absolute value lets negatives shorten too: -1500 gives "-1.5K". A shortened
                // value uses "#.##" and ignores the pattern passed in.
                if (Math.abs(value) >= SCALES[i]) {
                    return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
                            .format(value / SCALES[i]) + SUFFIXES[i];
                }
            }
        }
        // Below 1000, or without shortening, the pattern decides the text: 999 gives "999".
        return format.format(value);
    }

    /**
     * The number in a shown amount: symbols and separators are dropped and a K, M or B suffix
     * multiplies it; 0 when the text holds no number.
     */
    public static Double getValueFromString(String text) {
        String upper = text.trim().toUpperCase(Locale.US);
        double scale = 1;
        for (int i = 0; i < SUFFIXES.length; i++) {
            // Only the first suffix found sets the scale, and a string ends with at most one of
            // them.
            if (upper.endsWith(SUFFIXES[i])) {
                scale = SCALES[i];
                break;
            }
        }
        // Everything except digits, points and minus signs is removed: "$1,250" leaves "1250", and
        // "1.25K" leaves "1.25" with a scale of 1000, giving 1250.
        String digits = upper.replaceAll("[^0-9.\\-]", "");
        try {
            return Double.parseDouble(digits) * scale;
        } catch (NumberFormatException e) {
            // Text with no digits leaves an empty string, which fails to parse and yields 0.
            return 0d;
        }
    }

    /**
     * 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th, 21st ...
     */
    public static String formatOrderNumber(int number) {
        // The teens are checked first: 112 has last two digits 12 and gives "112th", while 21
        // falls to the switch and gives "21st".
        int lastTwo = number % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return number + "th";
        }
        switch (number % 10) {
            case 1:
                return number + "st";
            case 2:
                return number + "nd";
            case 3:
                return number + "rd";
            default:
                return number + "th";
        }
    }
}
