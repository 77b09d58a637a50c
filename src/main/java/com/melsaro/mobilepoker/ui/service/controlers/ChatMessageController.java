/*
 * Two tasks share one PokerData. handleChat appends every incoming chat to its table's history,
 * whatever the table. handleSendEmoticonMessage decides whether the user's emoticon goes to the
 * server, using the delays in the settings (seconds), the table's two emoticon timestamps
 * (milliseconds) and its remaining emoticon count. When it sends, it stamps the user's own
 * timestamp. The table-wide timestamp is set by EmoticonCountController when the chat comes back.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Keeps each table's chat history and sends the user's emoticons, within the user's emoticon
 * allowance and the waiting times between emoticons; an emoticon that cannot go now is answered
 * with the reason.
 */
public class ChatMessageController extends DefaultController<ChatMessageCallback> {

    /**
     * Converts the delays in the settings, which are in seconds, to milliseconds so they can be
     * compared with the timestamps.
     */
    private static final int MILLISECONDS_IN_SECOND = 1000;

    private final PokerData pokerData;
    private final MessageSender<MessageRequest> messageSender;

    public ChatMessageController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        TableData tableData = pokerData.getTableData(chatData.getTableId());
        // A chat for a table that PokerData does not hold is dropped.
        if (tableData != null) {
            tableData.addChatToHistory(chatData);
        }
    }

    /**
     * The wait is the longer of the user's own delay since the user's last emoticon and the
     * table's delay since anyone's last one. With no emoticons left, an extra one goes only when
     * extras are charged and the user can pay for one.
     */
    @Override
    protected void handleSendEmoticonMessage(LocalEmoticonMessageData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) {
            return;
        }
        SettingsData settings = pokerData.getSettings();
        long now = System.currentTimeMillis();
        // The cast to long before the multiplication keeps a large delay from overflowing int.
        // Example: last emoticon at 10,000 ms, a delay of 5 s and now at 12,500 ms give a wait of
        // 2,500 ms.
        long myWait = tableData.getMyEmoticonTimestamp()
                + (long) settings.getEmoticonDelayPerPlayer() * MILLISECONDS_IN_SECOND - now;
        long globalWait = tableData.getGlobalEmoticonTimestamp()
                + (long) settings.getEmoticonDelayGlobal() * MILLISECONDS_IN_SECOND - now;
        long wait = Math.max(myWait, globalWait);

        // A wait of zero or less means both delays have passed.
        if (wait > 0) {
            // Rounded up, so a wait under one second still reads as one second.
            int seconds = (int) ((wait + MILLISECONDS_IN_SECOND - 1) / MILLISECONDS_IN_SECOND);
            // A wait of 2,500 ms gives (2,500 + 999) / 1000 = 3 seconds, and a wait of 1 ms gives
            // 1 second.
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MUST_WAIT, seconds));
        } else if (tableData.getEmoticonCount() <= 0 && !settings.isChargeExtraEmoticon()) {
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MAX_REACHED, 0));
        } else if (tableData.getEmoticonCount() <= 0 && !tableData.canSendExtraEmoticon()) {
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MAX_REACHED_AND_NO_MONEY, 0));
        } else {
            // Sent when emoticons are left or an extra can be paid for; the emoticon count is not
            // changed here.
            messageSender.sendMessage(data.getChatRequest());
            // Stamped only when the emoticon is sent, so a refused attempt does not restart the
            // user's delay.
            tableData.setMyEmoticonTimestamp(now);
        }
    }
}
