/*
 * Tournament details filled by Jackson, with setters on most fields so a stored instance can be
 * updated in place. The counters and the prize pool are plain totals, while playerDatas and
 * prizesDatas hold nested objects. Each Players entry carries one player's chips, rebuys, bounties
 * and final place. nbRebuyUsed has no setter, unlike the other totals.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a tournament: its players and prizes, and the totals of registrations, rebuys and
 * add-ons.
 */
public class TournamentInformationData implements Serializable {
    @JsonProperty("IdTournament")
    private int idTournament;
    /**
     * The full registration count, kept apart from the size of playerDatas, which may hold only
     * some of the players.
     */
    @JsonProperty("NbPlayerRegistered")
    private int nbPlayerRegistered;
    @JsonProperty("NbRebuyUsed")
    private int nbRebuyUsed;
    @JsonProperty("NbAddonUsed")
    private int nbAddonUsed;
    /**
     * The whole prize pool as a long. prizesDatas gives its split by position, and each
     * PrizesChipsData there holds a percentage and an amount.
     */
    @JsonProperty("TotalPrizePool")
    private long totalPrizePool;
    /**
     * May hold only the players that changed; see getNbPlayerRegistered for the full count.
     */
    @JsonProperty("PlayerDatas")
    private List<Players> playerDatas;
    /**
     * One PrizesData per paid position, or null when the JSON leaves the entry out.
     */
    @JsonProperty("PrizesDatas")
    private List<PrizesData> prizesDatas;

    public int getIdTournament() {
        return idTournament;
    }

    public void setIdTournament(int idTournament) {
        this.idTournament = idTournament;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public void setNbPlayerRegistered(int nbPlayerRegistered) {
        this.nbPlayerRegistered = nbPlayerRegistered;
    }

    public int getNbRebuyUsed() {
        return nbRebuyUsed;
    }

    public int getNbAddonUsed() {
        return nbAddonUsed;
    }

    public void setNbAddonUsed(int nbAddonUsed) {
        this.nbAddonUsed = nbAddonUsed;
    }

    public long getTotalPrizePool() {
        return totalPrizePool;
    }

    public void setTotalPrizePool(long totalPrizePool) {
        this.totalPrizePool = totalPrizePool;
    }

    public List<Players> getPlayerDatas() {
        return playerDatas;
    }

    /**
     * Replaces the whole list. The list passed in is stored as it is, so later changes to it show
     * through this object.
     */
    public void setPlayerDatas(List<Players> playerDatas) {
        this.playerDatas = playerDatas;
    }

    public List<PrizesData> getPrizesDatas() {
        return prizesDatas;
    }

    public void setPrizesDatas(List<PrizesData> prizesDatas) {
        this.prizesDatas = prizesDatas;
    }

    /**
     * One player of the tournament; no chips left means the player is out.
     */
    public static class Players implements Serializable {
        /**
         * nbChips is an int, while bounty, bountyEarned and endingPrice are longs.
         */
        @JsonProperty("IdPlayer")
        private int idPlayer;
        @JsonProperty("Name")
        private String name;
        @JsonProperty("IdTable")
        private int idTable;
        @JsonProperty("NbChips")
        private int nbChips;
        @JsonProperty("NbRebuy")
        private int nbRebuy;
        @JsonProperty("Bounty")
        private long bounty;
        @JsonProperty("BountyEarned")
        private long bountyEarned;
        /**
         * The final place, which reads 0 when the JSON has no PositionEnded entry.
         */
        @JsonProperty("PositionEnded")
        private int positionEnded;
        /**
         * The amount paid to the player at the end, as a long.
         */
        @JsonProperty("EndingPrice")
        private long endingPrice;

        public int getIdPlayer() {
            return idPlayer;
        }

        public void setIdPlayer(int idPlayer) {
            this.idPlayer = idPlayer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIdTable() {
            return idTable;
        }

        public void setIdTable(int idTable) {
            this.idTable = idTable;
        }

        public int getNbChips() {
            return nbChips;
        }

        public void setNbChips(int nbChips) {
            // Setters exist for idTable, nbChips, name, positionEnded and endingPrice, so an entry
            // can be moved to another table, updated or closed out. nbRebuy and the bounty fields
            // have none.
            this.nbChips = nbChips;
        }

        public int getNbRebuy() {
            return nbRebuy;
        }

        public long getBounty() {
            return bounty;
        }

        public long getBountyEarned() {
            return bountyEarned;
        }

        public int getPositionEnded() {
            return positionEnded;
        }

        public void setPositionEnded(int positionEnded) {
            this.positionEnded = positionEnded;
        }

        public long getEndingPrice() {
            return endingPrice;
        }

        public void setEndingPrice(long endingPrice) {
            this.endingPrice = endingPrice;
        }
    }
}
