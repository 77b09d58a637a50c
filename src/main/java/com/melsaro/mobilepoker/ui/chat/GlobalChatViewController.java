/*
 * Runs the lobby chat screen: a RecyclerView of messages and an input row for writing one. init
 * attaches the adapter, sets the list to start from its end, and wires the send button to send a
 * ChatRequest for the lobby chat. displayMessages replaces the whole list and scrolls to the last
 * message. getMessageText is shared with the lobby preview, so both show a message the same way.
 * Null takes the calls made while there are no views.
 */
package com.melsaro.mobilepoker.ui.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lobby chat screen: its messages, oldest first and kept scrolled to the newest, and the box
 * to write one.
 */
public class GlobalChatViewController {

    /**
     * The lobby chat is the chat of no table.
     */
    private static final int LOBBY_CHAT_TABLE_ID = 0;

    /**
     * Set in init; displayMessages scrolls it, so init must come first.
     */
    private RecyclerView recyclerView;
    /**
     * Built with the field, before any view exists; init only attaches it.
     */
    private final ListRecyclerAdapter<ChatData> recyclerAdapter = new ListRecyclerAdapter<>(new ChatMessageHolderFactory(),
            new AbstractRecyclerViewBinder<ChatData>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, ChatData item) {
                    // The empty-list row has no text to bind and is skipped.
                    if (holder instanceof ChatMessageHolderFactory.MessageViewHolder) {
                        ((ChatMessageHolderFactory.MessageViewHolder) holder).message.setText(getMessageText(item));
                    }
                }
            });

    /**
     * Only admins write in an admin-only lobby chat, so the input row is hidden then; the messages
     * show either way.
     */
    public void init(StockActivity stockActivity, boolean adminOnly, String serverHttp) {
        recyclerView = stockActivity.findViewById(R.id.global_chat_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(stockActivity);
        // Stacking from the end puts a short list at the bottom, next to the input, and opens a
        // long one at its newest messages.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        View inputRow = stockActivity.findViewById(R.id.global_chat_input_container);
        PokerEditText input = stockActivity.findViewById(R.id.global_chat_input);
        inputRow.setVisibility(adminOnly ? View.GONE : View.VISIBLE);
        stockActivity.findViewById(R.id.global_chat_send).setOnClickListener(v -> {
            // The text is trimmed and treated as empty when the field has no text, so
            // whitespace-only input sends nothing.
            String text = input.getText() == null ? "" : input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // The input is cleared right after sending, without waiting for the server's
                // answer.
                stockActivity.sendMessage(ChatRequest.create(LOBBY_CHAT_TABLE_ID, text));
                input.setText("");
            }
        });
    }

    /**
     * A null list shows no messages.
     */
    public void displayMessages(List<ChatData> messages) {
        // Turns null into an empty list so the adapter shows its no-messages row.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        recyclerAdapter.notify(messages);
        // Skipped for an empty list, where position -1 would be invalid. Example: with 12 messages
        // it scrolls to index 11.
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * A text emoticon shows its text; any other message its own text.
     */
    static String getMessageText(ChatData chatData) {
        // A message with a non-text emoticon, or with none, falls back to its message text.
        if (chatData.getEmoticonInfo() != null && chatData.getEmoticonInfo().isText()) {
            return chatData.getEmoticonInfo().getText();
        }
        return chatData.getMessageText();
    }

    /**
     * Both overrides do nothing, so no views are touched before they exist.
     */
    public static class Null extends GlobalChatViewController {
        @Override
        public void init(StockActivity stockActivity, boolean adminOnly, String serverHttp) {
        }

        @Override
        public void displayMessages(List<ChatData> messages) {
        }
    }

    private static class ChatMessageHolderFactory implements ItemHolderFactory {

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Every type other than EMPTY_LIST becomes a message row.
            if (viewType == RecyclerItemType.EMPTY_LIST) {
                return new EmptyItemViewHolder(parent, R.string.lobby_chat_no_messages);
            }
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.global_chat_message_item_layout, parent, false));
        }

        /**
         * Its field is package-private so the outer binder can set the text directly.
         */
        static class MessageViewHolder extends RecyclerView.ViewHolder {
            final PokerTextView message;

            MessageViewHolder(View itemView) {
                super(itemView);
                message = itemView.findViewById(R.id.global_chat_message_text);
            }
        }
    }
}
