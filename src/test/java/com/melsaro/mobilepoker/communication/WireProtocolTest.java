/*
 * Tests JSON decoding of server replies and the routing of server messages by action code. Every
 * reply name in MessageResponse's JsonSubTypes list must decode to its registered class and map
 * back to its ResponseType. Server messages are built inside a ServerMsg envelope and passed to a
 * DefaultController whose overridden handlers record what they receive in order. A second test
 * covers unknown names and text that is not JSON.
 */
package com.melsaro.mobilepoker.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class WireProtocolTest {

    @Test
    public void everyReplyDecodesToItsClassAndServerMessagesToTheirDataByActionCode() throws Exception {
        // Reads the subtype list from the annotation itself, so a new reply type is covered
        // without editing the test.
        for (JsonSubTypes.Type type : MessageResponse.class.getAnnotation(JsonSubTypes.class).value()) {
            // Only the Response field is given, so each class must decode with all its other
            // fields absent.
            String json = "{\"Response\":\"" + type.name() + "\"}";
            MessageResponse response = JsonUtil.fromJson(json, MessageResponse.class);
            // Classes are unique objects, so assertSame checks the exact subtype, not a parent.
            assertSame(type.name(), type.value(), response.getClass());
            // The name is parsed back, so the subtype list and ResponseType must agree for every
            // entry.
            assertEquals(type.name(), ResponseType.getByValue(type.name()), response.getMessageType(json));
        }

        // The cast holds only if the name "TableSummaries" decodes to TableSummariesResponse.
        TableSummariesResponse tables = (TableSummariesResponse) JsonUtil.fromJson(
                "{\"Response\":\"TableSummaries\",\"TableSummaries\":[{\"Id\":12,\"Name\":\"Paris\",\"Type\":1,\"Currency\":2}]}",
                MessageResponse.class);
        RingSummariesData table = tables.getData().get(0);
        assertEquals(12, table.getId());
        assertEquals("Paris", table.getName());
        assertEquals(2, table.getCurrency());

        List<Object> handled = new ArrayList<>();
        // Each override adds what it is given to handled, so the list's order records which
        // handler each call reached.
        DefaultController<Callback> controller = new DefaultController<Callback>() {
            @Override
            protected void handleBidRaise(PlayerBidActionData data) {
                handled.add(data);
            }

            @Override
            protected void handlePlayerBalance(PlayerBalanceData data) {
                handled.add(data);
            }

            @Override
            protected void handleConnectResponse(int playerId) {
                handled.add(playerId);
            }

            @Override
            protected void handleError(ErrorData data) {
                handled.add(data);
            }
        };
        // Action 17 must land in handleBidRaise, seen as the first entry being PlayerBidActionData
        // with table 3, player 7 and 400 bet.
        assertTrue(controller.handleAction(17, serverMessage("{\"Action\":17,\"IdTable\":3,\"IdPlayer\":7,\"MoneyBet\":400}")));
        assertTrue(controller.handleAction(1003, serverMessage("{\"Action\":1003,\"Currency\":2,\"Value\":5000}")));
        // The same action 2001 is routed two ways: with IdPlayer to handleConnectResponse, and in
        // the next call with ErrorCode to handleError.
        assertTrue(controller.handleAction(2001, serverMessage("{\"Action\":2001,\"IdPlayer\":7,\"Value\":0}")));
        assertTrue(controller.handleAction(2001, serverMessage("{\"Action\":2001,\"ErrorCode\":" + ErrorType.LOGIN_SKIN_MISMATCH.getValue() + "}")));
        // An unknown code returns false and adds nothing, which is why exactly four entries are
        // expected.
        assertFalse(controller.handleAction(4242, serverMessage("{\"Action\":4242}")));

        assertEquals(4, handled.size());
        PlayerBidActionData raise = (PlayerBidActionData) handled.get(0);
        assertEquals(3, raise.getTableId());
        assertEquals(7, raise.getPlayerId());
        assertEquals(400, raise.getMoneyBet());
        PlayerBalanceData balance = (PlayerBalanceData) handled.get(1);
        assertEquals(2, balance.getCurrency());
        assertEquals(5000, balance.getValue());
        // The connect handler gets the bare player id, so the entry is the boxed 7.
        assertEquals(7, handled.get(2));
        assertEquals(ErrorType.LOGIN_SKIN_MISMATCH.getValue(), ((ErrorData) handled.get(3)).getErrorCode());
    }

    @Test
    public void unknownOrUnreadableRepliesHaveNoType() {
        // An unknown reply name yields null, not UNKNOWN.
        assertNull(new MessageResponse().getMessageType("{\"Response\":\"NoSuchReply\"}"));
        // Text that is not JSON decodes to null instead of throwing.
        assertNull(JsonUtil.fromJson("not json", MessageResponse.class));
        // Unreadable text yields UNKNOWN from getMessageType, unlike the null for a readable but
        // unknown name.
        assertEquals(ResponseType.UNKNOWN, new MessageResponse().getMessageType("not json"));
    }

    /**
     * Wraps the message in a ServerMsg reply and decodes it, so each message passes through the
     * same decoding as a real reply.
     */
    private static com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData serverMessage(String data) {
        ServerMessageResponse response = (ServerMessageResponse) JsonUtil.fromJson(
                "{\"Response\":\"ServerMsg\",\"ServerMsg\":" + data + "}", MessageResponse.class);
        return response.getData();
    }
}
