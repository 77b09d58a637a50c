/*
 * Wraps the raw JSON of one server message in a JsonNode so it can be read in several ways.
 * Jackson builds it through the @JsonCreator constructor and writes it back out through getNode.
 * Scalar fields are read on demand by path, nested objects and lists go through the private
 * convert helpers, and data classes that span the whole message use the public convert.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.util.JsonObjectMapper;

import java.util.List;

/**
 * The data of a ServerMsg, kept as received: "Action" is the code that picks the handler, a few
 * fields are read here, and each typed data class is built from the whole object by convert (its
 * getInstance), so one message can serve every class that reads it.
 */
public class ServerMessageData extends BaseObject {

    /**
     * Never null, because the constructor replaces null with MissingNode. It is transient, so Java
     * serialisation of this object leaves the message out.
     */
    private final transient JsonNode node;

    @JsonCreator
    public ServerMessageData(JsonNode node) {
        // With MissingNode in place, every path() call below returns a missing node instead of
        // throwing, so all scalar getters give 0 on an empty message.
        this.node = node == null ? MissingNode.getInstance() : node;
    }

    @JsonValue
    public JsonNode getNode() {
        return node;
    }

    public int getAction() {
        // asInt() returns 0 when Action is absent or cannot be read as a number, so such a message
        // looks like action 0.
        return node.path("Action").asInt();
    }

    public double getValue() {
        // Follows the same rule as getAction, giving 0.0 when Value is missing.
        return node.path("Value").asDouble();
    }

    public int getErrorCode() {
        return node.path("ErrorCode").asInt();
    }

    public int getIdTable() {
        return node.path("IdTable").asInt();
    }

    public int getIdPlayer() {
        return node.path("IdPlayer").asInt();
    }

    public PotData getPotData() {
        // Returns null when PotData is absent, unlike the scalar getters, which fall back to 0.
        return convert("PotData", PotData.class);
    }

    public TableInformationData getTableInformation() {
        return convert("TableInformation", TableInformationData.class);
    }

    public List<EmotikenPackageData> getEmotikenPackages() {
        // Returns null, not an empty list, when the field is missing. An empty JSON array gives an
        // empty list.
        return convertList("EmotikenPackages", EmotikenPackageData.class);
    }

    public List<CurrencyPackage> getCurrencyPackages() {
        return convertList("CurrencyPackages", CurrencyPackage.class);
    }

    public List<Ticket> getTickets() {
        return convertList("Tickets", Ticket.class);
    }

    /**
     * The action code followed by the full JSON text of the node, for example "Action 5: {...}".
     */
    public String getMsgTypeLog() {
        return "Action " + getAction() + ": " + node;
    }

    /**
     * The whole message as the given data class.
     */
    public <T> T convert(Class<T> type) {
        // Uses the shared JsonObjectMapper. When the node does not fit the type, convertValue
        // throws IllegalArgumentException, and that exception reaches the caller.
        return JsonObjectMapper.getInstance().convertValue(node, type);
    }

    private <T> T convert(String field, Class<T> type) {
        // Uses get rather than path, so a missing field gives null here instead of a MissingNode.
        JsonNode value = node.get(field);
        return value == null ? null : JsonObjectMapper.getInstance().convertValue(value, type);
    }

    private <T> List<T> convertList(String field, Class<T> type) {
        JsonNode value = node.get(field);
        // The target is built as List of type, so Jackson creates elements of that class rather
        // than maps.
        return value == null ? null : JsonObjectMapper.getInstance().convertValue(value,
                TypeFactory.defaultInstance().constructCollectionType(List.class, type));
    }
}
