/*
 * Holds the client-side state of one poker table as seen by the local player. It keeps the table
 * information and summaries received from the server, per-hand values such as bets, hand strength
 * and turn data, chat and log histories, and extras such as rabbit hunting, jackpot, rebuy and
 * emoticon state. Server message data comes in through the setters and the two parse methods,
 * which reset per-hand cards, pots and show-card state on the players in tableInformation. Player
 * lookups, dealer marking and pot totals all walk tableInformation's player and pot lists and skip
 * null entries. The table-type checks and setCurrencyData dereference tableSummariesData, so
 * setTableSummariesData must be called before them.
 */
package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.model.LogEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableData implements Serializable
{
    /**
     * Equals the starting value of spinNGoMultiplier, so comparing getSpinNGoMultiplier against it
     * tells whether setSpinNGoMultiplier has replaced the default.
     */
    public static final int NO_MULTIPLIER = -1;

    /**
     * Fixed at construction; getMyData uses it to find the local player's entry in the table's
     * player list.
     */
    private final int myPlayerId;
    private TableInformationData tableInformation = new TableInformationData();
    /**
     * Starts null, unlike tableInformation, so every method that reads it throws
     * NullPointerException until setTableSummariesData has run.
     */
    private TableSummariesData<?> tableSummariesData;
    private DealerTipStatusData dealerTipStatusData = new DealerTipStatusData();
    private PlayerTurnChangeData playerTurnChangeData = new PlayerTurnChangeData();
    private HandStrengthData handStrengthData;
    private HandStrengthData secondHandStrengthData;
    private CurrencyData currencyData;
    /**
     * Both history lists are final and only ever appended to; their getters return the live lists,
     * so callers share and can change them.
     */
    private final ArrayList<ChatData> chatHistory = new ArrayList<>();
    private final ArrayList<LogEvent> logEvents = new ArrayList<>();
    /**
     * Toggled only through allIn and allInFinished.
     */
    private boolean isAllIn = false;
    private long checkCallBet = 0;
    private long raiseBet = 0;
    /**
     * Stays -1 until setBuyChipsTime is called.
     */
    private int buyChipsTime = -1;
    /**
     * Starts true; showBigBlind clears it and userPressedBigBlind sets it again.
     */
    private boolean userPressedBigBlind = true;
    /**
     * Added as the base of getTotalPot before the pots and bids.
     */
    private long potDonation = 0;
    private MixVariantTableData mixVariantTableData;
    /**
     * Chooses which pot amount calculatePot adds for each entry.
     */
    private boolean showPotWithRakeAmount = true;
    private boolean rabbitHuntingActive = false;
    private int spinNGoMultiplier = -1;
    private ArrayList<Integer> possibleMultipliers;
    private AskPlayerRebuyData playerRebuyData;
    private boolean straddleOn = false;
    private boolean shouldShowStraddleCommands = false;
    /**
     * Final holder that all the emoticon getters and setters below delegate to.
     */
    private final EmoticonData emoticonData = new EmoticonData();

    private JackpotWonData jackpotWonData;
    private AskPlayerAddOnData askPlayerAddOnData;
    /**
     * While this is null the rabbit hunting getters report a Free charge, an amount of 0 and a
     * null currency.
     */
    private RabbitHuntingPrizeData rabbitHuntingPrizeData = null;
    private AskQuestionData askQuestion;

    /**
     * Stays -1 until setNumberOfFreeRabbitHuntRequests is called.
     */
    private int numberOfFreeRabbitHuntRequests = -1;

    public TableData(int myPlayerId)
    {
        this.myPlayerId = myPlayerId;
    }

    /**
     * Returns null when the local player is not seated or the player list is null, so callers must
     * check the result.
     */
    public PlayerData getMyData()
    {
        return getPlayer(myPlayerId);
    }

    public boolean isTournament()
    {
        return tableSummariesData.isAnyTournament();
    }

    public boolean isHandReplayOfTournament()
    {
        // A hand replay counts as a tournament replay only when its tournament id is above 0.
        return isHandReplay() && tableInformation.getIdTournament() > 0;
    }

    public boolean isHandReplay()
    {
        // Compares the raw int type from the summaries with the TableType value, as the other type
        // checks do.
        return tableSummariesData.getType() == TableType.HAND_REPLAY.getValue();
    }

    public boolean isRing()
    {
        return tableSummariesData.getType() == TableType.RING.getValue();
    }

    public boolean isRingOrPlayNow()
    {
        return isRing() || isPlayNow();
    }

    public boolean isPlayNow()
    {
        return tableSummariesData.getType() == TableType.PLAY_NOW.getValue();
    }

    public void setPotDonation(long potDonation)
    {
        this.potDonation = potDonation;
    }


    public void setTableInformation(TableInformationData tableInformation)
    {
        this.tableInformation = tableInformation;
    }

    public void setTableSummariesData(TableSummariesData<?> tableSummariesData)
    {
        this.tableSummariesData = tableSummariesData;
    }

    public TableInformationData getTableInformation()
    {
        return tableInformation;
    }

    public TableSummariesData<?> getTableSummariesData()
    {
        return tableSummariesData;
    }

    /**
     * Mixed-variant data takes precedence: with it set, its current variant is returned even
     * though the summaries may hold a different one; without it, the summaries' fixed variant is
     * used.
     */
    public int getVariant()
    {
        if (mixVariantTableData == null)
        {
            return getTableSummariesData().getVariant();
        }
        return mixVariantTableData.getCurrentVariant();
    }

    public boolean shouldShowStraddleCommands()
    {
        return shouldShowStraddleCommands;
    }

    public PlayerTurnChangeData getPlayerTurnChangeData()
    {
        return playerTurnChangeData;
    }

    public HandStrengthData getHandStrengthData()
    {
        return handStrengthData;
    }

    public void setHandStrengthData(HandStrengthData handStrengthData)
    {
        this.handStrengthData = handStrengthData;
    }

    public void setSecondHandStrengthData(HandStrengthData handStrengthData)
    {
        this.secondHandStrengthData = handStrengthData;
    }

    public HandStrengthData getSecondHandStrengthData()
    {
        return secondHandStrengthData;
    }

    public void setPlayerTurnChangeData(PlayerTurnChangeData playerTurnChangeData)
    {
        this.playerTurnChangeData = playerTurnChangeData;
    }

    public DealerTipStatusData getDealerTipStatusData()
    {
        return dealerTipStatusData;
    }

    public void setDealerTipStatusData(DealerTipStatusData dealerTipStatusData)
    {
        this.dealerTipStatusData = dealerTipStatusData;
    }

    /**
     * Sets the dealer flag on the player whose id matches and clears it on every other non-null
     * player, so at most one is marked; if no id matches, all flags end up cleared.
     */
    public void setDealerData(DealerData dealerData)
    {
        final List<PlayerData> players = tableInformation.getPlayers();

        if (players != null)
        {
            for (PlayerData player : players)
            {
                if (player != null)
                {
                    if (player.getId() == dealerData.getIdPlayer())
                        player.setDealer(true);
                    else
                        player.setDealer(false);
                }
            }
        }
    }

    /**
     * Applies a hand start: records the hand number and player count, resets each player, then
     * clears the previous hand's pre-action, cards, pots, shown cards and pause.
     */
    public void parseHandStartData(HandStartData handStartData)
    {
        tableInformation.setHandNumber(handStartData.getIdHand());
        // Dereferences tableSummariesData, so it must already be set.
        tableSummariesData.setPlayerCount(handStartData.getPlayerNumber());

        if (tableInformation.getPlayers() != null)
        {
            for (PlayerData player : tableInformation.getPlayers())
            {
                if (player != null)
                    player.handStart();
            }
        }

        // Pre-actions picked during the last hand must not carry into the new one.
        playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
        playerTurnChangeData.setPreActionMoneyBalance(0);
        tableInformation.setPublicCards(null);
        // Clearing the pot list makes calculatePot return 0 until new pot details arrive.
        tableInformation.setPotDetail(null);
        tableInformation.setCommunityCardsR2T1(null);
        tableInformation.setCommunityCardsR2T2(null);
        playerTurnChangeData.setShowCard(false, 0);
        tableInformation.setPauseUntil(0);
        // Straddle commands are decided anew for each hand from the start message.
        shouldShowStraddleCommands = handStartData.isStraddle();

        tableInformation.setJackPotPrize(handStartData.getJackPotPrize());
    }

    /**
     * Records the finished hand as the previous one and clears players, cards, pots and shown
     * cards; pre-action, pause, straddle and jackpot values are left for parseHandStartData to
     * reset.
     */
    public void parseHandEndData(EndOfHandData endOfHandData)
    {
        tableInformation.setPreviousHandNumber(endOfHandData.getIdHand());

        if (tableInformation.getPlayers() != null)
        {
            for (PlayerData player : tableInformation.getPlayers())
            {
                // Uses the same per-player reset as a hand start, so player state is cleared at
                // both ends of a hand.
                if (player != null)
                    player.handStart();
            }
        }
        tableInformation.setPublicCards(null);
        tableInformation.setPotDetail(null);
        tableInformation.setCommunityCardsR2T1(null);
        tableInformation.setCommunityCardsR2T2(null);

        playerTurnChangeData.setShowCard(false, 0);
    }

    /**
     * Linear scan returning the first non-null player with the id, or null when none matches or
     * the list is null.
     */
    public PlayerData getPlayer(int playerId)
    {
        final List<PlayerData> players = tableInformation.getPlayers();

        if (players != null)
        {
            for (PlayerData player : players)
            {
                if (player != null)
                {
                    if (player.getId() == playerId)
                        return player;
                }
            }
        }
        return null;
    }

    /**
     * Sums the donation, every pot entry through calculatePot, and each player's current bid. For
     * example, a donation of 10, pots totalling 105 and bids of 20 and 40 give 175.
     */
    public long getTotalPot()
    {
        long pot = potDonation;
        List<PlayerData> players = tableInformation.getPlayers();

        // calculatePot applies the rake setting, so this total follows showPotWithRakeAmount too.
        pot += calculatePot();

        if (players != null)
        {
            for (PlayerData player : players)
            {
                if (player != null)
                    pot += player.getMoneyBid();
            }
        }
        return pot;
    }

    /**
     * Appends without any limit, so the history grows for as long as this object lives.
     */
    public void addChatToHistory(ChatData chatData)
    {
        chatHistory.add(chatData);
    }

    public void addLoggingEvent(LogEvent logEvent)
    {
        logEvents.add(logEvent);
    }

    public ArrayList<LogEvent> getLogEvents()
    {
        return logEvents;
    }

    public ArrayList<ChatData> getChatHistory()
    {
        return chatHistory;
    }

    public void allInFinished()
    {
        this.isAllIn = false;
    }

    public void allIn()
    {
        this.isAllIn = true;
    }

    public boolean isAllIn()
    {
        return isAllIn;
    }

    public CurrencyData getCurrencyData()
    {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData)
    {
        // Stores a copy made with the copy constructor, then marks it as tournament currency for
        // tournaments and tournament replays; isTournament throws if tableSummariesData is not yet
        // set.
        this.currencyData = new CurrencyData(currencyData);
        this.currencyData.setTournament(isTournament() || isHandReplayOfTournament());
    }

    public void setCheckCallBet(long checkCallBet)
    {
        this.checkCallBet = checkCallBet;
    }

    public long getCheckCallBet()
    {
        return checkCallBet;
    }

    public void setRaiseBet(long raiseBet)
    {
        this.raiseBet = raiseBet;
    }

    public long getRaiseBet()
    {
        return raiseBet;
    }

    public void showBigBlind()
    {
        userPressedBigBlind = false;
    }

    public void userPressedBigBlind()
    {
        userPressedBigBlind = true;
    }

    public boolean didUserPressBigBlind()
    {
        return userPressedBigBlind;
    }

    public int getBuyChipsTime()
    {
        return buyChipsTime;
    }

    public void setBuyChipsTime(int buyChipsTime)
    {
        this.buyChipsTime = buyChipsTime;
    }

    public int getSpinNGoMultiplier()
    {
        return spinNGoMultiplier;
    }

    public void setSpinNGoMultiplier(int spinNGoMultiplier)
    {
        this.spinNGoMultiplier = spinNGoMultiplier;
    }

    public void setPossibleMultipliers(ArrayList<Integer> possibleMultipliers)
    {
        this.possibleMultipliers = possibleMultipliers;
    }

    public ArrayList<Integer> getPossibleMultipliers()
    {
        return possibleMultipliers;
    }

    public int getMyPlayerId()
    {
        return myPlayerId;
    }

    public MixVariantTableData getMixVariantTableData()
    {
        return mixVariantTableData;
    }

    public void setMixVariantTableData(MixVariantTableData mixVariantTableData)
    {
        this.mixVariantTableData = mixVariantTableData;
    }

    /**
     * Adds up every pot entry. When showPotWithRakeAmount is true, which is the default, each
     * entry adds getAmountIncludingRake, otherwise getAmount. For example, amount 100 with 105
     * including rake gives 105 per pot. If either the table information or its pot list is null,
     * the result is 0.
     */
    public long calculatePot()
    {
        long potAmount = 0;

        if (tableInformation != null && tableInformation.getPotDetail() != null)
        {
            for (PotDetailData potDetailData : tableInformation.getPotDetail())
            {
                if (isShowPotWithRakeAmount())
                {
                    potAmount += potDetailData.getAmountIncludingRake();
                }
                else
                {
                    potAmount += potDetailData.getAmount();
                }
            }
        }
        return potAmount;
    }

    public boolean isShowPotWithRakeAmount()
    {
        return showPotWithRakeAmount;
    }

    public void setShowPotWithRakeAmount(boolean showPotWithRakeAmount)
    {
        this.showPotWithRakeAmount = showPotWithRakeAmount;
    }

    public AskPlayerRebuyData getPlayerRebuyData()
    {
        return playerRebuyData;
    }

    public void setPlayerRebuyData(AskPlayerRebuyData playerRebuyData)
    {
        this.playerRebuyData = playerRebuyData;
    }

    public void setRabbitHuntingActive(boolean rabbitHuntingActive)
    {
        this.rabbitHuntingActive = rabbitHuntingActive;
    }

    public boolean isRabbitHuntingActive()
    {
        return rabbitHuntingActive;
    }

    public void setStraddleOn(boolean straddleOn)
    {
        this.straddleOn = straddleOn;
    }

    public boolean isStraddleOnForTable()
    {
        return straddleOn;
    }

    public int getEmoticonCount()
    {
        return emoticonData.getEmoticonCount();
    }

    public void setEmoticonCount(int emoticonCount)
    {
        this.emoticonData.setEmoticonCount(emoticonCount);
    }

    public void setCanSendExtraEmoticon(boolean canSendExtraEmoticon)
    {
        this.emoticonData.setCanSendExtraEmoticon(canSendExtraEmoticon);
    }

    public long getGlobalEmoticonTimestamp()
    {
        return emoticonData.getGlobalEmoticonTimestamp();
    }

    public boolean canSendExtraEmoticon()
    {
        return emoticonData.canSendExtraEmoticon();
    }

    public void setGlobalEmoticonTimestamp(long globalEmoticonTimestamp)
    {
        emoticonData.setGlobalEmoticonTimestamp(globalEmoticonTimestamp);
    }

    public long getMyEmoticonTimestamp()
    {
        return emoticonData.getMyEmoticonTimestamp();
    }

    public void setMyEmoticonTimestamp(long myEmoticonTimestamp)
    {
        emoticonData.setMyEmoticonTimestamp(myEmoticonTimestamp);
    }

    public void setJackpotWonData(JackpotWonData jackpotWonData)
    {
        this.jackpotWonData = jackpotWonData;
    }

    public JackpotWonData getJackpotWonData()
    {
        return jackpotWonData;
    }

    public void setAddOnData(AskPlayerAddOnData askPlayerAddOnData)
    {
        this.askPlayerAddOnData = askPlayerAddOnData;
    }

    public AskPlayerAddOnData getAskPlayerAddOnData()
    {
        return askPlayerAddOnData;
    }

    public void setRabbitHuntingPrizeData(RabbitHuntingPrizeData rabbitHuntingPrizeData)
    {
        this.rabbitHuntingPrizeData = rabbitHuntingPrizeData;
    }

    public RabbitHuntingPrizeData.ChargeType getRabbitHuntingChargeType()
    {
        // Falls back to a Free charge when no prize data has been received.
        return rabbitHuntingPrizeData == null ?  RabbitHuntingPrizeData.ChargeType.Free : rabbitHuntingPrizeData.getChargeType();
    }

    public int getRabbitHuntingChargeAmount()
    {
        // Reports 0 when no prize data has been received.
        return rabbitHuntingPrizeData == null ? 0 : rabbitHuntingPrizeData.getAmount();
    }

    public CurrencyData getRabbitHuntingCurrency()
    {
        return rabbitHuntingPrizeData == null ? null : rabbitHuntingPrizeData.getPrizeDataCurrency();
    }

    public void setNumberOfFreeRabbitHuntRequests(int numberOfFreeRabbitHuntRequests)
    {
        this.numberOfFreeRabbitHuntRequests = numberOfFreeRabbitHuntRequests;
    }

    public int getNumberOfFreeRabbitHuntRequests()
    {
        return numberOfFreeRabbitHuntRequests;
    }

    public AskQuestionData getAskQuestion()
    {
        return askQuestion;
    }

    public void setAskQuestion(AskQuestionData askQuestion)
    {
        this.askQuestion = askQuestion;
    }
}
