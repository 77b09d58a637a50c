/*
 * createControllersView finds the views and wires the send button. onGameServiceConnected stores
 * pokerData, redraws the active table's chat history, scrolls to the end and enables input
 * according to canWrite. chatMessage then appends live messages. pokerData is shared by sending
 * and by sender lookup, and the views must exist before the service connects, or the history is
 * not drawn.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Chat tab of the table drawer: the table's text chat (and text emoticons) so far, and a field to
 * write to the table. Observers and sitting-out players may write only when the settings allow.
 */
public class ChatFragment extends StockFragment implements ChatMessageCallback {

    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText messageEditText;
    private View sendButton;
    /**
     * Set when the service connects; until then it is null, so sends are ignored and every sender
     * shows as unknown.
     */
    private PokerData pokerData;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.table_chat_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        scrollView = rootView.findViewById(R.id.table_chat_scroll);
        messageList = rootView.findViewById(R.id.table_chat_messages);
        messageEditText = rootView.findViewById(R.id.table_chat_input);
        sendButton = rootView.findViewById(R.id.table_chat_send);
        sendButton.setOnClickListener(v -> sendChatMessage());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        this.pokerData = pokerData;
        TableData activeTable = pokerData.getActiveTable();
        // Without an active table or views, nothing is drawn, though pokerData is already stored
        // for later sends.
        if (activeTable == null || messageList == null) {
            return;
        }
        // Cleared first so that a repeated connection does not duplicate the history.
        messageList.removeAllViews();
        for (ChatData chatData : activeTable.getChatHistory()) {
            addMessage(chatData);
        }
        scrollToEnd();
        // For example, an observer (getMyData returns null) with observer chat disabled gets
        // false, and both the field and the button are disabled.
        boolean canWrite = canWrite(activeTable, pokerData.getSettings());
        messageEditText.setEnabled(canWrite);
        sendButton.setEnabled(canWrite);
    }

    @Override
    public void chatMessage(ChatData data, boolean isMe) {
        addMessage(data);
        scrollToEnd();
    }

    /**
     * The table screen already tells the user why an emoticon could not go.
     */
    @Override
    public void cannotSendMessage(ChatError reason, int seconds) {
    }

    /**
     * An observer follows the observer setting. A seated player who is not sitting out may always
     * write. A player sitting out follows the sit-out setting.
     */
    private boolean canWrite(TableData tableData, SettingsData settingsData) {
        PlayerData me = tableData.getMyData();
        if (me == null) {
            return settingsData.isObserverChatEnabled();
        }
        return !me.isSitOut() || settingsData.isSitoutPlayerChatEnabled();
    }

    private void sendChatMessage() {
        // Trimming means input of only spaces becomes empty and is not sent.
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text) || pokerData == null || pokerData.getActiveTable() == null) {
            return;
        }
        // The field is cleared only after sending; when nothing was sent, the text stays for the
        // user.
        sendMessage(ChatRequest.create(pokerData.getActiveTableId(), text));
        messageEditText.setText("");
    }

    /**
     * GIF emoticons are not text and stay out of the list; plain chat and text emoticons follow the
     * user's mute choices.
     */
    private void addMessage(ChatData chatData) {
        if (messageList == null) {
            return;
        }
        String text;
        // A plain message is shown unless chat is muted. A text emoticon is shown unless bubbles
        // are muted. Every other emoticon is dropped.
        if (chatData.getEmoticonInfo() == null) {
            if (MuteChatController.isDisableChat()) {
                return;
            }
            text = chatData.getMessageText();
        } else if (chatData.getEmoticonInfo().isText() && !MuteChatController.isDisableBubble()) {
            text = chatData.getEmoticonInfo().getText();
        } else {
            return;
        }
        Context context = messageList.getContext();
        PokerTextView messageView = (PokerTextView) LayoutInflater.from(context)
                .inflate(R.layout.table_chat_message_item, messageList, false);
        // Each row is the chat message format filled with the sender's name and the text.
        messageView.setText(context.getString(R.string.table_chat_message, getSenderName(chatData), text));
        messageList.addView(messageView);
    }

    private String getSenderName(ChatData chatData) {
        // The sender is looked up on the message's own table, not the active one. An unknown
        // player or a null pokerData gives the unknown-sender label.
        TableData tableData = pokerData != null ? pokerData.getTableData(chatData.getTableId()) : null;
        PlayerData sender = tableData != null ? tableData.getPlayer(chatData.getPlayerId()) : null;
        return sender != null ? sender.getName() : getString(R.string.table_chat_unknown_sender);
    }

    private void scrollToEnd() {
        if (scrollView != null) {
            // Posting waits until the new rows are laid out; scrolling at once would stop at the
            // old height.
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }
}
