/*
 * Groups the game variants offered for filtering into Hold'em, Omaha and other-game lists, each
 * read from its own JSON key. Setters store the list reference they are given, and getters return
 * that same reference. A key absent from the JSON leaves its list null, so callers must handle
 * null as well as empty.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class GameFilters implements Serializable {

    @JsonProperty("HoldemFilter")
    private List<GameVariant> holdemVariants;

    @JsonProperty("OmahaFilter")
    private List<GameVariant> omahaVariants;

    @JsonProperty("OtherGameFilter")
    private List<GameVariant> otherGameFilter;

    public List<GameVariant> getHoldemVariants() {
        return holdemVariants;
    }

    public void setHoldemVariants(List<GameVariant> holdemVariants) {
        this.holdemVariants = holdemVariants;
    }

    public List<GameVariant> getOmahaVariants() {
        return omahaVariants;
    }

    public void setOmahaVariants(List<GameVariant> omahaVariants) {
        this.omahaVariants = omahaVariants;
    }

    public List<GameVariant> getOtherGameFilter() {
        return otherGameFilter;
    }

    public void setOtherGameFilter(List<GameVariant> otherGameFilter) {
        this.otherGameFilter = otherGameFilter;
    }
}
