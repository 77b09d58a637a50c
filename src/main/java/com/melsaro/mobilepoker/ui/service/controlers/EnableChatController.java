/*
 * Filters incoming chats before they are shown. Only chats of the active table that pass isEnabled
 * reach the callbacks, together with whether the user sent them. isEnabled applies the settings'
 * chat switches one after another.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;

/**
 * Shows the chat messages of the active table that the server's chat switches let through: none
 * with the chat off, text bubbles only with quick chat on, animated emoticons only with emoticons
 * on.
 */
public class EnableChatController extends DefaultController<ChatMessageCallback> {

    private final PokerData pokerData;

    public EnableChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        // The active-table check comes first, so chats of other tables never reach the settings
        // check.
        if (chatData.getTableId() != pokerData.getActiveTableId() || !isEnabled(chatData)) {
            return;
        }
        boolean isMe = chatData.getPlayerId() == pokerData.getMemberProfile().getId();
        dispatchData(callback -> callback.chatMessage(chatData, isMe));
    }

    private boolean isEnabled(ChatData chatData) {
        ChatConfig chatConfig = pokerData.getSettings().getChatConfig();
        EmoticonInfoData emoticonInfo = chatData.getEmoticonInfo();
        // The global switch overrides all the others: when it is off, nothing is shown.
        if (!chatConfig.isGlobalChatEnabled()) {
            return false;
        }
        if (emoticonInfo == null) {
            // A chat without emoticon info is shown when any kind of chat is enabled.
            return chatConfig.isAnyChatEnabled();
        }
        // Text emoticons follow the quick chat switch, all others the emoticons switch.
        return emoticonInfo.isText() ? chatConfig.isQuickChatEnabled() : chatConfig.isEmoticonsEnabled();
    }
}
