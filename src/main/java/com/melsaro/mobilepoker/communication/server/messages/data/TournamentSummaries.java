/*
 * Holds one tournament's summary as the server sends it, mapping capitalized JSON keys onto fields
 * through Jackson @JsonProperty annotations, and exposes it through TableSummariesData so callers
 * can treat it like any other table summary. It also keeps client-side state that has no annotated
 * key, such as absolute timestamps, the next ante and blind, the entered password, blind-level
 * detail and tournament information. update(...) copies part of that state from another instance
 * into this one and leaves every server field as it was. Only setRegistrationsStartIn turns a
 * countdown into a timestamp, and every other timestamp field is written only by its own setter.
 * Blind values are read through blindLevelData first and fall back to the raw blind fields.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

/**
 * The type parameter is this class itself, so update(...) and the rest of the TableSummariesData
 * contract take and return TournamentSummaries directly.
 */
public class TournamentSummaries implements TableSummariesData<TournamentSummaries> {

    /**
     * Each annotation names the exact key in the server payload. Renaming a Java field is
     * harmless, but changing an annotation string breaks the binding to that key.
     */
    @JsonProperty("Id")
    private int id;
    @JsonProperty("InstanceNumber")
    private int instanceNumber;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("OptionReEntry")
    private boolean reEntry;
    @JsonProperty("Type")
    private int type;
    @JsonProperty("EntryFee")
    private int entryFee;
    @JsonProperty("Freeroll")
    private boolean freeroll;
    @JsonProperty("Currency")
    private int currency;
    @JsonProperty("Limit")
    private int limit;
    @JsonProperty("DateStarting")
    private String dateStarting;
    @JsonProperty("MinPlayers")
    private int minPlayers;
    @JsonProperty("MaxPlayers")
    private int maxPlayers;
    @JsonProperty("NbPlayerRegistered")
    private int nbPlayerRegistered;
    @JsonProperty("NbPlayersActive")
    private int nbPlayersActive;
    @JsonProperty("BlindIncreaseIn")
    private int blindIncreaseIn;
    /**
     * Has no annotated server key and is written only through setBlindIncreaseTimestamp. It pairs
     * with the blindIncreaseIn countdown above but is never derived from it here.
     */
    private long blindIncreaseTimestamp;
    /**
     * getBlindLevel and setBlindLevel read and write blindLevelData, not this field, so code that
     * wants the current level should go through those methods.
     */
    @JsonProperty("BlindLevel")
    private int blindLevel;
    @JsonProperty("Status")
    private int status;
    @JsonProperty("Status2")
    private int status2;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("Bounty")
    private int bounty;
    @JsonProperty("BountyProgressive")
    private int bountyProgressive;
    @JsonProperty("ReBuyThreshold")
    private int reBuyThreshold;
    @JsonProperty("ReBuyPeriod")
    private int reBuyPeriod;
    @JsonProperty("ReBuyNbLimit")
    private int reBuyNbLimit;

    @JsonProperty("HasAddOn")
    private boolean hasAddOn;
    @JsonProperty("AddOnPeriod")
    private int addOnPeriod;
    @JsonProperty("AddOnNbLimit")
    private int addOnNbLimit;

    @JsonProperty("NbAddonUsed")
    private int nbAddonUsed;
    @JsonProperty("NbRebuyUsed")
    private int nbRebuyUsed;

    /**
     * Defaults to false, so a payload without the "IsHiLo" key leaves the summary marked as not
     * hi-lo.
     */
    @JsonProperty("IsHiLo")
    private boolean isHiLo = false;
    @JsonProperty("Variant2")
    private int variant;
    @JsonProperty("IsFast")
    private boolean isFast;
    @JsonProperty("DescriptionExt")
    private String descriptionExt;
    @JsonProperty("LateRegistrationDuration")
    private int lateRegistrationDuration;

    @JsonProperty("Blind")
    private long blind;
    @JsonProperty("BlindStart")
    private long blindStart;
    @JsonProperty("DoubleRebuy")
    private boolean doubleRebuy;
    @JsonProperty("StartIn")
    private int startIn;
    /**
     * Neither timestamp has a server key. They hold only what setStartTimestamp and
     * setGameStartTimestamp store and stay 0 until then.
     */
    private long startTimestamp;
    private long gameStartTimestamp;
    @JsonProperty("RegistrationsStartIn")
    private int registrationsStartIn;
    /**
     * Filled automatically by setRegistrationsStartIn when it receives a positive countdown, or
     * directly by setRegistrationsStartTimestamp.
     */
    private long registrationsStartTimestamp;
    @JsonProperty("RegistrationEndIn")
    private int registrationEndIn;
    private long registrationEndTimestamp;
    @JsonProperty("BreakIn")
    private int breakIn;
    private long breakTimestamp;
    /**
     * Declared long, unlike the other countdown fields here, which are int, so its getter and
     * setter also use long.
     */
    @JsonProperty("BreakEndIn")
    private long breakEndIn;
    private long breakEndTimestamp;
    @JsonProperty("EndedSince")
    private int endedSince;
    private long endedTimestamp;
    /**
     * Starts as a new instance so getBlindLevel, setBlindLevel and getBlind can dereference it
     * before any data arrives. setBlindLevelData and update replace it with whatever reference
     * they are given, including null.
     */
    private BlindLevelData blindLevelData = new BlindLevelData();
    /**
     * nextAnte and nextBlind have no server key. They survive a refresh only because update(...)
     * copies them across.
     */
    private long nextAnte;
    private long nextBlind;

    /**
     * The entered password is kept on the client and has no server key. The server only reports
     * the hasPassword flag below.
     */
    private String password;

    @JsonProperty("HasPassword")
    private boolean hasPassword;
    @JsonProperty("PeriodDuration")
    private int periodDuration;
    @JsonProperty("TotalPrizePool")
    private long totalPrizePool;
    @JsonProperty("PrizeGuaranteed")
    private long prizeGuaranteed;

    @JsonProperty("TimeBeforeRegistration")
    private int timeBeforeRegistration;
    @JsonProperty("TimeBeforeShow")
    private int timeBeforeShow;

    @JsonProperty("TournamentStartupChips")
    private int tournamentStartupChips;

    @JsonProperty("SatelliteAmount")
    private int satelliteAmount;
    /**
     * The field keeps its spelling, and its accessors isPrivateTurnoment and setPrivateTurnoment
     * use it too.
     */
    @JsonProperty("Private")
    private boolean privateTurnoment;
    @JsonProperty("PlayersWithDepositOnly")
    private boolean playersWithDepositOnly;
    @JsonProperty("InitialBuyFree")
    private boolean initialBuyFree;
    @JsonProperty("Color")
    private int color;
    @JsonProperty("RestrictionOnlyPlayerWhoPaidRake")
    private boolean restrictionOnlyPlayerWhoPaidRake;
    @JsonProperty("ImSitOnTheTable")
    private boolean imSitOnTheTable;

    @JsonProperty("TournamentNbSeatsPerTable")
    private int tournamentNbSeatsPerTable;
    @JsonProperty("LateRegistrationPeriod")
    private int lateRegistrationPeriod;
    @JsonProperty("IsLocked")
    private boolean isLocked;

    /**
     * Has no server key and is set only through setTournamentBreakTimestamp, separately from
     * breakTimestamp.
     */
    private long tournamentBreakTimestamp;
    @JsonProperty("ReBuyEndIn")
    private int reBuyEndIn;
    private long reBuyEndTimestamp;
    @JsonProperty("CanTip")
    private boolean canTip;
    @JsonProperty("ImRegistered")
    private boolean imRegistered;
    @JsonProperty("AddOnFee")
    private long addOnFee;
    @JsonProperty("HouseFeePercentage")
    private double houseFeePercentage;
    @JsonProperty("BreakEvery")
    private int breakEvery;
    /**
     * Bound to "OptionOnlyTicket", so the JSON key and the Java name differ.
     */
    @JsonProperty("OptionOnlyTicket")
    private boolean registrationOnlyTickets;
    @JsonProperty("OptionNoFeesOnRebuyAndAddOn")
    private boolean noFeesOnRebuyAndAddOn;
    @JsonProperty("RebuyFee")
    private int rebuyFee;
    /**
     * Bound to the server key "Ticket". Only a getter is exposed, so its value comes from the
     * payload binding.
     */
    @JsonProperty("Ticket")
    private int ticketId;
    @JsonProperty("OptionSyncronizedBreak")
    private boolean synchronizedBreak;
    @JsonProperty("SpinNGoMultiplier")
    private int spinNGoMultiplier;

    /**
     * Stays null until setTournamentInformationData or update(...) supplies a value, so readers of
     * getTournamentInformationData must handle null.
     */
    private TournamentInformationData tournamentInformationData = null;

    /**
     * Copies only client-side state from data into this object: blind-level data, tournament
     * information, next ante and blind, and the password. Every server-bound field of this object
     * stays untouched. blindLevelData and tournamentInformationData are copied as references, so
     * both objects then share the same instances, and a later setBlindLevel on either one changes
     * both. A null data throws NullPointerException on the first line.
     */
    @Override
    public void update(TournamentSummaries data) {
        this.blindLevelData = data.blindLevelData;
        this.tournamentInformationData = data.tournamentInformationData;
        this.nextAnte = data.nextAnte;
        this.nextBlind = data.nextBlind;
        this.password = data.password;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInstanceNumber() {
        return instanceNumber;
    }

    public void setInstanceNumber(int instanceNumber) {
        this.instanceNumber = instanceNumber;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No setter is exposed, so the value comes only from the "OptionReEntry" key.
     */
    public boolean isReEntry() {
        return reEntry;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(int entryFee) {
        this.entryFee = entryFee;
    }

    public boolean isFreeroll() {
        return freeroll;
    }

    public void setFreeroll(boolean freeroll) {
        this.freeroll = freeroll;
    }

    @Override
    public int getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(int currency) {
        this.currency = currency;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getDateStarting() {
        return dateStarting;
    }

    public void setDateStarting(String dateStarting) {
        this.dateStarting = dateStarting;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public void setMinPlayers(int minPlayers) {
        this.minPlayers = minPlayers;
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    /**
     * Answers the interface's seats-per-table question with tournamentNbSeatsPerTable, the same
     * value getTournamentNbSeatsPerTable returns.
     */
    @Override
    public int getMaxSeatsPerTable() {
        return tournamentNbSeatsPerTable;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public void setNbPlayerRegistered(int nbPlayerRegistered) {
        this.nbPlayerRegistered = nbPlayerRegistered;
    }

    public int getNbPlayersActive() {
        return nbPlayersActive;
    }

    public void setNbPlayersActive(int nbPlayersActive) {
        this.nbPlayersActive = nbPlayersActive;
    }

    /**
     * Reads the level from blindLevelData, not from the blindLevel field, and returns it as long.
     */
    public long getBlindLevel() {
        return this.blindLevelData.getBlindLevel();
    }

    /**
     * Writes into the current blindLevelData instance. If update(...) has shared that instance
     * with another summary, the other summary sees the change too.
     */
    public void setBlindLevel(int blindLevel) {
        this.blindLevelData.setBlindLevel(blindLevel);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPrizeGuaranteed() {
        return prizeGuaranteed;
    }

    public void setPrizeGuaranteed(long prizeGuaranteed) {
        this.prizeGuaranteed = prizeGuaranteed;
    }

    public int getTimeBeforeRegistration() {
        return timeBeforeRegistration;
    }

    public void setTimeBeforeRegistration(int timeBeforeRegistration) {
        this.timeBeforeRegistration = timeBeforeRegistration;
    }

    public int getTimeBeforeShow() {
        return timeBeforeShow;
    }

    public void setTimeBeforeShow(int timeBeforeShow) {
        this.timeBeforeShow = timeBeforeShow;
    }

    /**
     * Returns the same flag as hasPassword(). The two accessors are interchangeable.
     */
    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public int getPeriodDuration() {
        return periodDuration;
    }

    public void setPeriodDuration(int periodDuration) {
        this.periodDuration = periodDuration;
    }

    @Override
    public int getVariant() {
        return variant;
    }

    /**
     * Maps the fast flag onto a numeric speed: 2 when fast and 1 otherwise. A fast tournament
     * therefore reports 2.
     */
    @Override
    public int getSpeed() {
        return this.isFast ? 2 : 1;
    }

    @Override
    public void setVariant(int variant) {
        this.variant = variant;
    }

    public int getTournamentStartupChips() {
        return tournamentStartupChips;
    }

    public void setTournamentStartupChips(int tournamentStartupChips) {
        this.tournamentStartupChips = tournamentStartupChips;
    }

    public int getNbAddonUsed() {
        return nbAddonUsed;
    }

    public void setNbAddonUsed(int nbAddonUsed) {
        this.nbAddonUsed = nbAddonUsed;
    }

    public int getNbRebuyUsed() {
        return nbRebuyUsed;
    }

    public void setNbRebuyUsed(int nbRebuyUsed) {
        this.nbRebuyUsed = nbRebuyUsed;
    }

    public int getReBuyNbLimit() {
        return reBuyNbLimit;
    }

    public void setReBuyNbLimit(int reBuyNbLimit) {
        this.reBuyNbLimit = reBuyNbLimit;
    }

    public int getReBuyPeriod() {
        return reBuyPeriod;
    }

    public void setReBuyPeriod(int reBuyPeriod) {
        this.reBuyPeriod = reBuyPeriod;
    }

    public int getRebuyFee() {
        return rebuyFee;
    }

    public void setRebuyFee(int rebuyFee) {
        this.rebuyFee = rebuyFee;
    }

    public int getReBuyThreshold() {
        return reBuyThreshold;
    }

    public void setReBuyThreshold(int reBuyThreshold) {
        this.reBuyThreshold = reBuyThreshold;
    }

    public int getAddOnNbLimit() {
        return addOnNbLimit;
    }

    public void setAddOnNbLimit(int addOnNbLimit) {
        this.addOnNbLimit = addOnNbLimit;
    }

    public int getAddOnPeriod() {
        return addOnPeriod;
    }

    public void setAddOnPeriod(int addOnPeriod) {
        this.addOnPeriod = addOnPeriod;
    }

    public int getLateRegistrationPeriod() {
        return lateRegistrationPeriod;
    }

    public void setLateRegistrationPeriod(int lateRegistrationPeriod) {
        this.lateRegistrationPeriod = lateRegistrationPeriod;
    }

    @Override
    public boolean isFast() {
        return isFast;
    }

    public void setFast(boolean fast) {
        isFast = fast;
    }

    public int getSatelliteAmount() {
        return satelliteAmount;
    }

    public void setSatelliteAmount(int satelliteAmount) {
        this.satelliteAmount = satelliteAmount;
    }

    public boolean isPrivateTurnoment() {
        return privateTurnoment;
    }

    public void setPrivateTurnoment(boolean privateTurnoment) {
        this.privateTurnoment = privateTurnoment;
    }

    public boolean isPlayersWithDepositOnly() {
        return playersWithDepositOnly;
    }

    public void setPlayersWithDepositOnly(boolean playersWithDepositOnly) {
        this.playersWithDepositOnly = playersWithDepositOnly;
    }

    public boolean isInitialBuyFree() {
        return initialBuyFree;
    }

    public void setInitialBuyFree(boolean initialBuyFree) {
        this.initialBuyFree = initialBuyFree;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isRestrictionOnlyPlayerWhoPaidRake() {
        return restrictionOnlyPlayerWhoPaidRake;
    }

    public void setRestrictionOnlyPlayerWhoPaidRake(boolean restrictionOnlyPlayerWhoPaidRake) {
        this.restrictionOnlyPlayerWhoPaidRake = restrictionOnlyPlayerWhoPaidRake;
    }

    @Override
    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    @Override
    public void setImSitOnTheTable(boolean imSitOnTheTable) {
        this.imSitOnTheTable = imSitOnTheTable;
    }

    public int getTournamentNbSeatsPerTable() {
        return tournamentNbSeatsPerTable;
    }

    public void setTournamentNbSeatsPerTable(int tournamentNbSeatsPerTable) {
        this.tournamentNbSeatsPerTable = tournamentNbSeatsPerTable;
    }

    /**
     * Returns the isHiLo field, which is false unless the payload or setHiLo sets it.
     */
    @Override
    public boolean isHiLo() {
        return isHiLo;
    }

    public void setHiLo(boolean hiLo) {
        this.isHiLo = hiLo;
    }

    public int getLateRegistrationDuration() {
        return lateRegistrationDuration;
    }

    public void setLateRegistrationDuration(int lateRegistrationDuration) {
        this.lateRegistrationDuration = lateRegistrationDuration;
    }

    public long getBlindStart() {
        return blindStart;
    }

    /**
     * Picks the blind to show in three cases. If the level is 0 or below, it returns blindStart,
     * for example level 0 with blindStart 10 gives 10. If the level is above 0 and the small blind
     * amount is positive, it returns that amount, for example level 3 with small blind 50 gives
     * 50. If the level is above 0 but the small blind amount is 0 or less, it falls back to blind,
     * for example 40. getSmallBlindAmount is called twice, so both calls read the same
     * blindLevelData state.
     */
    @Override
    public long getBlind() {
        if(this.blindLevelData.getBlindLevel() > 0) {
            return this.blindLevelData.getSmallBlindAmount() > 0 ? this.blindLevelData.getSmallBlindAmount() : this.blind;
        } else {
            return this.blindStart;
        }
    }

    public void setBlind(long blind) {
        this.blind = blind;
    }

    public void setBlindStart(long blindStart) {
        this.blindStart = blindStart;
    }

    public boolean isDoubleRebuy() {
        return doubleRebuy;
    }

    public void setDoubleRebuy(boolean doubleRebuy) {
        this.doubleRebuy = doubleRebuy;
    }

    public int getBounty() {
        return bounty;
    }

    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    public int getBountyProgressive() {
        return bountyProgressive;
    }

    public void setBountyProgressive(int bountyProgressive) {
        this.bountyProgressive = bountyProgressive;
    }

    public int getStartIn() {
        return startIn;
    }

    public void setStartIn(int startIn) {
        this.startIn = startIn;
    }

    public int getRegistrationsStartIn() {
        return registrationsStartIn;
    }

    /**
     * Treats the countdown as seconds and turns it into an absolute time in milliseconds. For
     * example, 90 gives System.currentTimeMillis() + 90000. The 1000L literal makes the
     * multiplication run in long, so large countdowns cannot overflow int. A countdown of 0 or
     * below leaves the previous timestamp unchanged, while the countdown field itself is always
     * updated.
     */
    public void setRegistrationsStartIn(int registrationsStartIn) {
        if(registrationsStartIn > 0){
            this.registrationsStartTimestamp = System.currentTimeMillis() + (registrationsStartIn * 1000L);
        }
        this.registrationsStartIn = registrationsStartIn;
    }

    public int getRegistrationEndIn() {
        return registrationEndIn;
    }

    /**
     * Stores only the countdown. registrationEndTimestamp is not derived here and is set through
     * setRegistrationEndTimestamp.
     */
    public void setRegistrationEndIn(int registrationEndIn) {
        this.registrationEndIn = registrationEndIn;
    }

    public int getBlindIncreaseIn() {
        return blindIncreaseIn;
    }

    /**
     * Stores only the countdown. blindIncreaseTimestamp is set separately through
     * setBlindIncreaseTimestamp.
     */
    public void setBlindIncreaseIn(int blindIncreaseIn) {
        this.blindIncreaseIn = blindIncreaseIn;
    }

    public int getBreakIn() {
        return breakIn;
    }

    /**
     * Stores only the countdown. Like the other countdown setters apart from
     * setRegistrationsStartIn, it leaves the matching timestamp field alone.
     */
    public void setBreakIn(int breakIn) {
        this.breakIn = breakIn;
    }

    public long getBreakEndIn() {
        return breakEndIn;
    }

    public void setBreakEndIn(long breakEndIn) {
        this.breakEndIn = breakEndIn;
    }

    public int getEndedSince() {
        return endedSince;
    }

    public void setEndedSince(int endedSince) {
        this.endedSince = endedSince;
    }

    /**
     * No setter is exposed, so the value comes only from the "CanTip" key.
     */
    @Override
    public boolean canTip() {
        return canTip;
    }

    /**
     * Returns a boolean under a get prefix. It is the only accessor for the imRegistered field.
     */
    public boolean getImRegistered() {
        return imRegistered;
    }

    public void setImRegistered(boolean imRegistered) {
        this.imRegistered = imRegistered;
    }

    public String getDescriptionExt() {
        return descriptionExt;
    }

    public void setDescriptionExt(String descriptionExt) {
        this.descriptionExt = descriptionExt;
    }

    public long getAddOnFee() {
        return addOnFee;
    }

    public void setAddOnFee(long addOnFee) {
        this.addOnFee = addOnFee;
    }

    public double getHouseFeePercentage() {
        return houseFeePercentage;
    }

    public void setHouseFeePercentage(double houseFeePercentage) {
        this.houseFeePercentage = houseFeePercentage;
    }

    public int getReBuyEndIn() {
        return reBuyEndIn;
    }

    public void setReBuyEndIn(int reBuyEndIn) {
        this.reBuyEndIn = reBuyEndIn;
    }

    /**
     * Reports the stored next ante, which update(...) carries over between instances. It is
     * separate from getAnte, which has its own fixed return value.
     */
    public long getNextAnte() {
        return nextAnte;
    }

    public void setNextAnte(long nextAnte) {
        this.nextAnte = nextAnte;
    }

    public long getNextBlind() {
        return nextBlind;
    }

    public void setNextBlind(long nextBlind) {
        this.nextBlind = nextBlind;
    }

    /**
     * Always reports 0 for the interface, independent of nextAnte or any blind-level data.
     */
    @Override
    public long getAnte() {
        return 0;
    }

    /**
     * Discards its argument, so getAnte keeps returning 0.
     */
    @Override
    public void setAnte(long ante) {
    }

    public int getBreakEvery() {
        return breakEvery;
    }

    public void setBreakEvery(int breakEvery) {
        this.breakEvery = breakEvery;
    }

    /**
     * Returns the live instance, not a copy, so changes made through the returned object show up
     * in getBlindLevel and getBlind.
     */
    public BlindLevelData getBlindLevelData() {
        return blindLevelData;
    }

    public void setBlindLevelData(BlindLevelData blindLevelData) {
        this.blindLevelData = blindLevelData;
    }

    /**
     * Accessor for the "HasAddOn" flag under the name hasAddOn rather than isHasAddOn.
     */
    public boolean hasAddOn() {
        return hasAddOn;
    }

    public void setHasAddOn(boolean hasAddOn) {
        this.hasAddOn = hasAddOn;
    }

    /**
     * getStake and isStraddle return fixed values, 0 and false, for every tournament summary.
     */
    @Override
    public int getStake() {
        return 0;
    }

    @Override
    public boolean isStraddle() {
        return false;
    }

    /**
     * Ignores the count it receives. The player numbers exposed here come from nbPlayerRegistered
     * and nbPlayersActive.
     */
    @Override
    public void setPlayerCount(int playerCount) {
    }

    public int getTicketId() {
        return ticketId;
    }

    public boolean isSynchronizedBreak() {
        return synchronizedBreak;
    }

    public void setSynchronizedBreak(boolean synchronizedBreak) {
        this.synchronizedBreak = synchronizedBreak;
    }

    public TournamentInformationData getTournamentInformationData() {
        return tournamentInformationData;
    }

    public void setTournamentInformationData(TournamentInformationData tournamentInformationData) {
        this.tournamentInformationData = tournamentInformationData;
    }

    public boolean isNoFeesOnRebuyAndAddOn() {
        return noFeesOnRebuyAndAddOn;
    }

    public void setNoFeesOnRebuyAndAddOn(boolean noFeesOnRebuyAndAddOn) {
        this.noFeesOnRebuyAndAddOn = noFeesOnRebuyAndAddOn;
    }

    /**
     * Interface form of the password flag. It returns the same field as isHasPassword.
     */
    @Override
    public boolean hasPassword() {
        return hasPassword;
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Returns the client-side password, which is null until setPassword or update(...) supplies
     * one.
     */
    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The timestamp getters below return 0 for any timestamp that has not been set through its
     * setter or, for registrations start, by setRegistrationsStartIn.
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getRegistrationsStartTimestamp() {
        return registrationsStartTimestamp;
    }

    public long getRegistrationEndTimestamp() {
        return registrationEndTimestamp;
    }

    public long getBlindIncreaseTimestamp() {
        return blindIncreaseTimestamp;
    }

    public long getBreakTimestamp() {
        return breakTimestamp;
    }

    public long getBreakEndTimestamp() {
        return breakEndTimestamp;
    }

    public long getEndedTimestamp() {
        return endedTimestamp;
    }

    public long getReBuyEndTimestamp() {
        return reBuyEndTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Overwrites whatever setRegistrationsStartIn derived. The later of the two calls wins.
     */
    public void setRegistrationsStartTimestamp(long registrationsStartTimestamp) {
        this.registrationsStartTimestamp = registrationsStartTimestamp;
    }

    /**
     * No setter is exposed, so the value comes only from the "SpinNGoMultiplier" key.
     */
    public int getSpinNGoMultiplier() {
        return spinNGoMultiplier;
    }

    public void setRegistrationEndTimestamp(long registrationEndTimestamp) {
        this.registrationEndTimestamp = registrationEndTimestamp;
    }

    public void setBlindIncreaseTimestamp(long blindIncreaseTimestamp) {
        this.blindIncreaseTimestamp = blindIncreaseTimestamp;
    }

    public void setBreakTimestamp(long breakTimestamp) {
        this.breakTimestamp = breakTimestamp;
    }

    public void setBreakEndTimestamp(long breakEndTimestamp) {
        this.breakEndTimestamp = breakEndTimestamp;
    }

    public void setEndedTimestamp(long endedTimestamp) {
        this.endedTimestamp = endedTimestamp;
    }

    public void setReBuyEndTimestamp(long reBuyEndTimestamp) {
        this.reBuyEndTimestamp = reBuyEndTimestamp;
    }

    public boolean isRegistrationOnlyTickets() {
        return registrationOnlyTickets;
    }

    public void setRegistrationOnlyTickets(boolean registrationOnlyTickets) {
        this.registrationOnlyTickets = registrationOnlyTickets;
    }

    public void setGameStartTimestamp(long gameStartTimestamp) {
        this.gameStartTimestamp = gameStartTimestamp;
    }

    public long getGameStartTimestamp() {
        return gameStartTimestamp;
    }

    /**
     * Kept separate from breakTimestamp. Each has its own setter, and neither one writes the
     * other.
     */
    public long getTournamentBreakTimestamp() {
        return tournamentBreakTimestamp;
    }

    public void setTournamentBreakTimestamp(long tournamentBreakTimestamp) {
        this.tournamentBreakTimestamp = tournamentBreakTimestamp;
    }

    public long getTotalPrizePool() {
        return totalPrizePool;
    }

    public void setTotalPrizePool(long totalPrizePool) {
        this.totalPrizePool = totalPrizePool;
    }
}
