/*
 * Shows a player's profile from the table: user name, real name when present, bounty, note, avatar
 * and pro badge, all read from PlayerData and CurrencyData passed in through makeBundle. When the
 * dialog is for the user's own entry, the note section and the mute button are hidden. The mute
 * button sends a mute or unmute emoticons request for this table. As a MuteEmoticonsCallback,
 * onPlayerMuteUnmute then relabels the button and rebinds its listener to the new state. The edit
 * note button hands over to SetPlayerNoteDialog.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.MutePlayerEmoticonsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.UnmutePlayerEmoticonsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.dialogs.note.SetPlayerNoteDialog;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

public class PlayerInfoDialog extends StockAlertDialogFragment implements MuteEmoticonsCallback
{
    /**
     * Argument keys; makeBundle writes and onDialogViewCreated reads each value under the same
     * name.
     */
    private static final String PLAYER_DATA = "player_data",
                                IS_ME = "is_me",
                                CURRENCY_DATA = "currency_data",
                                AVATAR_SERVER_URL = "avatar_server_url",
                                NOTE = "note",
                                NOTE_COLOR_ID = "note_color_id",
                                TABLE_ID = "table_id";
    /**
     * Kept as a field because onPlayerMuteUnmute updates it after the view is built.
     */
    private PokerButton mutePlayerButton;

    public static Bundle makeBundle(boolean isMe,
                                    @NonNull String avatarServerUrl,
                                    @NonNull PlayerData playerData,
                                    String note,
                                    int noteColorId,
                                    @NonNull CurrencyData currencyData,
                                    int tableId)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PLAYER_DATA, playerData);
        bundle.putSerializable(CURRENCY_DATA, currencyData);
        bundle.putString(AVATAR_SERVER_URL, avatarServerUrl);
        bundle.putString(NOTE, note);
        bundle.putBoolean(IS_ME, isMe);
        bundle.putInt(NOTE_COLOR_ID, noteColorId);
        bundle.putInt(TABLE_ID, tableId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView,
                                         AlertDialog.Builder builder,
                                         Bundle savedInstanceState)
    {
        PlayerData playerData = (PlayerData) getArguments().getSerializable(PLAYER_DATA);
        CurrencyData currencyData = (CurrencyData) getArguments().getSerializable(CURRENCY_DATA);
        String note = getArguments().getString(NOTE);
        int noteColorId = getArguments().getInt(NOTE_COLOR_ID);
        boolean isMe = getArguments().getBoolean(IS_ME);
        String avatarServerUrl = getArguments().getString(AVATAR_SERVER_URL);
        int tableId = getArguments().getInt(TABLE_ID);

        rootView.findViewById(R.id.noteLayout).setVisibility(isMe ? View.GONE : View.VISIBLE);

        ImageView cancelImageView = rootView.findViewById(R.id.cancel);
        cancelImageView.setOnClickListener(v -> dismiss());

        PokerTextView playerNameTextView = rootView.findViewById(R.id.playerNameTextView);
        PokerTextView playerFullNameTextView = rootView.findViewById(R.id.playerFullNameTextView);
        PokerTextView playerBountyTextView = rootView.findViewById(R.id.playerBountyTextView);
        PokerTextView noteTextView = rootView.findViewById(R.id.noteTextView);
        PokerButton editNoteButton = rootView.findViewById(R.id.editNoteButton);
        mutePlayerButton = rootView.findViewById(R.id.mutePlayerButton);
        ImageView userAvatarImageView = rootView.findViewById(R.id.userAvatarImageView);
        PokerTextView proPlayerTextView = rootView.findViewById(R.id.proPlayerTextView);

        mutePlayerButton.setVisibility(isMe ? View.GONE : View.VISIBLE);

        // If either serialized object is missing, the views keep their layout state and only the
        // close icon and visibility rules apply, but the dialog still opens.
        if(playerData != null && currencyData != null) {
            // The label shows the action a click will take: a muted player shows the unmute text.
            mutePlayerButton.setText(getString(playerData.isMuted() ? R.string.unmute : R.string.mute));
            mutePlayerButton.setOnClickListener(v -> sendMuteUnmuteRequest(playerData, tableId));


            if (!TextUtils.isEmpty(playerData.getRealName())) {
                AndroidUtil.showView(playerFullNameTextView);
                playerFullNameTextView.setText(playerData.getRealName());
            } else {
                AndroidUtil.hideView(playerFullNameTextView);
            }
            playerNameTextView.setText(playerData.getName());

            // A null or empty note shows the placeholder string instead.
            if(TextUtils.isEmpty(note)) {
                noteTextView.setText(R.string.no_note_for_player);
            } else {
                noteTextView.setText(note);
            }

            if (playerData.getBounty() > 0) {
                AndroidUtil.showView(playerBountyTextView);
                String userFriendlyBounty = currencyData.getUserFriendlyValue(playerData.getBounty());
                // The colon splits label from amount: for text such as "Bounty: 5" the colon is at
                // 6, so colouring starts at 7 and runs to the end. With no colon, indexOf gives -1
                // and the whole string is coloured. EXCLUSIVE_INCLUSIVE lets text added at the end
                // take the colour too.
                Spannable wordtoSpan = new SpannableString(getString(R.string.bounty_colon_with_amount, userFriendlyBounty));
                int accentColor = getContext().getResources().getColor(R.color.accent);
                wordtoSpan.setSpan(new ForegroundColorSpan(accentColor),
                                   wordtoSpan.toString().indexOf(":") + 1,
                                   wordtoSpan.toString().length(),
                                   Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                playerBountyTextView.setText(wordtoSpan);
            } else {
                AndroidUtil.hideView(playerBountyTextView);
            }

            // The theme-resolved default drawable is handed to ImageUtil.setAvatarImage together
            // with the player's avatar value and the server url.
            Drawable defaultAvatar =
                    ResourcesCompat.getDrawable(getResources(),
                                                R.drawable.avatar_default,
                                                getContext().getTheme());
            ImageUtil.setAvatarImage(playerData.getAvatar(),
                                     avatarServerUrl,
                                     userAvatarImageView,
                                     defaultAvatar);

            // Opens the note editor with this player's id and the current note and colour, then
            // closes this dialog.
            editNoteButton.setOnClickListener(
                    v -> {
                        getStockActivity().showPokerDialog(SetPlayerNoteDialog.class,
                                                           SetPlayerNoteDialog.makeBundle(playerData.getId(),
                                                                                          note,
                                                                                          noteColorId));
                        dismiss();
                    });

            // The pro badge shows only when isProPlayer is true; otherwise it takes no space.
            proPlayerTextView.setVisibility(playerData.isProPlayer() ? View.VISIBLE : View.GONE);
        }

        return builder.create();
    }

    /**
     * Picks the request from the muted flag of the PlayerData it was given. The button label is
     * not changed here but when onPlayerMuteUnmute reports the new state.
     */
    private void sendMuteUnmuteRequest(@NonNull PlayerData playerData, int tableId)
    {
        if(playerData.isMuted()) {
            sendMessage(UnmutePlayerEmoticonsRequest.create(playerData.getId(), tableId));
        } else {
            sendMessage(MutePlayerEmoticonsRequest.create(playerData.getId(), tableId));
        }
    }

    /**
     * Called through MuteEmoticonsCallback with updated data. Besides relabelling, it rebinds the
     * click listener so later clicks use this PlayerData and table id rather than the ones
     * captured when the dialog was built.
     */
    @Override
    public void onPlayerMuteUnmute(@NonNull PlayerData playerData, int tableId)
    {
        mutePlayerButton.setText(getString(playerData.isMuted() ? R.string.unmute : R.string.mute));
        mutePlayerButton.setOnClickListener(v -> sendMuteUnmuteRequest(playerData, tableId));
    }

    @Override
    protected int getLayout()
    {
        return R.layout.player_info_dialog_layout;
    }
}
