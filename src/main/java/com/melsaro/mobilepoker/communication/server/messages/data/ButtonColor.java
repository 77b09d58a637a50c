/*
 * Holds a button's start, end and text colors. Each is either a color string read from JSON or an
 * int set locally; a non-empty string always wins and is parsed once, then cached in the matching
 * server field.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ButtonColor {
    @JsonProperty("start")
    private String start;
    private int startColor;
    private int serverStartColor;

    @JsonProperty("end")
    private String end;
    private int endColor;
    private int serverEndColor;

    @JsonProperty("text")
    private String text;
    private int textColor;
    private int serverTextColor;

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getStart() {
        if (TextUtils.isEmpty(start)) {
            return startColor;
        }

        // Parsing uses Color.parseColor, which throws IllegalArgumentException for an unrecognized
        // string. A parsed result of 0 looks the same as "not yet parsed", so such a color is
        // parsed again on every call; the same holds in getEnd and getText.
        return serverStartColor != 0 ? serverStartColor : (serverStartColor = Color.parseColor(start));
    }

    public int getEnd() {
        if (TextUtils.isEmpty(end)) {
            return endColor;
        }

        return serverEndColor != 0 ? serverEndColor : (serverEndColor = Color.parseColor(end));
    }

    public int getText() {
        if (TextUtils.isEmpty(text)) {
            return textColor;
        }

        return serverTextColor != 0 ? serverTextColor : (serverTextColor = Color.parseColor(text));
    }
}
