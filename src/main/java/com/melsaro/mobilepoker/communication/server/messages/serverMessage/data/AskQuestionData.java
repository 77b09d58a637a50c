/*
 * Holds one question pushed by the server, filled by Jackson from JSON keys such as "Text",
 * "Callback" and "Timeout". It also records the local time the object was built, so elapsed
 * waiting time can be measured against the timeout. Two raw wire values are turned into enums only
 * when read. The question type integer maps to TEXT_DIALOG or YES_NO_DIALOG. The display-mode
 * string is matched case-insensitively, with DEFAULT for anything unknown. All fields have getters
 * only, so after parsing the object is read-only.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AskQuestionData implements Serializable {
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("Text")
    private String text;
    @JsonProperty("Callback")
    private int answerId;
    @JsonProperty("Timeout")
    private int timeForAnswer;
    /**
     * Stamped by the field initializer when the object is constructed, which during parsing is the
     * moment the message is read. It has no JSON key mapped to it.
     */
    private final long questionReceivedTimeInMillis = System.currentTimeMillis();
    @JsonProperty("YesText")
    private String yesText;
    @JsonProperty("NoText")
    private String noText;
    /**
     * Defaults to TEXT_DIALOG's value (1) when the JSON omits "QuestionType".
     */
    @JsonProperty("QuestionType")
    private int questionType = QuestionType.TEXT_DIALOG.value;
    @JsonProperty("DisplayMode")
    private String displayMode;
    @JsonProperty("IdTournament")
    private int tournamentId;

    /**
     * The empty constructor lets Jackson create the instance before filling its fields.
     */
    public AskQuestionData() {
    }

    public QuestionType getQuestionType() {
        // Only the exact value 1 yields TEXT_DIALOG. Every other number, whether 2, 0 or any
        // unexpected code, yields YES_NO_DIALOG.
        return (this.questionType == QuestionType.TEXT_DIALOG.getValue() ? QuestionType.TEXT_DIALOG : QuestionType.YES_NO_DIALOG);
    }

    public int getTableId() {
        return tableId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getText() {
        return text;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getTimeForAnswer() {
        return timeForAnswer;
    }

    public String getYesText() {
        return yesText;
    }

    public String getNoText() {
        return noText;
    }

    public DisplayMode getDisplayMode() {
        return DisplayMode.getByValue(this.displayMode);
    }

    public long getQuestionReceivedTimeInMillis() {
        return questionReceivedTimeInMillis;
    }

    public enum QuestionType {
        TEXT_DIALOG(1),
        YES_NO_DIALOG(2);

        private final int value;

        QuestionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DisplayMode {
        GAME_COMMANDS("GameCommands"),
        DEFAULT("Default");

        private final String value;

        DisplayMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Compares ignoring case, so "gamecommands" gives GAME_COMMANDS. A null or unrecognised
         * string matches nothing, because equalsIgnoreCase(null) is false, and falls through to
         * DEFAULT.
         */
        public static DisplayMode getByValue(String value) {
            for (DisplayMode displayMode : values()) {
                if (displayMode.getValue().equalsIgnoreCase(value)) {
                    return displayMode;
                }
            }

            return DisplayMode.DEFAULT;
        }
    }
}
