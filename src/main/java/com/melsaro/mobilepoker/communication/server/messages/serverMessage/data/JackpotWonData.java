/*
 * Holds a jackpot win with its winners and display length, converted from a ServerMessageData by
 * getInstance, and records when it was built so the animation can be timed locally. The display
 * ends at the received time plus DisplayAnimationTime seconds; for example, arrival at 10,000 ms
 * with DisplayAnimationTime 5 ends at 15,000 ms.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.JackpotWinnerData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

/**
 * A jackpot was won at a table (code 160). The win is shown for DisplayAnimationTime seconds from
 * the moment the message arrived.
 */
public class JackpotWonData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("DisplayAnimationTime")
    private int displayAnimationTime;
    @JsonProperty("JackpotWinners")
    private List<JackpotWinnerData> jackpotWinners;
    /**
     * Stamped when the object is built during deserialization, so it records the local arrival
     * time.
     */
    private final long jackpotReceivedTimeInMillis = System.currentTimeMillis();

    public static JackpotWonData getInstance(ServerMessageData data) {
        return data.convert(JackpotWonData.class);
    }

    public int getTableId() {
        return tableId;
    }

    public int getDisplayAnimationTime() {
        return displayAnimationTime;
    }

    public List<JackpotWinnerData> getJackpotWinners() {
        return jackpotWinners;
    }

    /**
     * Local device time, so compare it only with System.currentTimeMillis, not with server
     * timestamps.
     */
    public long getJackpotReceivedTimeInMillis() {
        return jackpotReceivedTimeInMillis;
    }
}
