/*
 * Maps server JSON messages to typed response classes through Jackson's polymorphic type handling,
 * and reads a message's type tag into a ResponseType for dispatch. The "Response" property of a
 * message names its type: Jackson uses it to choose which subclass to build, and getMessageType
 * reads the same property from the raw JSON and looks it up with ResponseType.getByValue. A new
 * kind of response needs an entry in the subtype list whose name matches the exact tag the server
 * sends. TAG is static and getMessageType is ignored by Jackson, so neither adds a property to the
 * messages.
 */
package com.melsaro.mobilepoker.communication.server;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.response.AntiBotQuestionsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AskQuestionResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AvatarUploadResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.BlindInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CasinosInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CurrenciesInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.DepositCompletedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.EmoticonsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GatewaysInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftUnlockedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsResponse;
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
import com.melsaro.mobilepoker.communication.server.messages.response.RemoteConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SettingsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SitNGoSummariesResponse;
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
import com.melsaro.mobilepoker.communication.server.messages.response.WithdrawCompletedResponse;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;

/**
 * Each entry pairs a subclass with the tag that selects it. Tags do not always follow class names:
 * TableOpenResponse is chosen by "TableSummary", TournamentOpenResponse by "TournamentSummary",
 * LiveLobbySelectedResponse by "LiveLobbyRingSelected", MixVariantTableResponse by
 * "MixTableVariantUpdate" and PlayerCallTimeResponse by "CallTimeStatus". A tag must therefore be
 * copied exactly as sent, including its capitals, as in "JackPotsInfo". RemoteConfig parses its
 * strings as MessageResponse and casts the result to RemoteConfigResponse or VersionLogsData, so
 * those strings need the "RemoteConfig" and "VersionLogs" tags.
 */
@JsonSubTypes({
        // For example, {"Response":"MemberProfile", ...} is read by Jackson as a
        // MemberProfileResponse. Because the JsonTypeInfo below uses NAME with property
        // "Response", the tag comes from that property rather than from a class name. When a
        // subclass is written back out, Jackson adds the same property with its tag.
        @JsonSubTypes.Type(value = MemberProfileResponse.class, name = "MemberProfile"),
        @JsonSubTypes.Type(value = TableSummariesResponse.class, name = "TableSummaries"),
        @JsonSubTypes.Type(value = TableOpenResponse.class, name = "TableSummary"),
        @JsonSubTypes.Type(value = TournamentOpenResponse.class, name = "TournamentSummary"),
        @JsonSubTypes.Type(value = TournamentsSummariesResponse.class, name = "TournamentsSummaries"),
        @JsonSubTypes.Type(value = SitNGoSummariesResponse.class, name = "SitNGoSummaries"),
        @JsonSubTypes.Type(value = SpinNGoSummariesResponse.class, name = "SpinNGoSummaries"),
        @JsonSubTypes.Type(value = SettingsResponse.class, name = "Settings"),
        @JsonSubTypes.Type(value = TransactionsHistoryResponse.class, name = "TransactionsHistory"),
        @JsonSubTypes.Type(value = TournamentInformationResponse.class, name = "TournamentInformation"),
        @JsonSubTypes.Type(value = GiftResponse.class, name = "Gifts"),
        @JsonSubTypes.Type(value = RAFBonusesResponse.class, name = "RAFBonuses"),
        @JsonSubTypes.Type(value = LiveLobbyTournamentResponse.class, name = "LiveLobbyTournament"),
        @JsonSubTypes.Type(value = LiveLobbySelectedResponse.class, name = "LiveLobbyRingSelected"),
        @JsonSubTypes.Type(value = LiveLobbyRingResponse.class, name = "LiveLobbyRing"),
        @JsonSubTypes.Type(value = TournamentSummaryUpdatedResponse.class, name = "TournamentSummaryUpdated"),
        @JsonSubTypes.Type(value = HandReplayResponse.class, name = "HandReplayData"),
        @JsonSubTypes.Type(value = AvatarUploadResponse.class, name = "AvatarUploadResponse"),
        @JsonSubTypes.Type(value = MemberProfilePreferencesResponse.class, name = "MemberPreference"),
        @JsonSubTypes.Type(value = CurrenciesInfoResponse.class, name = "CurrenciesInfo"),
        @JsonSubTypes.Type(value = CasinosInfoResponse.class, name = "CasinosInfo"),
        @JsonSubTypes.Type(value = BlindInformationResponse.class, name = "BlindInformation"),
        @JsonSubTypes.Type(value = RemoteConfigResponse.class, name = "RemoteConfig"),
        @JsonSubTypes.Type(value = VersionLogsData.class, name = "VersionLogs"),
        @JsonSubTypes.Type(value = HandHistoryResponse.class, name = "HandHistory"),
        @JsonSubTypes.Type(value = ServerMessageResponse.class, name = "ServerMsg"),
        @JsonSubTypes.Type(value = TicketsResponse.class, name = "Tickets"),
        @JsonSubTypes.Type(value = PlayerLevelStatusResponse.class, name = "PlayerLevelStatus"),
        @JsonSubTypes.Type(value = GiftUnlockedResponse.class, name = "GiftUnlocked"),
        @JsonSubTypes.Type(value = MixTableDetailsResponse.class, name = "MixTablesDetails"),
        @JsonSubTypes.Type(value = WithdrawCompletedResponse.class, name = "WithdrawalCompleted"),
        @JsonSubTypes.Type(value = DepositCompletedResponse.class, name = "DepositCompleted"),
        @JsonSubTypes.Type(value = MixVariantTableResponse.class, name = "MixTableVariantUpdate"),
        @JsonSubTypes.Type(value = GatewaysInfoResponse.class, name = "GatewaysInfo"),
        @JsonSubTypes.Type(value = SkinsInfoResponse.class, name = "SkinsInfo"),
        @JsonSubTypes.Type(value = EmoticonsInfoResponse.class, name = "EmoticonsInfo"),
        @JsonSubTypes.Type(value = JackpotsInfoResponse.class, name = "JackPotsInfo"),
        @JsonSubTypes.Type(value = JackpotsUpdateInfoResponse.class, name = "JackPotsUpdateInfo"),
        @JsonSubTypes.Type(value = AntiBotQuestionsResponse.class, name = "AntiBotQuestion"),
        @JsonSubTypes.Type(value = PlayerCallTimeResponse.class, name = "CallTimeStatus"),
        @JsonSubTypes.Type(value = HideShowPointsResponse.class, name = "HideShowPoints"),
        @JsonSubTypes.Type(value = AskQuestionResponse.class, name = "AskQuestion"),
        @JsonSubTypes.Type(value = TableFiltersResponse.class, name = "TableFilters")
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "Response")
public class MessageResponse extends BaseObject {
    // Log tag for the parse failure that getMessageType reports.
    @JsonIgnore
    private static final String TAG = "MessageResponse";

    // getMessageType reads only the JSON passed to it and none of this instance's state, so a
    // message can be classified before it is turned into an object; JsonIgnore keeps the method
    // out of Jackson's property handling.
    @JsonIgnore
    public ResponseType getMessageType(String json) {
        try {
            // Parses the whole string into a tree just to read the "Response" field. asText
            // returns that field's value as a string, so {"Response":"Tickets"} gives "Tickets",
            // which ResponseType.getByValue then maps. The field name must stay the same as the
            // property named in JsonTypeInfo, since both read the same tag.
            return ResponseType.getByValue(
                    JsonObjectMapper.getInstance().readTree(json).get("Response").asText());
        } catch (IOException e) {
            // Malformed JSON makes readTree throw a Jackson processing exception, which is an
            // IOException; it is logged here with its stack trace.
            PokerLog.e(TAG, "Unknown message type!", e);
            // Callers receive UNKNOWN instead of an exception, so unreadable messages still get a
            // ResponseType.
            return ResponseType.UNKNOWN;
        }
    }
}
