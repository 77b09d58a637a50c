/*
 * Value of one card, filled by the JSON mapper through the private constructor or built directly
 * from a number and suit; it has no getInstance, so it is not read straight from
 * ServerMessageData. Wire fields have only getters except hidden, while the client-side flags all
 * have setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One card. Number runs from 2 to 14 (ace) and suit from 0 to 3; a hidden card is dealt face
 * down and its number and suit are not known. The flags without a wire name are display state
 * kept by the client.
 */
public class CardData implements Serializable {

    @JsonProperty("Number")
    private int number;
    /**
     * No range check is made here, on the mapper path or in the public constructor.
     */
    @JsonProperty("Suit")
    private int suit;
    @JsonProperty("Hidden")
    private boolean hidden;
    /**
     * A card dealt face up, shown to every player.
     */
    @JsonProperty("Public")
    private boolean publicCard;
    /**
     * A card that was dealt only to show what would have come.
     */
    @JsonProperty("RabbitHunting")
    private boolean rabbitHunting;
    /**
     * Client display flags: the mapper leaves them false on arrival since no wire key names them,
     * and only their setters change them.
     */
    private boolean faded;
    private boolean alreadyAnimated;
    private boolean selectedForDiscard;
    /**
     * Set on the community cards that were not on the table before the last update.
     */
    private boolean newCard;

    /**
     * Used by the JSON mapper.
     */
    private CardData() {
    }

    /**
     * All boolean flags start false here, including publicCard and rabbitHunting, which have no
     * setter, so a card built this way cannot be made to report isPublic or isRabbitHunting.
     */
    public CardData(int number, int suit) {
        this.number = number;
        this.suit = suit;
    }

    public int getNumber() {
        return number;
    }

    public int getSuit() {
        return suit;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The only wire field with a setter, so a mapped card can be turned face down or face up
     * afterwards.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPublic() {
        return publicCard;
    }

    public boolean isRabbitHunting() {
        return rabbitHunting;
    }

    public boolean isFaded() {
        return faded;
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    public boolean isAlreadyAnimated() {
        return alreadyAnimated;
    }

    public void setAlreadyAnimated(boolean alreadyAnimated) {
        this.alreadyAnimated = alreadyAnimated;
    }

    public boolean isSelectedForDiscard() {
        return selectedForDiscard;
    }

    public void setSelectedForDiscard(boolean selectedForDiscard) {
        this.selectedForDiscard = selectedForDiscard;
    }

    public boolean isNewCard() {
        return newCard;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }
}
