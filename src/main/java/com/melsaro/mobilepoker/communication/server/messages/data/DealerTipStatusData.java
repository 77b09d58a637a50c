/*
 * Jackson-mapped dealer status for one table, built from a server message through getInstance. It
 * names its table so it can be matched to the one that is open.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The table's dealer picture and what tipping the dealer costs.
 */
public class DealerTipStatusData implements Serializable {
    @JsonProperty("IdTable")
    private int idTable;
    @JsonProperty("ImageUrl")
    private String imageUrl;
    /**
     * Two separate prices, held as longs: one to upgrade the tip and one to change it.
     */
    @JsonProperty("UpgradeDealerTipAmount")
    private long upgradeDealerTipAmount;
    @JsonProperty("ChangeDealerTipAmount")
    private long changeDealerTipAmount;

    /**
     * Converts the generic message data onto this class.
     */
    public static DealerTipStatusData getInstance(ServerMessageData data) {
        return data.convert(DealerTipStatusData.class);
    }

    public int getIdTable() {
        return idTable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getUpgradeDealerTipAmount() {
        return upgradeDealerTipAmount;
    }

    public long getChangeDealerTipAmount() {
        return changeDealerTipAmount;
    }
}
