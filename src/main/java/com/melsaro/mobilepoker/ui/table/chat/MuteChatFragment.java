/*
 * Builds the mute tab from layout table_mute_chat_fragment and ties each of its five switches to
 * one flag that is read and written through MuteChatController's static getters and setters.
 * createControllersView first runs the base class, then reads every flag once to set its switch,
 * and only then attaches a listener that writes each new checked state back.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;
import android.widget.CompoundButton;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;

/**
 * Mute tab of the table drawer: switches that hide the table's chat, its text emoticons or its
 * GIF emoticons, or silence the emoticons (see MuteChatController).
 */
public class MuteChatFragment extends StockFragment {

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.table_mute_chat_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        // Each switch starts from the stored flag; its listener ignores the button argument and
        // passes only the new checked state to the matching setter.
        bindSwitch(rootView.findViewById(R.id.mute_chat_disable_chat), MuteChatController.isDisableChat(),
                (button, checked) -> MuteChatController.setDisableChat(checked));
        bindSwitch(rootView.findViewById(R.id.mute_chat_disable_bubbles), MuteChatController.isDisableBubble(),
                (button, checked) -> MuteChatController.setDisableBubble(checked));
        bindSwitch(rootView.findViewById(R.id.mute_chat_mute_bubbles), MuteChatController.isMuteBubble(),
                (button, checked) -> MuteChatController.setMuteBubble(checked));
        bindSwitch(rootView.findViewById(R.id.mute_chat_disable_gifs), MuteChatController.isDisableGif(),
                (button, checked) -> MuteChatController.setDisableGif(checked));
        bindSwitch(rootView.findViewById(R.id.mute_chat_mute_gifs), MuteChatController.isMuteGif(),
                (button, checked) -> MuteChatController.setMuteGif(checked));
    }

    /**
     * The state is set before the listener, so showing the tab changes nothing.
     */
    private void bindSwitch(CompoundButton compoundButton, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // Swapping these two lines would make every setter run with its own current value each
        // time the tab is built.
        compoundButton.setChecked(checked);
        compoundButton.setOnCheckedChangeListener(listener);
    }
}
