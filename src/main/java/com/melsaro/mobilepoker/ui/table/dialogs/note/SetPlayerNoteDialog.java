/*
 * Builds the note editor from arguments made by makeBundle. The note text fills the edit field,
 * and one clickable icon per NoteColor fills the colour row with the current colour highlighted.
 * selectedColor is the only state: selectColor updates it and repaints every icon's background,
 * and onSaveInstanceState keeps its id so recreation restores the choice. Save sends a note
 * request and a colour request for the player, then dismisses.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.note;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetPlayerNoteColorRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetPlayerNoteRequest;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

/**
 * Edits the user's note on another player and its colour. Saving sends both to the server, which
 * answers with the updated notes.
 */
public class SetPlayerNoteDialog extends StockAlertDialogFragment {

    private static final String PLAYER_ID = "player_id";
    private static final String NOTE = "note";
    private static final String NOTE_COLOR_ID = "note_color_id";
    private static final String SELECTED_COLOR_SAVED_VALUE = "selected_color";

    private LinearLayout noteColorsContainer;
    private NoteColor selectedColor;

    /**
     * onDialogViewCreated reads all three keys from getArguments, so the fragment must carry this
     * bundle.
     */
    public static Bundle makeBundle(int playerId, String note, int noteColorId) {
        Bundle bundle = new Bundle();
        bundle.putInt(PLAYER_ID, playerId);
        bundle.putString(NOTE, note);
        bundle.putInt(NOTE_COLOR_ID, noteColorId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        int playerId = getArguments().getInt(PLAYER_ID);
        String note = getArguments().getString(NOTE);
        // After recreation the saved choice wins over the argument. If no colour was selected when
        // the state was saved, the key is missing and getInt returns 0.
        int noteColorId = savedInstanceState != null
                ? savedInstanceState.getInt(SELECTED_COLOR_SAVED_VALUE)
                : getArguments().getInt(NOTE_COLOR_ID);

        PokerEditText noteEditText = view.findViewById(R.id.noteEditText);
        noteColorsContainer = view.findViewById(R.id.noteColorsContainer);
        PokerButton saveButton = view.findViewById(R.id.saveNoteButton);
        View cancel = view.findViewById(R.id.cancel);

        // The edit text restores its own text after recreation.
        if (savedInstanceState == null) {
            noteEditText.setText(note);
        }
        // The icons must exist before selectColor, which highlights by walking the container's
        // children.
        addColorViews();
        selectColor(NoteColor.getNoteColorById(noteColorId));

        saveButton.setOnClickListener(v -> {
            // A null Editable counts as empty, and surrounding whitespace is trimmed, so a blank
            // note sends an empty string.
            String newNote = noteEditText.getText() == null ? "" : noteEditText.getText().toString().trim();
            sendMessage(SetPlayerNoteRequest.create(playerId, newNote));
            // Both requests go out on every save, even when only the text or only the colour
            // changed.
            sendMessage(SetPlayerNoteColorRequest.create(playerId, selectedColor));
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    /**
     * One icon per colour, in the order of NoteColor; the icon's tag is its colour.
     */
    private void addColorViews() {
        int size = getResources().getDimensionPixelSize(R.dimen.note_color_icon_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.note_color_icon_padding);
        for (NoteColor noteColor : NoteColor.values()) {
            ImageView colorView = new ImageView(requireContext());
            colorView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            colorView.setPadding(padding, padding, padding, padding);
            colorView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    noteColor.getDrawableId(requireContext()), requireContext().getTheme()));
            // The tag lets selectColor match views to colours with ==, which works because enum
            // constants are single instances.
            colorView.setTag(noteColor);
            colorView.setOnClickListener(v -> selectColor(noteColor));
            noteColorsContainer.addView(colorView);
        }
    }

    private void selectColor(NoteColor noteColor) {
        selectedColor = noteColor;
        for (int i = 0; i < noteColorsContainer.getChildCount(); i++) {
            View colorView = noteColorsContainer.getChildAt(i);
            // Background 0 clears the highlight, so at most one icon is highlighted, and none if
            // noteColor matches no tag.
            colorView.setBackgroundResource(colorView.getTag() == noteColor ? R.drawable.note_color_selected_background : 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a selection nothing is saved, and the restore path then reads 0.
        if (selectedColor != null) {
            outState.putInt(SELECTED_COLOR_SAVED_VALUE, selectedColor.getId());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.set_player_note_dialog_layout;
    }
}
