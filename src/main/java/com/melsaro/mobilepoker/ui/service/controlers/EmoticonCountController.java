/*
 * Sees every incoming chat. Only chats that carry emoticon info, for a table PokerData holds, set
 * that table's global emoticon timestamp to the current time. ChatMessageController measures the
 * table-wide wait from this timestamp. This controller never calls dispatchData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Records when an emoticon was last shown at each table, which the table's waiting time between
 * emoticons is counted from. The user's allowance is stored by PokerDataController, the time of
 * the user's own last emoticon by ChatMessageController when it is sent.
 */
public class EmoticonCountController extends DefaultController<Callback> {

    private final PokerData pokerData;

    public EmoticonCountController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        // A chat without emoticon info does not start the table's waiting time.
        if (chatData.getEmoticonInfo() == null) {
            return;
        }
        TableData tableData = pokerData.getTableData(chatData.getTableId());
        if (tableData != null) {
            tableData.setGlobalEmoticonTimestamp(System.currentTimeMillis());
        }
    }
}
