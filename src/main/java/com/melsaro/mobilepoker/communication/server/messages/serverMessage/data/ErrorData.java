/*
 * Holds an error notice with its code, detail values and text. Unlike most message types here, it
 * has setters for the code and text, so an instance can be filled without any JSON.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * An error reported by the server (an ErrorType value), or made by the client for its own errors
 * and notices. Value2, Value3 and IdTournament carry details of some errors.
 */
public class ErrorData implements Serializable {

    @JsonProperty("ErrorCode")
    private int errorCode;
    /**
     * Some messages carry the error code here instead of in ErrorCode.
     */
    @JsonProperty("Value")
    private double value;
    /**
     * Value2, Value3 and IdTournament stay 0 when the error carries no such detail.
     */
    @JsonProperty("Value2")
    private int value2;
    @JsonProperty("Value3")
    private int value3;
    @JsonProperty("IdTournament")
    private int idTournament;
    @JsonProperty("ErrorText")
    private String errorText;

    public static ErrorData getInstance(ServerMessageData data) {
        return data.convert(ErrorData.class);
    }

    /**
     * ErrorCode when it is set, otherwise the code carried in Value.
     */
    public int getErrorCode() {
        // A code of 0 counts as unset, so Value is used instead; Value is a double and the cast
        // drops the fraction. For example, ErrorCode 0 with Value 12.0 gives 12, while ErrorCode 5
        // gives 5 whatever Value holds.
        return errorCode != 0 ? errorCode : (int) value;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
