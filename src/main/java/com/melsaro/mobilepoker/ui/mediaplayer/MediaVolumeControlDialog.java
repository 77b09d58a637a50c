/*
 * A dialog fragment reads the two starting volumes from its arguments, which makeBundle builds,
 * and sets both sliders to them before it attaches any listener. Each slider's listener passes
 * only changes the user makes to the hosting StockActivity, which applies the new level at once.
 * The same listener also writes that level to the table settings storage. The OK button only
 * dismisses the dialog, because every change is already applied and stored by then.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * Two sliders (0 to 100) for the volume of sounds and of the background music. A change is heard
 * at once and stored in the table settings.
 */
public class MediaVolumeControlDialog extends StockAlertDialogFragment {

    /**
     * Argument keys shared by makeBundle and onDialogViewCreated; both must use the same string
     * for a value to reach the slider.
     */
    private static final String SOUNDS_VOLUME = "sounds_volume";
    private static final String MUSIC_VOLUME = "music_volume";

    /**
     * Builds the arguments this dialog reads; the caller passes the current levels so the sliders
     * open where the sound already is.
     */
    public static Bundle makeBundle(int soundsVolume, int backgroundMusicVolume) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(SOUNDS_VOLUME, soundsVolume);
        bundle.putInt(MUSIC_VOLUME, backgroundMusicVolume);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        SeekBar soundsSeekBar = rootView.findViewById(R.id.media_volume_sounds_seek_bar);
        SeekBar musicSeekBar = rootView.findViewById(R.id.media_volume_music_seek_bar);
        PokerButton okButton = rootView.findViewById(R.id.media_volume_ok);
        // Progress is set before the listeners are attached, so these starting values are not
        // applied or stored again; a missing key reads as 0.
        soundsSeekBar.setProgress(requireArguments().getInt(SOUNDS_VOLUME));
        musicSeekBar.setProgress(requireArguments().getInt(MUSIC_VOLUME));
        soundsSeekBar.setOnSeekBarChangeListener(new VolumeListener() {
            @Override
            void onVolumeChanged(StockActivity activity, int volume) {
                activity.setSoundsVolume(volume);
                activity.getTableSettingsStorage().putSoundsVolume(volume);
            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new VolumeListener() {
            @Override
            void onVolumeChanged(StockActivity activity, int volume) {
                activity.setBackgroundMusicVolume(volume);
                activity.getTableSettingsStorage().putBackgroundMusicVolume(volume);
            }
        });
        // Nothing is saved here: every change was applied and stored while the user was dragging.
        okButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.media_volume_control_dialog_layout;
    }

    /**
     * Inner, not static, because it needs the fragment's getStockActivity; subclasses supply only
     * what to do with a new level.
     */
    private abstract class VolumeListener implements SeekBar.OnSeekBarChangeListener {

        abstract void onVolumeChanged(StockActivity activity, int volume);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress calls report fromUser as false and are ignored; a drag from 20 to 40
            // calls onVolumeChanged for each step it reports on the way, ending with 40.
            if (fromUser) {
                onVolumeChanged(getStockActivity(), progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
