/*
 * Serializable value object for one open table in the recent-tables bar, holding its id, name, the
 * user's cards and flags for the user's state at that table; it has only getters and setters.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.io.Serializable;
import java.util.List;

/**
 * One open table as the recent-tables bar shows it: its name or the user's cards, and the user's
 * state there.
 */
public class RecentTablesData implements Serializable {

    private int tableId;
    private String tableName;
    /**
     * Java serialization of this object needs the list instance and CardData to be serializable as
     * well, or writing it throws NotSerializableException.
     */
    private List<CardData> cardDatas;
    /**
     * All flags start false, so an object filled without setters reads as an inactive table where
     * the user has not folded, sat out or been offered an add-on.
     */
    private boolean active;
    private boolean myTurn;
    private boolean fold;
    private boolean sitOut;
    private boolean addOnActive;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Null when the user has no cards at the table.
     */
    public List<CardData> getCardDatas() {
        return cardDatas;
    }

    public void setCardDatas(List<CardData> cardDatas) {
        this.cardDatas = cardDatas;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public void setMyTurn(boolean myTurn) {
        this.myTurn = myTurn;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public boolean isSitOut() {
        return sitOut;
    }

    public void setSitOut(boolean sitOut) {
        this.sitOut = sitOut;
    }

    public boolean isAddOnActive() {
        return addOnActive;
    }

    public void setAddOnActive(boolean addOnActive) {
        this.addOnActive = addOnActive;
    }
}
