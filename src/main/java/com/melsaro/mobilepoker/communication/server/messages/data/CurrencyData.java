/*
 * Describes one currency as read from JSON and formats amounts in it for display.
 * getUserFriendlyValue divides a stored amount by multiplier, picks a decimal pattern and adds the
 * symbol, while getValueFromUserFriendly scales back. Tournament amounts skip that scaling and the
 * symbol. The three-argument overload can instead show amounts in big blinds when table settings
 * ask for it. The flags for tournament mode, hiding the symbol and shortening numbers are set
 * locally, not read from JSON.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.io.Serializable;
import java.util.Locale;

public class CurrencyData implements Serializable {
    public static final String BB_SYMBOL = " BB";
    public static final int INVALID_CURRENCY = -2;
    public static final int ALL_CURRENCIES = -1;
    public static final int VIRTUAL_CURRENCY_ID = 255;
    public static final String CURRENCY_ICON_PREFIX = "currency_";
    /**
     * Set through setTournament, not JSON. It picks ring or tournament handling in the
     * WitRespectToTournament methods and in getValueFromUserFriendly.
     */
    private boolean isTournament;

    @JsonProperty("Id")
    private int id;
    @JsonProperty("Code")
    private String code;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Symbol")
    private String symbol;
    @JsonProperty("SymbolAfter")
    private boolean addSymbolAfterValue;

    @JsonProperty("Multiplier")
    private int multiplier = 1;

    @JsonProperty("NbDecimalVisible")
    private int numOfDecimal;

    private boolean shouldHideRealCurrency;

    @JsonProperty("Iso")
    private String iso;

    @JsonProperty("DepositMax")
    private double depositMax;

    @JsonProperty("WithdrawMax")
    private double withdrawMax;

    @JsonProperty("DepositMin")
    private double depositMin;

    @JsonProperty("WithdrawMin")
    private double withdrawMin;

    @JsonProperty("IsVisibleToClient")
    private boolean visibleToClient;

    private boolean globalShortenNumberEnabled;

    public CurrencyData() {
    }

    /**
     * Copies every field, including the locally set flags that Jackson never fills.
     */
    public CurrencyData(CurrencyData currency) {
        id = currency.id;
        code = currency.code;
        name = currency.name;
        symbol = currency.symbol;
        addSymbolAfterValue = currency.addSymbolAfterValue;
        multiplier = currency.multiplier;
        numOfDecimal = currency.numOfDecimal;
        iso = currency.iso;
        isTournament = currency.isTournament;
        shouldHideRealCurrency = currency.shouldHideRealCurrency;
        depositMax = currency.depositMax;
        withdrawMax = currency.withdrawMax;
        depositMin = currency.depositMin;
        withdrawMin = currency.withdrawMin;
        visibleToClient = currency.visibleToClient;
        globalShortenNumberEnabled = currency.globalShortenNumberEnabled;
    }

    public void setTournament(boolean tournament) {
        isTournament = tournament;
    }

    public boolean shouldShortenNumbers() {
        return globalShortenNumberEnabled;
    }

    public void setGlobalShortenNumberEnabled(boolean globalShortenNumberEnabled) {
        this.globalShortenNumberEnabled = globalShortenNumberEnabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setAddSymbolAfterValue(boolean addSymbolAfterValue) {
        this.addSymbolAfterValue = addSymbolAfterValue;
    }

    public double getWithdrawMin() {
        return withdrawMin;
    }

    public void setWithdrawMin(double withdrawMin) {
        this.withdrawMin = withdrawMin;
    }

    public double getWithdrawMax() {
        return withdrawMax;
    }

    public void setWithdrawMax(double withdrawMax) {
        this.withdrawMax = withdrawMax;
    }

    public double getDepositMin() {
        return depositMin;
    }

    public void setDepositMin(double depositMin) {
        this.depositMin = depositMin;
    }

    public double getDepositMax() {
        return depositMax;
    }

    public void setDepositMax(double depositMax) {
        this.depositMax = depositMax;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setNumOfDecimal(int numOfDecimal) {
        this.numOfDecimal = numOfDecimal;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public boolean isVisibleToClient() {
        return visibleToClient;
    }

    public void setShouldHideRealCurrency(boolean should) {
        shouldHideRealCurrency = should;
    }

    public String getUserFriendlyValueWitRespectToTournament(double value, long smallBlind, Context context) {
        TableSettingsPreferenceStorage tableSettings = new TableSettingsPreferenceStorage(context);

        // Shows the amount in big blinds when the user enabled that for this table kind. Example:
        // value 400 with smallBlind 100 divides by 200, giving "2 BB".
        if (isTournament && tableSettings.getBBsTournamentStatus() || !isTournament && tableSettings.getBBsRingStatus()) {
            // The division is done in double, so a smallBlind of 0 gives Infinity or NaN instead
            // of throwing. Shortening is forced on here, whatever globalShortenNumberEnabled
            // holds.
            return FormattingUtil.getFormattedValue(value / (smallBlind * 2L), true) + BB_SYMBOL;
        }
        return getUserFriendlyValueWitRespectToTournament(value);
    }

    public String getUserFriendlyValueWitRespectToTournament(double value) {
        // Tournament amounts are neither divided by multiplier nor given a symbol.
        return isTournament ? FormattingUtil.getFormattedValue(value, globalShortenNumberEnabled)
                : getUserFriendlyValue(value, globalShortenNumberEnabled);
    }

    public String getRealValue(double value) {
        // Uses Java's double-to-string form, so with symbol "$" placed first, 12.5 gives "$12.5"
        // and 100 gives "$100.0". No multiplier is applied.
        return !shouldHideRealCurrency ? (addSymbolAfterValue ? value + symbol : symbol + value) : String.valueOf(value);
    }

    public String getUserFriendlyValue(double value) {
        // Passing true leaves globalShortenNumberEnabled alone in deciding whether numbers are
        // shortened.
        return getUserFriendlyValue(value, true);
    }

    private String getUserFriendlyValue(double value, boolean useUnitMultiplier) {
        boolean globalShortenNumberEnabled = shouldShortenNumbers() && useUnitMultiplier;

        String formattedValue;
        String formatter;
        // Whole multiples of multiplier get "#.#"; other amounts get one '#' per visible decimal.
        // Example: with multiplier 100 and numOfDecimal 2, value 1250 leaves 50, so "#.##" is
        // applied to 12.5, while 1200 gets "#.#" applied to 12.0.
        if (value % multiplier == 0) {
            formatter = "#.#";
        } else if (numOfDecimal > 0) {
            // new char[n] holds n NUL characters, and each is replaced by '#', so numOfDecimal 3
            // yields "#.###".
            formatter = "#." + new String(new char[numOfDecimal]).replace("\0", "#");
        } else {
            formatter = "#";
        }

        formattedValue = FormattingUtil.getFormattedValue(formatter, value / multiplier, globalShortenNumberEnabled);

        // Symbol placement follows SymbolAfter from the JSON. When shouldHideRealCurrency is set,
        // only the number is returned.
        if (!shouldHideRealCurrency) {
            if (addSymbolAfterValue) {
                formattedValue = String.format(Locale.getDefault(), "%s%s", formattedValue, symbol);
            } else {
                formattedValue = String.format(Locale.getDefault(), "%s%s", symbol, formattedValue);
            }
        }

        return formattedValue;
    }

    public long getValueFromUserFriendly(double value) {
        // Inverse of the display scaling: ring amounts are multiplied back and tournament amounts
        // are kept as they are. Ring amounts are rounded to the nearest minor unit; the cast truncates
        // any tournament fraction.
        return !isTournament ? Math.round(value * multiplier) : (long) value;
    }

    public String getStakeTitle(double stake) {
        // Shows the stake and twice the stake, each scaled and given its symbol by
        // getUserFriendlyValue whatever isTournament holds; e.g. 50 shows the formats of 50 and
        // 100.
        return getUserFriendlyValue(stake) + " / " + getUserFriendlyValue(stake * 2);
    }

    @Override
    public String toString() {
        return getName();
    }

    public static String removeBigBlindSymbolFromEnd(String input) {
        // Removes every occurrence of " BB", not only a trailing one, and turns null into an empty
        // string.
        return input != null && input.contains(BB_SYMBOL) ? input.replace(BB_SYMBOL, "") : input != null ? input : "";
    }

    public boolean isInvalid() {
        // True only for the INVALID_CURRENCY id of -2; ALL_CURRENCIES (-1) is not treated as
        // invalid here.
        return id == INVALID_CURRENCY;
    }

    public static boolean isVirtualCurrency(int id) {
        return id == VIRTUAL_CURRENCY_ID;
    }
}
