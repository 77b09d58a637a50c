/*
 * Routes every incoming event into typed hook methods and lets subclasses pass results on to
 * registered listener callbacks. Three entry points feed it: Retrofit responses keyed by
 * RetrofitRequestType, in-app requests keyed by LocalRequestType, and server messages keyed either
 * by an integer code or by ResponseType. Each entry point casts or wraps the raw payload into its
 * specific data class and calls one or more protected handle or ask methods, and every one of
 * those does nothing in this class. A subclass overrides the hooks it needs and, inside them,
 * calls dispatchData to run a function against each callback of type T registered through
 * addCallback. The callback class is read from the subclass's generic superclass at construction,
 * and the callback set with its walk cursor is shared by all dispatches of one instance.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyTicketData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSelectedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardCountData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalErrorData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalGetFiltersData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalNotificationPlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenBuyChipsDialogData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetPasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShowEmptySeatsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSwipeToMoveData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSwitchTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTransferData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.AccountSetReferralData;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.AntiBotQuestionsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AppUpdateResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AskQuestionResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AvatarUploadResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.BlindInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CasinosInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CurrenciesInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.EmoticonsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GatewaysInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftUnlockedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotsUpdateInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbyRingResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbySelectedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbyTournamentResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfilePreferencesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfileResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MixTableDetailsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MixVariantTableResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerCallTimeResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerLevelStatusResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.RAFBonusesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SettingsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SitNGoSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinColorsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SpinNGoSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableFiltersResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableOpenResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TicketsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentOpenResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentSummaryUpdatedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentsSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TransactionsHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.VersionLogsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerReEntryData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChargedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExtraEmoticonChargedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.FreeRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameEndData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MoveToPotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteUnmutePlayerResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayerJoinsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerPrivateData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplaceCardsTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerSetRunItTwiceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReinstallData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RunningTwiceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelfExcludeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SkipNextHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpinNGoMultiplierData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TimeBankStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentCanceledData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.ThemesResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.util.PokerLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DefaultController <T extends Callback> implements ActionController {

    /**
     * Simple name of DefaultController itself, not of the subclass, so log lines from every
     * subclass carry this same tag.
     */
    private final static String TAG = DefaultController.class.getSimpleName();

    /**
     * Set once in the constructor from the type argument and never reassigned; it is the value
     * getCallbackClass returns.
     */
    private final Class<?> mTClass;

    /**
     * Holds the registered listeners together with the walk position that iterate advances; one
     * set per controller, filled by addCallback and emptied by removeCallback or releaseCallbacks.
     */
    private final CallbackSet<T> callbackSet = new CallbackSet<>();

    /**
     * Works only when the runtime class extends DefaultController directly with a concrete class
     * argument, as in class X extends DefaultController<SomeCallback>, or through an anonymous
     * subclass written the same way.
     */
    public DefaultController() {
        // Creating DefaultController itself makes the generic superclass Object, which is a plain
        // Class, so the cast on the next line throws ClassCastException; a deeper subclass reads
        // its own immediate parent instead, and that cast fails when the parent is not
        // parameterized.
        Type type = Objects.requireNonNull(getClass().getGenericSuperclass());
        ParameterizedType pType = (ParameterizedType) type;

        // Index 0 is T, the only type parameter; if T is written as a parameterized type with its
        // own arguments, the element is a ParameterizedType rather than a Class and this cast
        // throws.
        mTClass = (Class<?>) pType.getActualTypeArguments()[0];
    }

    /**
     * Registers a listener for later dispatchData calls; because the parameter is T, the compiler
     * rejects a listener of any other callback type.
     */
    public void addCallback(T callback) {
        callbackSet.add(callback);
    }

    /**
     * Unregisters a listener so that dispatches started afterwards skip it.
     */
    public void removeCallback(T callback) {
        callbackSet.remove(callback);
    }

    /**
     * Drops every registered listener; from then on dispatchData returns false until addCallback
     * is called again.
     */
    public void releaseCallbacks() {
        callbackSet.clear();
    }

    /**
     * Calls the function once for each registered callback. Returns true if at least one callback
     * was called, and false when the set is empty. The registered callbacks are first copied by
     * walking the position stored inside callbackSet, then called from that copy. Starting another
     * dispatch from inside a callback, or adding or removing callbacks mid-walk, does not change
     * which callbacks the current walk calls.
     */
    protected boolean dispatchData(CallbackFunction<T> function) {
        List<T> callbacks = new ArrayList<>();
        T callback;
        // The loop has to run until iterate returns null, because only that final call resets the
        // cursor; a walk stopped early would leave the next dispatch starting partway through the
        // set.
        while ((callback = iterate()) != null) {
            callbacks.add(callback);
        }

        for (T item : callbacks) {
            function.callFunction(item);
        }

        // Example: with two listeners registered, the list holds two entries, both are called, and
        // true is returned; after releaseCallbacks the loop ends on its first iterate call and
        // false comes back.
        return !callbacks.isEmpty();
    }

    /**
     * iterates through the callback set one callback at a time
     *
     * @return the next callback, or null once all callbacks were visited
     */
    private T iterate() {
        // hasNext and moveToNext work on a position kept inside callbackSet rather than in this
        // method, so the position persists between calls and is shared by every caller of iterate.
        if (callbackSet.hasNext())
            return callbackSet.moveToNext();
        else {
            // resets the position, for next iteration to restart
            callbackSet.resetPosition();
            return null;
        }
    }

    /**
     * Treats the message as an error when its value or its error code maps to a known ErrorType,
     * and returns null when neither does.
     */
    private ErrorData parseErrorMessage(ServerMessageData data) {
        // The value is cast to int before lookup, while the error code is looked up as returned;
        // the two lookups are independent and either one alone is enough.
        ErrorType errorType = ErrorType.getByValue((int) data.getValue());
        ErrorType errorType2 = ErrorType.getByValue(data.getErrorCode());

        // Example: a code 2001 message whose value and error code are both unmapped returns null
        // here, which handleAction reads as a successful connect rather than an error.
        if (errorType == null && errorType2 == null)
            return null;

        // The ErrorData is built from the whole message, not from the ErrorType found, so which of
        // the two codes matched is not passed on by this method.
        return ErrorData.getInstance(data);
    }

    /**
     * Returns the class captured from the type argument at construction; it stays the same for the
     * life of the instance.
     */
    public Class<?> getCallbackClass() {
        return mTClass;
    }

    @Override
    public void handleRetrofitAction(RetrofitRequestType type, Object data) {
        // Request types without a case fall out of the switch with no log and no hook call, and
        // data is cast to the type each case expects, so a mismatched object throws
        // ClassCastException.
        switch (type) {
            case GET_SECURITY_CODE:
                handleGetSecurityCodeResponse((ForgotPasswordResponse) data);
                break;
            case RESET_PASSWORD_WITH_SECURITY_CODE:
                handleResetPasswordWithSecurityCodeResponse((ForgotPasswordResponse) data);
                break;
            case GAME_TOKEN:
                handleGameToken((GameTokenApiResponse) data);
                break;
            case GAME_SETTINGS:
                // One game-settings response feeds up to five hooks in a fixed order: settings,
                // skin settings, emoticons, casinos, then currencies; an override that needs
                // settings before currencies can rely on this order.
                GameSettingsResponse gameSettingsResponse = (GameSettingsResponse) data;
                handleSettings(gameSettingsResponse.getSettingsData());
                // getSkinsInfoData is dereferenced without a check, so the response must carry
                // skins info or a NullPointerException stops the hooks after handleSettings.
                handleSkinSettings(gameSettingsResponse.getSkinsInfoData().getSkinSettingsData());
                // The emoticon and casino lists are skipped when absent, so those two hooks never
                // receive null from this path.
                if (gameSettingsResponse.getEmoticonInfoDataList() != null) {
                    handleEmoticonsInfo(gameSettingsResponse.getEmoticonInfoDataList());
                }
                if (gameSettingsResponse.getCasinoInfoList() != null) {
                    handleCasinosInfoData(gameSettingsResponse.getCasinoInfoList());
                }
                // The currency list is passed on without a null check, unlike the emoticon and
                // casino lists just above.
                handleCurrenciesInfo(gameSettingsResponse.getCurrenciesInfoList());
                break;
            case THEMES:
                ThemesResponse themesResponse = (ThemesResponse) data;
                // Only the list inside the themes response reaches handleThemes; the wrapper is
                // not passed on.
                handleThemes(themesResponse.getData());
                break;

        }
    }

    @Override
    public void handleLocalRequest(LocalRequestType type, BaseObject dataObject) {
        // Each case casts dataObject to the payload class for its type, so a request built with
        // the wrong payload throws ClassCastException; cases that take no payload never read
        // dataObject, so it may be null for them.
        switch (type) {
            case LOCAL_CHANGE_CURRENCY:
                handleDefaultCurrencyChanged((LocalChangeCurrencyData) dataObject);
                break;
            case LOCAL_JOIN_TABLE:
                handleJoinTable((LocalJoinTableData) dataObject);
                break;
            case LOCAL_JOIN_PLAY_NOW_TABLE:
                handleJoinPlayNowTable();
                break;
            case LOCAL_LOGOUT:
                handleLogout();
                break;
            case LOCAL_SWITCH_TABLE:
                // Only the table id is unwrapped, so handleSwitchTable receives an int and nothing
                // else from the switch payload.
                handleSwitchTable(((LocalSwitchTableData) dataObject).getTableId());
                break;
            case LOCAL_FETCH_TABLES:
                handleFetchTables((LocalFetchTablesData) dataObject);
                break;
            case LOCAL_LEAVE_TABLE:
                handleLeaveTableLocal((LocalLeaveTableData) dataObject);
                break;
            case LOCAL_KILL_APP:
                // One kill request fires two hooks, the application hook first and the service
                // hook second.
                handleKillApplication();
                handleKillService();
                break;
            case LOCAL_USER_INTERACTION:
                handleUserInteraction();
                break;
            case LOCAL_OPEN_TABLE_DETAILS:
                handleOpenTableDetailsLocal((LocalOpenTableDetailsData) dataObject);
                break;
            case LOCAL_USER_NAVIGATE_ACTION:
                handleUserInteractionNavigation((LocalUserInteractionNavigationData) dataObject);
                break;
            case LOCAL_USER_PERFORM_ACTION:
                handleUserInteractionPerform((LocalUserInteractionPerformActionData) dataObject);
                break;
            case LOCAL_USER_JOINED_LEFT_CLUB:
                handleUserInClub((LocalUserIsInClubData) dataObject);
                break;
            case LOCAL_SEND_EMOTICON_MESSAGE:
                handleSendEmoticonMessage((LocalEmoticonMessageData) dataObject);
                break;
            case LOCAL_CARD_SORT:
                handleLocalCardSort((LocalCardSortData) dataObject);
                break;
            case LOCAL_TRANSFER_MESSAGE:
                handleTransferMessage((LocalTransferData) dataObject);
                break;
            case LOCAL_UPDATE_FILTER_MESSAGE:
                handleFilterUpdate((LocalUpdateFilterData) dataObject);
                break;
            case LOCAL_GET_FILTERS_MESSAGE:
                handleGetFilters((LocalGetFiltersData) dataObject);
                break;
            case LOCAL_SHOW_EMPTY_SEATS_MESSAGE:
                handleShowEmptySeats((LocalShowEmptySeatsData) dataObject);
                break;
            case LOCAL_SHOW_MACK_COMMANDS_MESSAGE:
                handleShowMackCommands();
                break;
            case LOCAL_HAND_REPLAY_STOP_MESSAGE:
                handleHandReplayStop();
                break;
            case LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE:
                handleHandReplayPlayPause();
                break;
            case LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE:
                handleHandReplaySkipNext();
                break;
            case LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE:
                handleOpenBuyChipsDialog((LocalOpenBuyChipsDialogData) dataObject);
                break;
            case LOCAL_TABLE_SWIPE_MESSAGE:
                handleTableSwiped((LocalTableSwipedData) dataObject);
                break;
            case LOCAL_TABLE_SWIPE_STATUS_MESSAGE:
                handleTableSwipeStatus((LocalSwipeToMoveData) dataObject);
                break;
            case LOCAL_SET_TABLE_PASSWORD_MESSAGE:
                handleSetPassword((LocalSetPasswordData)dataObject);
                break;
            case LOCAL_CUSTOMIZE_SKIN_MESSAGE:
                handleCustomizeSkin((LocalCustomizeSkinData) dataObject);
                break;
            case LOCAL_PLAYER_INFO_MESSAGE:
                handlePlayerInfo((LocalPlayerInfoData) dataObject);
                break;
            case LOCAL_PLAYER_SHOW_FOLDED_CARDS:
                handlePlayerShowFoldedCards((LocalPlayerShowFoldedCardsData) dataObject);
                break;
            case LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE:
                handlePlayNowFilterUpdate((LocalPlayNowFiltersUpdateData) dataObject);
                break;
            case LOCAL_DISCARD_COUNT_MESSAGE:
                handleDiscardCount((LocalDiscardCardCountData) dataObject);
                break;
            case LOCAL_DISCARD_CARDS_MESSAGE:
                handleDiscardCards((LocalDiscardCardsData) dataObject);
                break;
            case LOCAL_CARD_SELECTED:
                handleSelectCard((LocalCardSelectedData) dataObject);
                break;
            case LOCAL_CHECK_IF_USER_IS_LOGGED_IN:
                handleCheckIfUserIsLoggedIn();
                break;
            case LOCAL_NOTIFICATION_PLAYER_TURN:
                handleNotificationPlayerTurn((LocalNotificationPlayerTurnChangeData) dataObject);
                break;
            case LOCAL_ERROR:
                // Local errors are unwrapped and sent to the same handleError used for server-side
                // errors, so a single override covers both sources.
                handleError(((LocalErrorData) dataObject).getErrorData());
                break;
            case LOCAL_OPEN_TOURNAMENT_TABLE:
                handleTournamentTableOpen((LocalOpenTournamentTableData) dataObject);
                break;
            case LOCAL_BUY_TICKET:
                handleLocalBuyTicket((LocalBuyTicketData) dataObject);
                break;
            case LOCAL_BUY_CURRENCY_PACKAGE:
                handleLocalBuyCurrencyPackage((LocalBuyCurrencyPackageData) dataObject);
                break;
            case LOCAL_SHOP_CURRENCY_CHANGE:
                handleLocalShopCurrencyChange((LocalShopCurrencyChangeData) dataObject);
                break;
            case LOCAL_CACHE_CUSTOMIZATION:
                handleCacheCustomization((CustomizedSettingsData) dataObject);
                break;
            case LOCAL_BBS_RING_STATUS:
                handleLocalBBsRingStatus();
                break;
            case LOCAL_BBS_TOURNAMENT_STATUS:
                handleLocalBBsTournamentStatus();
                break;
            case LOCAL_RESET_PLAYER_REBUY_DATA:
                handleLocalResetPlayerRebuyData();
                break;
            case LOCAL_ADD_ON_CONSUMED:
                handleLocalAddOnConsumed((LocalAddOnConsumedData) dataObject);
                break;
            case LOCAL_RUN_2_TIMES_STATE:
                handleLocalRun2Times((LocalRun2TimesData) dataObject);
                break;
            default:
                // Unlisted types are logged by value and otherwise ignored; this method returns
                // nothing, so a caller cannot tell a handled request from an ignored one.
                PokerLog.d(TAG, "Local Message not handled: " + type.getValue());
        }
    }

    @Override
    public boolean handleAction(int action, ServerMessageData data) {
        // Each case wraps the generic message with the getInstance factory of the data class for
        // that code and passes the result to one hook; true comes back for every matched code even
        // when the hook is still the empty default, so true means recognized, not acted upon.
        switch (action) {
            case ServerMessageResponseType.PLAYER_TURN_CHANGE:
                handlePlayerTurnChange(PlayerTurnChangeData.getInstance(data));
                break;
            case ServerMessageResponseType.FOLD:
                // Fold and every bid code share PlayerBidActionData, so one parsing path serves
                // fold, ante, small and big blind, check, bet, call, raise, all-in, rock and
                // straddle, and only the hook called tells them apart.
                handleFold(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_ANTE:
                handleBidAnte(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_SMALL_BLIND:
                handleBidSmallBlind(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_BIG_BLIND:
                handleBidBigBlind(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_CHECK:
                handleBidCheck(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_BET:
                handleBidBet(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_CALL:
                handleBidCall(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_RAISE:
                handleBidRaise(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_ALL_IN:
                handleBidAllIn(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_ROCK:
                handleBidRock(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.DEALER:
                handleDealer(DealerData.getInstance(data));
                break;
            case ServerMessageResponseType.SEND_CARD_HIDDEN:
                handleSendCardHidden(SendCardHiddenData.getInstance(data));
                break;
            case ServerMessageResponseType.COMMUNITY_CARDS:
                handleCommunityCards(CommunityCardsData.getInstance(data));
                break;
            case ServerMessageResponseType.WINNER_BY_FOLD:
                handleWinnerByFold(WinnerData.getInstance(data));
                break;
            case ServerMessageResponseType.WINNER_BY_STRONGEST_HAND:
                handleWinnerByStrongestHand(WinnerData.getInstance(data));
                break;
            case ServerMessageResponseType.WINNER_BY_SPLIT:
                handleWinnerBySplit(WinnerData.getInstance(data));
                break;
            case ServerMessageResponseType.ROCK_PLAYER:
                handleRockPlayer(RockPlayerData.getInstance(data));
                break;
            // Matched as a literal value; Java rejects two case labels with equal values, so
            // adding a named constant case with this same value would fail to compile.
            case 41:
                handleReplaceCardsOver(ReplaceCardsOverData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_TURN_CARDS_RETURN_CHANGE:
                handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_STATUS:
                handlePlayerStatus(PlayerStatusData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_SHOW_CARD:
                handleAskShowCard(AskShowCardData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_SET_RUN_IT_TWICE:
                handleSetRunItTwice(PlayerSetRunItTwiceData.getInstance(data));
                break;
            case ServerMessageResponseType.RUNNING_TWICE:
                handleRunTwice(RunningTwiceData.getInstance(data));
                break;
            case ServerMessageResponseType.TIME_BANK_STATUS:
                // Time bank status and time bank using both parse TimeBankStatusData and differ
                // only in which hook they reach.
                handleTimeBankStatus(TimeBankStatusData.getInstance(data));
                break;
            case ServerMessageResponseType.TIME_BANK_USING:
                handleTimeBankUsing(TimeBankStatusData.getInstance(data));
                break;
            case ServerMessageResponseType.POT_SPLIT:
                // POT_SPLIT and MOVE_TO_POT both parse MoveToPotData and differ only in the hook,
                // handleSplitPot versus handleMoveToPotMoney.
                handleSplitPot(MoveToPotData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_BUY_CHIPS:
                handlePlayerBuyChipsHand(PlayerBuyChipsData.getInstance(data));
                break;
            case ServerMessageResponseType.BID_STRADDLE:
                handleBidStraddle(PlayerBidActionData.getInstance(data));
                break;
            case ServerMessageResponseType.POT_DONATION:
                handlePotDonation(PotDonationData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_PRIVATE_DATA:
                handlePlayerPrivateData(PlayerPrivateData.getInstance(data));
                break;
            case ServerMessageResponseType.SKIP_NEXT_HAND:
                handleSkipNextHand(SkipNextHandData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_TAKE_SEAT:
                handlePlayerTakeSeat(PlayerTakeSeatData.getInstance(data));
                break;
            case ServerMessageResponseType.RETURN_BACK_MONEY:
                handleReturnBackMoney(ReturnBackMoneyData.getInstance(data));
                break;
            case ServerMessageResponseType.MOVE_TO_POT:
                handleMoveToPotMoney(MoveToPotData.getInstance(data));
                break;
            case ServerMessageResponseType.REVEAL_CARD:
                handleRevealCard(RevealCardData.getInstance(data));
                break;
            case ServerMessageResponseType.END_OF_HAND:
                handleEndOfHand(EndOfHandData.getInstance(data));
                break;
            case ServerMessageResponseType.CARD_DISCARD:
                handleCardDiscard(CardDiscardData.getInstance(data));
                break;
            case ServerMessageResponseType.PRIVATE_TABLE_PASSWORD:
                handlePrivateTablePasswordResponse(PrivateTablePasswordData.getInstance(data));
                break;
            case ServerMessageResponseType.POT_RESULT:
                // Unlike most cases, the pot object is taken straight from the message instead of
                // being built by a factory, and it must be present or the next line throws.
                PotData potData = data.getPotData();
                // The message's table id is copied onto the pot before it is passed on, so
                // handlePotResultResponse can read the table from the pot object alone.
                potData.setTableId(data.getIdTable());
                handlePotResultResponse(potData);
                break;
            case ServerMessageResponseType.PLAYER_LEAVE:
                handlePlayerLeave(PlayerLeaveData.getInstance(data));
                break;
            case ServerMessageResponseType.TOURNAMENT_END_RESULT:
                handleTournamentEndResult(TournamentEndResultData.getInstance(data));
                break;
            case ServerMessageResponseType.TOURNAMENT_CANCELED:
                handleTournamentCanceled(TournamentCanceledData.getInstance(data));
                break;
            case ServerMessageResponseType.BLIND_LEVEL:
                handleBlindLevel(BlindLevelData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_START:
                handleGameStart(GameStartData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_END:
                handleGameEnd(GameEndData.getInstance(data));
                break;
            case ServerMessageResponseType.HAND_START:
                handleHandStart(HandStartData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_STATUS_CHANGED:
                handleGameStatusChanged(GameStatusChangedData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_REBUY:
                askPlayerReBuyData(AskPlayerRebuyData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_ADD_ON:
                handleAskPlayerAddOnData(AskPlayerAddOnData.getInstance(data));
                break;
            case ServerMessageResponseType.BOUNTY_RING_COLLECT:
                handleBountyRingCollect(BountyRingData.getInstance(data));
                break;
            case ServerMessageResponseType.BOUNTY_RING_AWARD:
                handleBountyRingAward(BountyRingData.getInstance(data));
                break;
            case ServerMessageResponseType.HAND_STRENGTH:
                handleHandStrengthData(HandStrengthData.getInstance(data));
                break;
            case ServerMessageResponseType.SECOND_HAND_STRENGTH:
                handleSecondHandStrengthData(HandStrengthData.getInstance(data));
                break;
            case ServerMessageResponseType.OFFER_RABBIT_HUNTING:
                handleRabbitHunting(RabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.STARTED_RABBIT_HUNTING:
                handleStartedRabbitHunting(StartedRabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.RABBIT_HUNTING_PRIZE:
                handleRabbitHuntingPrize(RabbitHuntingPrizeData.getInstance(data));
                break;
            case ServerMessageResponseType.GAME_PAUSE:
                handleGamePause(GamePauseData.getInstance(data));
                break;
            case ServerMessageResponseType.ASK_PLAYER_RE_ENTRY:
                askPlayerReEntryData(AskPlayerReEntryData.getInstance(data));
                break;
            case ServerMessageResponseType.HIDE_RABBIT_HUNTING_BUTTON:
                handleHideRabbitHunting(HideRabbitHuntingButtonData.getInstance(data));
                break;
            case ServerMessageResponseType.CHARGED_RABBIT_HUNTING:
                handleChargedRabbitHunting(ChargedRabbitHuntingData.getInstance(data));
                break;
            case ServerMessageResponseType.FREE_RABBIT_HUNTING:
                handleFreeRabbitHunting(FreeRabbitHuntingData.getInstance(data));
                break;
            case 65:
                handleSpinNGoMultiplier(SpinNGoMultiplierData.getInstance(data));
                break;
            case ServerMessageResponseType.MTT_TABLE_ASSIGNED:
                handleMTTTableAssignedData(MTTTableAssignedData.getInstance(data));
                break;
            case ServerMessageResponseType.STATS_PLAYER_ONLINE_RESPONSE:
                handlePlayerOnline(StatsPlayerOnlineData.getInstance(data));
                break;
            case 1003:
                handlePlayerBalance(PlayerBalanceData.getInstance(data));
                break;
            case 1004:
                handleReinstall(ReinstallData.getInstance(data));
                break;
            case 1001:
                handleChat(ChatData.getInstance(data));
                break;
            case 2001:
                // Code 2001 carries both outcomes: when parseErrorMessage finds no known code, the
                // player id from the message goes to handleConnectResponse; when it finds one, the
                // built ErrorData goes to handleError and no connect hook fires.
                ErrorData errorData = parseErrorMessage(data);
                if (errorData == null) {
                    handleConnectResponse(data.getIdPlayer());
                } else {
                    handleError(errorData);
                }
                break;
            case ServerMessageResponseType.ACCOUNT_PASSWORD_CHANGE_RESPONSE:
                // Value 1 maps to CHANGE_PASSWORD_SUCCESS and any other value, such as 0, to
                // CHANGE_PASSWORD_FAIL; both outcomes travel through handleError, so a success is
                // reported on the error path too.
                int errorCode = data.getValue() == 1 ? ErrorType.CHANGE_PASSWORD_SUCCESS.getValue() : ErrorType.CHANGE_PASSWORD_FAIL.getValue();
                // The fresh ErrorData carries only the error code; no other field of the message
                // is copied into it.
                ErrorData errorData1 = new ErrorData();
                errorData1.setErrorCode(errorCode);
                handleError(errorData1);
                break;
            case ServerMessageResponseType.ERROR:
                // An ERROR message whose codes are both unrecognized is dropped without any hook
                // call, yet the method still returns true for it.
                ErrorData errorData2 = parseErrorMessage(data);
                if (errorData2 != null) {
                    handleError(errorData2);
                }
                break;
            case ServerMessageResponseType.EXTERNAL_ALIGNMENT:
                handleExternalAlignment(ExternalAlignmentData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO:
                // The table information object comes straight from the message with no factory;
                // INFO_TABLE further down parses a different type and reaches handleInfoTable
                // instead of handleTableInfo.
                handleTableInfo(data.getTableInformation());
                break;
            case 321:
                handleDepositResponse(DepositInitiateResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.TRANSFER_MONEY_RESPONSE:
                handleTransferMoneyResponse(TransferMoneyData.getInstance(data));
                break;
            case ServerMessageResponseType.ACCOUNT_SUBMIT_GOV_ID_RESPONSE:
                handleSubmitGovId(GovIdData.getInstance(data));
                break;
            case ServerMessageResponseType.REQUEST_WITHDRAWAL_RESPONSE:
                handleRequestWithdrawalResponse(RequestWithdrawalResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.ACCOUNT_SET_REFERRAL_RESPONSE:
                handleSetAccountReferral(AccountSetReferralData.getInstance(data));
                break;

            case 1224:
                // Codes 1224 and 1225 both parse TipResponseData and differ only in the hook they
                // call.
                handleTipUpgrade(TipResponseData.getInstance(data));
                break;

            case 1225:
                handleTipChange(TipResponseData.getInstance(data));
                break;
            case 1111:
                handlePlayerAlignment(PlayerAlignmentData.getInstance(data));
                break;
            case ServerMessageResponseType.JACKPOT_WON:
                handleJackpotWon(JackpotWonData.getInstance(data));

                break;
            case ServerMessageResponseType.DEALER_TIP_STATUS:
                handleDealerTipStatus(DealerTipStatusData.getInstance(data));
                break;
            case ServerMessageResponseType.EMOTICON_COUNT:
                handleEmoticonCountData(EmoticonCountData.getInstance(data));
                break;
            case ServerMessageResponseType.EMOTIKEN_PACKAGES:
                // This case, 180 and 182 pass lists read directly from the message, so their hooks
                // receive whatever the message getter returns, with no wrapping and no null check.
                handleEmotikenPackages(data.getEmotikenPackages());
                break;
            case ServerMessageResponseType.EMOTIKEN_BUY_PACKAGE:
                handleEmotikenBuyPackage(EmotikenBuyPackageData.getInstance(data));
                break;
            case ServerMessageResponseType.EMOTICON_UNLOCK:
                handleEmoticonUnlocked(EmoticonUnlockData.getInstance(data));
                break;
            case ServerMessageResponseType.EXTRA_EMOTICON_CHARGED:
                handleExtraEmoticonCharged(ExtraEmoticonChargedData.getInstance(data));
                break;
            case 180:
                handleCurrencyPackages(data.getCurrencyPackages());
                break;
            case 181:
                handleBuyCurrencyPackage(BuyCurrencyPackageData.getInstance(data));
                break;
            case 182:
                handleGetShopTicketsResponse(data.getTickets());
                break;
            case ServerMessageResponseType.BUY_TICKET_RESPONSE:
                handleBuyTicket(BuyTicketData.getInstance(data));
                break;
            case ServerMessageResponseType.SELF_EXCLUDE_RESPONSE:
                handleSelfExclude(SelfExcludeData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_PLAYER:
                handleInfoPlayer(InfoPlayerData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_TOURNAMENT:
                handleInfoTournament(InfoTournamentData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_CURRENCY:
                handleInfoCurrency(InfoCurrencyData.getInstance(data));
                break;
            case ServerMessageResponseType.INFO_TABLE:
                handleInfoTable(InfoTableData.getInstance(data));
                break;
            case 900:
                handleCasinoAuthToken(CasinoData.getInstance(data));
                break;
            case ServerMessageResponseType.PLAYER_WAITING:
                handlePlayerWaitingData(PlayerWaitingData.getInstance(data));
                break;
            case ServerMessageResponseType.MUTE_PLAYER_RESPONSE:
                // Mute and unmute responses both parse MuteUnmutePlayerResponseData; only the hook
                // called distinguishes them.
                handleMutePlayerResponse(MuteUnmutePlayerResponseData.getInstance(data));
                break;
            case ServerMessageResponseType.UNMUTE_PLAYER_RESPONSE:
                handleUnmutePlayerResponse(MuteUnmutePlayerResponseData.getInstance(data));
                break;

            case ServerMessageResponseType.MUTED_PLAYERS:
                handleMutedPlayersData(MutedPlayersData.getInstance(data));
                break;

            case ServerMessageResponseType.MUTED_PLAYER_JOINS:
                handleMutedPlayerJoinsData(MutedPlayerJoinsData.getInstance(data));
                break;
            case 1403:
                handleMessageInfoResponse(MessageInfoData.getInstance(data));
                break;
            case 2002:
                // Code 2002 carries no payload, so its hook takes no arguments and the message is
                // not read.
                handleAppReadyToUse();
                break;
            default:
                // Unknown codes are logged with the message's own type text and reported with
                // false, the only path in this method that returns false.
                PokerLog.d(TAG, "Server message not handled: " + data.getMsgTypeLog());
                return false;
        }

        return true;

    }

    @Override
    public boolean handleAction(ResponseType type, BaseObject data) {
        // A null response is logged and rejected before the switch, so every case below casts data
        // without a guard; nested getData results are not covered by this check.
        if (data == null) {
            PokerLog.d(TAG, "Data was null for response: " + type.getValue());
            return false;
        }

        switch (type) {
            case MEMBER_PROFILE:
                // One profile response fires two hooks, the profile first and then the preferences
                // nested inside it; the profile data must be non-null or the second call throws.
                MemberProfileResponse memberProfileResponse = (MemberProfileResponse) data;
                handleMemberProfile(memberProfileResponse.getData());
                handleMemberPreferences(memberProfileResponse.getData().getPreferencesMessageData());
                break;
            case MEMBER_PREFERENCE:
                MemberProfilePreferencesResponse memberProfilePreferencesResponse = (MemberProfilePreferencesResponse) data;
                handleMemberPreferences(memberProfilePreferencesResponse.getData());
                break;
            case SETTINGS:
                handleSettings(((SettingsResponse) data).getSettingsData());
                break;
            case SERVER_CONFIG:
                ServerConfigResponse serverConfigResponse = (ServerConfigResponse) data;
                handleServerConfigData(serverConfigResponse.getData(), serverConfigResponse.isLocalCache());
                break;
            case TABLES:
                // Ring table, tournament, Spin and Go and Sit and Go summaries all reach the one
                // generic handleTableSummaries, so an override must tell them apart by element
                // type or content, not by hook.
                handleTableSummaries(((TableSummariesResponse) data).getData());
                break;
            case TOURNAMENTS:
                handleTableSummaries(((TournamentsSummariesResponse) data).getData());
                break;
            case SPIN_N_GO:
                handleTableSummaries(((SpinNGoSummariesResponse) data).getData());
                break;
            case SIT_N_GO:
                handleTableSummaries(((SitNGoSummariesResponse) data).getData());
                break;
            case TRANSACTIONS_HISTORY:
                handleTransactionHistory(((TransactionsHistoryResponse) data).getData());
                break;
            case TOURNAMENT_INFORMATION:
                handleTournamentInformationData(((TournamentInformationResponse) data).getData());
                break;
            case TABLE_OPEN:
                handleTableOpen(((TableOpenResponse) data).getData());
                break;
            case TOURNAMENT_OPEN:
                handleTournamentOpen(((TournamentOpenResponse) data).getData());
                break;
            case LIVE_LOBBY_TOURNAMENT:
                handleLiveLobbyTournament(((LiveLobbyTournamentResponse) data).getData());
                break;
            case LIVE_LOBBY_SELECTED:
                handleLiveLobbySelected(((LiveLobbySelectedResponse) data).getData());
                break;
            case TOURNAMENT_SUMMARY_UPDATED:
                // The summaries are unwrapped from response to data to summaries, and the middle
                // level must be present or this line throws.
                handleTournamentSummaryUpdated(((TournamentSummaryUpdatedResponse) data).getData().getTournamentSummaries());
                break;
            case LIVE_LOBBY_RING:
                handleLiveLobbyRing(((LiveLobbyRingResponse) data).getData());
                break;
            case HAND_REPLAY_DATA:
                handleHandReplayData(((HandReplayResponse) data).getData());
                break;
            case AVATAR_UPLOAD_RESPONSE:
                handleAvatarUpload(((AvatarUploadResponse) data).getData());
                break;
            case GIFTS:
                handleGiftsData(((GiftResponse) data).getData());
                break;
            case RAF_BONUSES:
                handleRAFBonusesData(((RAFBonusesResponse) data).getData());
                break;
            case CURRENCIES_INFO:
                handleCurrenciesInfo(((CurrenciesInfoResponse) data).getCurrenciesInfoList());
                break;
            case BLIND_INFORMATION:
                // The blind list is unwrapped from the nested blind information object, which must
                // be present.
                handleBlindInformation(((BlindInformationResponse) data).getBlindInformationData().getBlinds());
                break;
            case TICKETS:
                handleTicketsResponse(((TicketsResponse) data).getTickets());
                break;
            case APP_UPDATE:
                handleAppUpdate(((AppUpdateResponse) data).getData());
                break;
            case HAND_HISTORY:
                handleHandHistoryData(((HandHistoryResponse) data).getData());
                break;
            case PLAYER_LEVEL_STATUS:
                handlePlayerLevelStatus(((PlayerLevelStatusResponse) data).getPlayerLevelStatusData());
                break;
            case GIFT_UNLOCKED:
                handleGiftUnlocked(((GiftUnlockedResponse) data).getGiftData());
                break;
            case MIX_TABLE_VARIANT_UPDATE:
                handleMixTableVariantUpdate(((MixVariantTableResponse) data).getData());
                break;
            case MIX_TABLE_DETAILS:
                handleMixTableDetails(((MixTableDetailsResponse) data).getData());
                break;
            case VERSION_LOGS:
                VersionLogsData versionLogsData = (VersionLogsData) data;
                List<VersionLog> versionLogList = versionLogsData.getData();
                // A missing log list is replaced with an empty ArrayList, so handleVersionLogs
                // never receives null.
                handleVersionLogs(versionLogList == null ? new ArrayList<>() : versionLogList);
                break;
            case CASINOS_INFO:
                CasinosInfoResponse casinosInfoResponse = (CasinosInfoResponse) data;
                // An absent casino list is skipped, matching the null check on the game-settings
                // path.
                if (casinosInfoResponse.getCasinoInfoList() != null) {
                    handleCasinosInfoData(casinosInfoResponse.getCasinoInfoList());
                }
                break;
            case GATEWAYS_INFO:
                GatewaysInfoResponse gatewaysInfoResponse = (GatewaysInfoResponse) data;
                // Deposit and withdraw gateways are checked separately through their full nested
                // chain, so a response with only one side populated still calls that side's hook
                // and skips the other.
                if (gatewaysInfoResponse.getGatewaysInfoData() != null && gatewaysInfoResponse.getGatewaysInfoData().getDepositResponse() != null
                        && gatewaysInfoResponse.getGatewaysInfoData().getDepositResponse().getDepositGateways() != null) {
                    handleDepositGateways(gatewaysInfoResponse.getGatewaysInfoData().getDepositResponse().getDepositGateways());
                }
                if (gatewaysInfoResponse.getGatewaysInfoData() != null && gatewaysInfoResponse.getGatewaysInfoData().getWithdrawResponse() != null
                        && gatewaysInfoResponse.getGatewaysInfoData().getWithdrawResponse().getWithdrawGateways() != null) {
                    handleWithdrawGateways(gatewaysInfoResponse.getGatewaysInfoData().getWithdrawResponse().getWithdrawGateways());
                }
                break;
            case SKINS_INFO:
                // Reads the same nested SkinSettingsData as the game-settings Retrofit response,
                // so both paths call handleSkinSettings with the same type.
                handleSkinSettings(((SkinsInfoResponse) data).getSkinsInfoData().getSkinSettingsData());
                break;
            case SKIN_COLORS:
                handleSkinColors(((SkinColorsResponse) data).getSkinColorsData());
                break;
            case EMOTICONS_INFO:
                EmoticonsInfoResponse emoticonsInfoResponse = (EmoticonsInfoResponse) data;
                if (emoticonsInfoResponse.getEmoticonInfoList() != null) {
                    handleEmoticonsInfo(emoticonsInfoResponse.getEmoticonInfoList());
                }
                break;
            case JACKPOTS_INFO:
                handleJackpotsInfo(((JackpotsInfoResponse) data).getJackpotInfo());
                break;
            case JACKPOTS_UPDATE_INFO:
                handleJackpotsUpdateInfo(((JackpotsUpdateInfoResponse) data).getJackpotsUpdateInfo());
                break;
            case ANTI_BOT_QUESTION:
                handleAntiBotQuestion(((AntiBotQuestionsResponse) data).getData());
                break;
            case PLAYER_CALL_TIME_STATUS:
                handlePlayerCallTimeStatus(((PlayerCallTimeResponse) data).getData());
                break;
            case HIDE_SHOW_POINTS:
                handleHideShowPoints(((HideShowPointsResponse) data).getData());
                break;
            case ASK_QUESTION:
                handleAskQuestion(((AskQuestionResponse) data).getData());
                break;
            case TABLE_FILTERS:
                handleTableFilters(((TableFiltersResponse) data).getData());
                break;
            default:
                // Any ResponseType without a case here is logged by value and reported with false;
                // only this path and the null check return false.
                PokerLog.d(TAG, "Message not handled: " + type.getValue());
                return false;
        }
        return true;
    }

    /**
     * Receives the question data from an ANTI_BOT_QUESTION response; like every hook below it does
     * nothing until a subclass overrides it.
     */
    protected void handleAntiBotQuestion(AntiBotQuestionData antiBotQuestionData) {
        // callback
    }

    /**
     * Reached only from MEMBER_PROFILE, and always just before handleMemberPreferences receives
     * the preferences held inside the same profile.
     */
    protected void handleMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        // callback
    }

    /**
     * Has two sources, the preferences nested in a full profile and a standalone MEMBER_PREFERENCE
     * response, and an override sees both in the same form.
     */
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
        // callback
    }

    /**
     * Always receives a list, which is empty when the response carried none.
     */
    protected void handleVersionLogs(List<VersionLog> versionLogs) {
        // callback
    }

    /**
     * Receives the data of an APP_UPDATE response, unwrapped from its response object.
     */
    protected void handleAppUpdate(AppUpdateData appUpdateData) {
        // callback
    }

    /**
     * Called from both the game-settings Retrofit response and the SETTINGS server response with
     * the same SettingsData type, so an override handles both.
     */
    protected void handleSettings(SettingsData data) {
        // callback
    }

    /**
     * Called from the game-settings Retrofit response and from SKINS_INFO, both via the nested
     * skins info object.
     */
    protected void handleSkinSettings(SkinSettingsData data) {
        // callback
    }

    /**
     * Receives the colors of a SKIN_COLORS response.
     */
    protected void handleSkinColors(SkinColorsData data) {
        // callback
    }

    /**
     * Both callers skip null lists, so an override can iterate the argument without a null check.
     */
    protected void handleEmoticonsInfo(List<EmoticonInfoData> emoticonInfoList) {
    }

    /**
     * Like handleEmoticonsInfo, both callers check for null first, so the list is always present.
     */
    protected void handleCasinosInfoData(List<CasinoInfoData> casinoInfoDataList) {
    }

    /**
     * Called from the game-settings response and from CURRENCIES_INFO; neither checks the list for
     * null before calling.
     */
    protected void handleCurrenciesInfo(List<CurrencyData> currencyInfoList) {
        // callback
    }

    /**
     * The flag is taken from the response's isLocalCache and passed through unchanged with the
     * config data.
     */
    protected void handleServerConfigData(ServerConfigData data, boolean isLocalCache) {
        // callback
    }

    /**
     * Receives the history list of a TRANSACTIONS_HISTORY response.
     */
    protected void handleTransactionHistory(List<TransactionsHistoryData> transactionsHistoryDataList) {

    }

    /**
     * Receives the blind list unwrapped from a BLIND_INFORMATION response.
     */
    protected void handleBlindInformation(List<BlindData> blindDataList) {
        // callback
    }

    /**
     * Receives the data of a TOURNAMENT_INFORMATION response.
     */
    protected void handleTournamentInformationData(TournamentInformationData data) {
        // callback
    }

    /**
     * Receives the data of an AVATAR_UPLOAD_RESPONSE.
     */
    protected void handleAvatarUpload(AvatarUploadData data) {
        // callback
    }

    /**
     * Receives a list of call time entries from a PLAYER_CALL_TIME_STATUS response.
     */
    protected void handlePlayerCallTimeStatus(List<PlayerCallTimeData> data) {
        // callback
    }

    /**
     * Declared with ArrayList rather than List, so the gift response's getData must return an
     * ArrayList for the call to compile.
     */
    protected void handleGiftsData(ArrayList<GiftData> giftDataArrayList) {
        // callback
    }

    /**
     * Declared with ArrayList like handleGiftsData, so the RAF bonuses response must supply an
     * ArrayList.
     */
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonuses) {
        // callback
    }

    /**
     * Fed by the TICKETS response; shop tickets from server code 182 go to
     * handleGetShopTicketsResponse instead, with the same list type.
     */
    protected void handleTicketsResponse(List<Ticket> tickets) {
        // callback
    }

    /**
     * Fed only by server code 182, with the ticket list read directly from the message.
     */
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
        // callback
    }

    /**
     * Fed only by server code 180, with the package list read directly from the message.
     */
    protected void handleCurrencyPackages(List<CurrencyPackage> currencyPackages) {
        // callback
    }

    /**
     * Receives the data of a HAND_HISTORY response.
     */
    protected void handleHandHistoryData(HandHistoryData data) {
    }

    /**
     * Receives the status unwrapped from a PLAYER_LEVEL_STATUS response.
     */
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {

    }

    /**
     * Receives the gift unwrapped from a GIFT_UNLOCKED response.
     */
    protected void handleGiftUnlocked(GiftUnlockedData data) {

    }

    /**
     * Receives the data of a MIX_TABLE_VARIANT_UPDATE response.
     */
    protected void handleMixTableVariantUpdate(MixVariantTableData data) {

    }

    /**
     * Receives the data of a MIX_TABLE_DETAILS response.
     */
    protected void handleMixTableDetails(MixTableDetailsData data) {

    }

    /**
     * Receives the data of a HAND_REPLAY_DATA response; the replay stop, play-pause and skip hooks
     * below come from local requests instead.
     */
    protected void handleHandReplayData(HandReplayData data) {

    }

    /**
     * Fed by TOURNAMENT_OPEN; TOURNAMENT_SUMMARY_UPDATED delivers the same TournamentSummaries
     * type to handleTournamentSummaryUpdated.
     */
    protected void handleTournamentOpen(TournamentSummaries tournamentSummaries) {
        // callback
    }

    /**
     * Receives summaries unwrapped two levels from a TOURNAMENT_SUMMARY_UPDATED response.
     */
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        // callback
    }

    /**
     * Receives the summary from a TABLE_OPEN response; the wildcard type lets any summary variant
     * arrive.
     */
    protected void handleTableOpen(TableSummariesData<?> tableSummariesData) {
        // callback
    }

    /**
     * Fed by the LOCAL_OPEN_TOURNAMENT_TABLE request, not by a server response, so it carries the
     * local payload.
     */
    protected void handleTournamentTableOpen(LocalOpenTournamentTableData data) {
        // callback
    }

    /**
     * Local replay controls, this one and the next two, take no payload; their requests carry only
     * the type.
     */
    protected void handleHandReplayStop() {

    }

    protected void handleHandReplayPlayPause() {

    }

    protected void handleHandReplaySkipNext() {

    }

    /**
     * Receives the payload of a LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE request.
     */
    protected void handleOpenBuyChipsDialog(LocalOpenBuyChipsDialogData buyChipsDialogData) {

    }

    /**
     * Swipe and swipe status arrive as separate local requests with different payload types.
     */
    protected void handleTableSwiped(LocalTableSwipedData data) {
    }

    protected void handleTableSwipeStatus(LocalSwipeToMoveData data) {
    }

    /**
     * Receives the payload of a LOCAL_SET_TABLE_PASSWORD_MESSAGE request; the server's reply
     * reaches handlePrivateTablePasswordResponse.
     */
    protected void handleSetPassword(LocalSetPasswordData localSetPasswordData) {
    }

    /**
     * Receives the payload of a LOCAL_CUSTOMIZE_SKIN_MESSAGE request.
     */
    protected void handleCustomizeSkin(LocalCustomizeSkinData localCustomizeSkinData) {
    }

    /**
     * Receives the payload of a LOCAL_PLAYER_INFO_MESSAGE request; server player info reaches
     * handleInfoPlayer instead.
     */
    protected void handlePlayerInfo(LocalPlayerInfoData localPlayerInfoData) {
    }

    protected void handlePlayerShowFoldedCards(LocalPlayerShowFoldedCardsData localPlayerShowFoldedCardsData) {
    }

    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData localPlayNowFiltersUpdateData) {
    }

    /**
     * Discard count and discard cards are two separate local requests with their own payload
     * types.
     */
    protected void handleDiscardCount(LocalDiscardCardCountData localDiscardCardCountData) {
    }

    protected void handleDiscardCards(LocalDiscardCardsData localDiscardCardsData) {
    }

    /**
     * Receives the payload of a LOCAL_CARD_SELECTED request.
     */
    protected void handleSelectCard(LocalCardSelectedData data) {
    }

    /**
     * Takes no payload and returns void, so any answer has to be delivered by the override itself,
     * for example through dispatchData.
     */
    protected void handleCheckIfUserIsLoggedIn() {
    }

    /**
     * Receives the payload of a LOCAL_NOTIFICATION_PLAYER_TURN request; the server's turn change
     * reaches handlePlayerTurnChange.
     */
    protected void handleNotificationPlayerTurn(LocalNotificationPlayerTurnChangeData localNotificationPlayerTurnChangeData) {
    }

    /**
     * Generic over the summary type so that all four summary responses can call it with their own
     * list types.
     */
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> datas) {
        // callback
    }

    /**
     * Has exactly four sources: LOCAL_ERROR, code 2001 with a recognized error, the password
     * change result with its success or fail code, and ERROR with a recognized code.
     */
    protected void handleError(ErrorData errorData) {
    }

    /**
     * Fed by the LOCAL_LOGOUT request, which carries no payload.
     */
    protected void handleLogout() {
    }

    /**
     * Receives the payload of a LOCAL_JOIN_TABLE request; the play-now join below takes none.
     */
    protected void handleJoinTable(LocalJoinTableData localJoinTableData) {
        // callback
    }

    protected void handleJoinPlayNowTable() {
        // callback
    }

    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        // callback
    }

    /**
     * Receives only the table id unwrapped from the switch request.
     */
    protected void handleSwitchTable(int tableId) {
        // callback
    }

    /**
     * Receives the payload of a LOCAL_FETCH_TABLES request.
     */
    protected void handleFetchTables(LocalFetchTablesData localFetchTablesData) {
        // callback
    }

    /**
     * Fed by the INFO server message with the table information read directly from the message.
     */
    protected void handleTableInfo(TableInformationData data) {
        // callback
    }

    /**
     * Receives the payload of a LOCAL_OPEN_TABLE_DETAILS request.
     */
    protected void handleOpenTableDetailsLocal(LocalOpenTableDetailsData localOpenTableDetailsData) {
        // callback
    }

    protected void handleUserInteractionNavigation(LocalUserInteractionNavigationData localUserInteractionNavigationData) {
        // callback
    }

    protected void handleUserInteractionPerform(LocalUserInteractionPerformActionData localUserInteractionPerformActionData) {
        // callback
    }

    /**
     * Receives the payload of a LOCAL_USER_JOINED_LEFT_CLUB request, one type for both joining and
     * leaving.
     */
    protected void handleUserInClub(LocalUserIsInClubData localUserInClubData) {
        // callback
    }

    /**
     * Receives the payload of a LOCAL_SEND_EMOTICON_MESSAGE request.
     */
    protected void handleSendEmoticonMessage(LocalEmoticonMessageData localEmoticonMessegeData) {
    }

    protected void handleLocalCardSort(LocalCardSortData localCardSortData) {
    }

    /**
     * Receives the payload of a LOCAL_TRANSFER_MESSAGE request; the server's transfer reply
     * reaches handleTransferMoneyResponse.
     */
    protected void handleTransferMessage(LocalTransferData localTransferData) {
    }

    /**
     * Updating and fetching filters are separate local requests; server filter data reaches
     * handleTableFilters.
     */
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilterData) {
    }

    protected void handleGetFilters(LocalGetFiltersData localGetFiltersData) {
    }

    protected void handleShowEmptySeats(LocalShowEmptySeatsData localShowEmptySeatsData) {
    }

    protected void handleShowMackCommands() {

    }

    /**
     * Fed by LOCAL_CHANGE_CURRENCY; shop currency changes use the separate
     * handleLocalShopCurrencyChange.
     */
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localCurrencyData) {

    }

    /**
     * Fed by LOCAL_USER_INTERACTION, which carries no payload.
     */
    protected void handleUserInteraction() {
        // callback
    }

    /**
     * Runs first on a kill request, with handleKillService called straight after it.
     */
    protected void handleKillApplication() {
    }

    protected void handleKillService() {
    }

    /**
     * Called only for code 2001 when neither of its codes is a known error, with the player id
     * from the message.
     */
    protected void handleConnectResponse(int playerId) {
        // callback
    }

    /**
     * Called for code 2002, which carries no data.
     */
    protected void handleAppReadyToUse() {
        // callback
    }

    /**
     * The security code and reset password Retrofit replies share ForgotPasswordResponse and
     * differ only in the hook.
     */
    protected void handleGetSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        // callback
    }

    protected void handleResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        // callback
    }

    /**
     * Receives the cast response of a GAME_TOKEN Retrofit request.
     */
    protected void handleGameToken(GameTokenApiResponse gameTokenApiResponse) {
        // callback
    }

    /**
     * The jackpot info and jackpot update responses deliver the same list type to separate hooks.
     */
    protected void handleJackpotsInfo(List<JackpotInfo> jackpotInfoList) {
        // callback
    }

    protected void handleJackpotsUpdateInfo(List<JackpotInfo> jackpotInfoList) {
        // callback
    }

    /**
     * Fed by the STATS_PLAYER_ONLINE_RESPONSE message.
     */
    protected void handlePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {
        // callback
    }


    /**
     * Every bid hook from here through handleBidStraddle receives PlayerBidActionData parsed the
     * same way.
     */
    protected void handleFold(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidAnte(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidCall(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidCheck(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidRaise(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidBet(PlayerBidActionData data) {
        // callback
    }


    protected void handleBidSmallBlind(PlayerBidActionData data) {
        // callback
    }


    protected void handleBidBigBlind(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidAllIn(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidRock(PlayerBidActionData data) {
        // callback
    }

    protected void handleBidStraddle(PlayerBidActionData data) {
        // callback
    }


    /**
     * Fed by the DEALER message.
     */
    protected void handleDealer(DealerData data) {
        // callback
    }

    /**
     * Fed by code 1001, matched as a literal value.
     */
    protected void handleChat(ChatData data) {
        // callback
    }

    protected void handlePotDonation(PotDonationData data) {
        // callback
    }

    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
        // callback
    }

    protected void handleSkipNextHand(SkipNextHandData data) {
        // callback
    }

    protected void handlePlayerPrivateData(PlayerPrivateData data) {
        // callback
    }

    /**
     * Fed by the SEND_CARD_HIDDEN message.
     */
    protected void handleSendCardHidden(SendCardHiddenData data) {
        //callback
    }

    protected void handleGameStatusChanged(GameStatusChangedData data) {
        // callback
    }

    protected void handleRockPlayer(RockPlayerData data) {
        // callback
    }

    protected void handlePlayerStatus(PlayerStatusData data) {
        // callback
    }

    /**
     * Fed by the ASK_SHOW_CARD message.
     */
    protected void handleAskShowCard(AskShowCardData data) {

    }

    /**
     * Setting run it twice and running twice are separate messages with separate data types.
     */
    protected void handleSetRunItTwice(PlayerSetRunItTwiceData data) {

    }

    protected void handleRunTwice(RunningTwiceData data) {

    }

    /**
     * Status and using arrive with the same TimeBankStatusData type from two message codes.
     */
    protected void handleTimeBankStatus(TimeBankStatusData data) {

    }

    protected void handleTimeBankUsing(TimeBankStatusData data) {

    }

    /**
     * Fed by the PRIVATE_TABLE_PASSWORD message.
     */
    protected void handlePrivateTablePasswordResponse(PrivateTablePasswordData privateTablePasswordData) {

    }

    protected void handlePlayerLeave(PlayerLeaveData leaveData) {
        // callback
    }

    /**
     * Fed by the PLAYER_BUY_CHIPS message.
     */
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData playerBuyChipsRequestData) {
        // callback
    }

    /**
     * Shares MoveToPotData with handleSplitPot; the message code decides which of the two runs.
     */
    protected void handleMoveToPotMoney(MoveToPotData data) {

    }

    /**
     * Fed by code 1003, matched as a literal value.
     */
    protected void handlePlayerBalance(PlayerBalanceData data) {

    }


    /**
     * The hand strength and second hand strength messages both deliver HandStrengthData.
     */
    protected void handleHandStrengthData(HandStrengthData handStrengthData) {
        // callback
    }

    protected void handleDealerTipStatus(DealerTipStatusData dealerTipStatusData) {
        // callback
    }

    /**
     * Bounty collect and award messages share BountyRingData and differ only in hook.
     */
    protected void handleBountyRingCollect(BountyRingData bountyRingData) {

    }

    protected void handleBountyRingAward(BountyRingData bountyRingData) {

    }

    /**
     * Fed by code 65, matched as a literal value.
     */
    protected void handleSpinNGoMultiplier(SpinNGoMultiplierData spinNGoMultiplierData) {
        // callback
    }

    protected void handleMTTTableAssignedData(MTTTableAssignedData data) {
        // callback
    }

    protected void handleSecondHandStrengthData(HandStrengthData handStrengthData) {
        // callback
    }

    protected void handleRabbitHuntingPrize(RabbitHuntingPrizeData rabbitHuntingPrizeData) {
        // callback
    }

    protected void handleRabbitHunting(RabbitHuntingData rabbitHuntingData) {
        // callback
    }

    protected void handleStartedRabbitHunting(StartedRabbitHuntingData startedRabbitHuntingData) {
        // callback
    }

    /**
     * Receives MoveToPotData from POT_SPLIT.
     */
    protected void handleSplitPot(MoveToPotData splitData) {

    }

    protected void handleGameStart(GameStartData gameData) {
        // callback
    }

    protected void handleHandStart(HandStartData handData) {
        // callback
    }

    protected void handleEndOfHand(EndOfHandData endOfHandData) {
        // callback
    }

    protected void handleCardDiscard(CardDiscardData cardDiscardData) {
        // callback
    }

    protected void handleReturnBackMoney(ReturnBackMoneyData returnBackMoneyData) {
        // callback
    }

    protected void handleRevealCard(RevealCardData revealCardData) {
        // callback
    }

    protected void handleCommunityCards(CommunityCardsData communityCardsData) {
        // callback
    }

    /**
     * The pot arrives with the message's table id already set on it.
     */
    protected void handlePotResultResponse(PotData potData) {
        // callback
    }

    /**
     * The three winner hooks share WinnerData; the message code selects fold, strongest hand or
     * split.
     */
    protected void handleWinnerByFold(WinnerData winnerData) {

    }

    protected void handleWinnerByStrongestHand(WinnerData winnerData) {

    }

    protected void handleWinnerBySplit(WinnerData winnerData) {

    }

    protected void handleGameEnd(GameEndData gameEndData) {
        // callback
    }

    protected void handleTournamentEndResult(TournamentEndResultData tournamentEndResultData) {
        // callback
    }

    protected void handleTournamentCanceled(TournamentCanceledData tournamentCanceledData) {
        // callback
    }

    protected void handleExternalAlignment(ExternalAlignmentData externalAlignmentData) {
        // callback
    }

    protected void handlePlayerTurnChange(PlayerTurnChangeData playerTurnChangeData) {
        // callback
    }

    protected void handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData playerReplaceCardsTurnChangeData) {
        // callback
    }

    /**
     * Fed by code 41, matched as a literal value.
     */
    protected void handleReplaceCardsOver(ReplaceCardsOverData replaceCardsOverData) {
        // callback
    }


    /**
     * Fed by code 1004, matched as a literal value.
     */
    protected void handleReinstall(ReinstallData data) {
        // callback

    }

    /**
     * The four info hooks from here to handleInfoTable come from INFO_PLAYER, INFO_TOURNAMENT,
     * INFO_CURRENCY and INFO_TABLE, each with its own data type.
     */
    protected void handleInfoPlayer(InfoPlayerData data) {

    }

    protected void handleInfoTournament(InfoTournamentData data) {

    }

    protected void handleInfoCurrency(InfoCurrencyData data) {

    }

    /**
     * Differs from handleTableInfo: this one is fed by INFO_TABLE with InfoTableData, the other by
     * INFO with TableInformationData.
     */
    protected void handleInfoTable(InfoTableData data) {

    }

    /**
     * Fed by code 900, matched as a literal value.
     */
    protected void handleCasinoAuthToken(CasinoData data) {

    }

    protected void handlePlayerWaitingData(PlayerWaitingData playerWaitingData) {
        // callback
    }

    /**
     * Tip change comes from code 1225 and tip upgrade from code 1224, both as TipResponseData.
     */
    protected void handleTipChange(TipResponseData data) {

    }

    protected void handleTipUpgrade(TipResponseData data) {

    }

    /**
     * Fed by the SELF_EXCLUDE_RESPONSE message.
     */
    protected void handleSelfExclude(SelfExcludeData data) {

    }

    protected void handleBlindLevel(BlindLevelData data) {

    }

    protected void handleGamePause(GamePauseData gamePauseData) {
        // callback
    }

    protected void handleSetAccountReferral(AccountSetReferralData accountSetReferralData) {
        // callback
    }

    /**
     * Fed by ASK_PLAYER_RE_ENTRY; the rebuy and add-on asks below come from their own codes.
     */
    protected void askPlayerReEntryData(AskPlayerReEntryData askPlayerReEntryData) {

    }

    protected void askPlayerReBuyData(AskPlayerRebuyData askPlayerRebuyData) {

    }

    protected void handleAskPlayerAddOnData(AskPlayerAddOnData askPlayerAddOnData) {
        // callback
    }

    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData hideRabbitHuntingButtonData) {
        // callback
    }

    protected void handleChargedRabbitHunting(ChargedRabbitHuntingData chargedRabbitHuntingData) {
        // callback
    }

    protected void handleFreeRabbitHunting(FreeRabbitHuntingData freeRabbitHuntingData) {
        // callback
    }

    /**
     * Fed by code 1111, matched as a literal value.
     */
    protected void handlePlayerAlignment(PlayerAlignmentData playerAlignmentData) {
        // callback
    }

    protected void handleJackpotWon(JackpotWonData jackpotWonData) {
        // callback
    }

    /**
     * Receives the package list read directly from the EMOTIKEN_PACKAGES message, with no wrapper.
     */
    protected void handleEmotikenPackages(List<EmotikenPackageData> packageList) {
        // callback
    }

    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data) {
        // callback
    }

    protected void handleSubmitGovId(GovIdData govIdData) {
        // callback
    }

    protected void handleEmoticonCountData(EmoticonCountData data) {
        // callback
    }

    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
        // callback
    }

    protected void handleExtraEmoticonCharged(ExtraEmoticonChargedData data) {
        // callback
    }

    /**
     * Fed by code 321, matched as a literal value.
     */
    protected void handleDepositResponse(DepositInitiateResponseData depositInitiateResponseData) {
        // callback
    }

    /**
     * Called only when the gateways response has a non-null deposit gateway list, independently of
     * the withdraw side.
     */
    protected void handleDepositGateways(List<PaymentGatewayData> gateways) {
        // callback
    }

    /**
     * Called only when the withdraw gateway list is non-null, whether or not the deposit hook ran.
     */
    protected void handleWithdrawGateways(List<PaymentGatewayData> gateways) {
        // callback
    }

    protected void handleTransferMoneyResponse(TransferMoneyData transferMoneyData) {
        // callback
    }

    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData requestWithdrawalResponseData) {
        // callback
    }

    /**
     * Fed by code 1403, matched as a literal value.
     */
    protected void handleMessageInfoResponse(MessageInfoData messageInfoData) {
        // callback
    }

    /**
     * Mute and unmute replies share MuteUnmutePlayerResponseData.
     */
    protected void handleMutePlayerResponse(MuteUnmutePlayerResponseData muteUnmutePlayerResponseData) {
        // callback
    }

    protected void handleUnmutePlayerResponse(MuteUnmutePlayerResponseData muteUnmutePlayerResponseData) {
        // callback
    }

    protected void handleMutedPlayersData(MutedPlayersData mutedPlayersData) {
        // callback
    }

    protected void handleMutedPlayerJoinsData(MutedPlayerJoinsData mutedPlayerJoinsData) {
        // callback
    }

    /**
     * Fed by LOCAL_CACHE_CUSTOMIZATION, whose payload is cast to CustomizedSettingsData.
     */
    protected void handleCacheCustomization(CustomizedSettingsData customizedSettingsData) {

    }

    /**
     * Server reply to a ticket purchase; the local purchase request reaches handleLocalBuyTicket.
     */
    protected void handleBuyTicket(BuyTicketData buyTicketData) {

    }

    /**
     * Fed by code 181; the local purchase request reaches handleLocalBuyCurrencyPackage.
     */
    protected void handleBuyCurrencyPackage(BuyCurrencyPackageData buyCurrencyPackageData) {

    }

    /**
     * Receives the list from a HIDE_SHOW_POINTS response.
     */
    protected void handleHideShowPoints(List<HideShowPointsData> data){}

    /**
     * Fed only by the THEMES Retrofit response.
     */
    protected void handleThemes(List<PokerTheme> data){}

    /**
     * Receives the data of an ASK_QUESTION response.
     */
    protected void handleAskQuestion(AskQuestionData data){}

    /**
     * Fed by the TABLE_FILTERS response; local filter requests go to handleFilterUpdate and
     * handleGetFilters.
     */
    protected void handleTableFilters(TableFiltersData data){
    }

    /**
     * The two big blind status requests, ring here and tournament next, carry no payload.
     */
    protected void handleLocalBBsRingStatus(){

    }

    protected void handleLocalBBsTournamentStatus(){

    }

    /**
     * Fed by LOCAL_RESET_PLAYER_REBUY_DATA, which carries no payload.
     */
    protected void handleLocalResetPlayerRebuyData(){

    }

    /**
     * Receives the payload of a LOCAL_ADD_ON_CONSUMED request.
     */
    protected void handleLocalAddOnConsumed(LocalAddOnConsumedData localAddOnConsumedData){

    }

    protected void handleLocalBuyTicket(LocalBuyTicketData localBuyTicketData){

    }

    protected void handleLocalShopCurrencyChange(LocalShopCurrencyChangeData localShopCurrencyChangeData){

    }

    protected void handleLocalBuyCurrencyPackage(LocalBuyCurrencyPackageData localBuyCurrencyPackageData){

    }

    /**
     * Receives the payload of a LOCAL_RUN_2_TIMES_STATE request.
     */
    protected void handleLocalRun2Times(LocalRun2TimesData localRun2TimesData){

    }

    /**
     * The three live lobby hooks are fed by LIVE_LOBBY_TOURNAMENT, LIVE_LOBBY_RING and
     * LIVE_LOBBY_SELECTED responses, each with its own data type.
     */
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData data) {
        // callback
    }

    protected void handleLiveLobbyRing(LiveLobbyRingData data) {
        // callback
    }

    protected void handleLiveLobbySelected(LiveLobbySelectedData data) {
        // callback
    }
}
