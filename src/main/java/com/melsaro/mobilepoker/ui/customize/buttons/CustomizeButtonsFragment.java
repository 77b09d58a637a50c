/*
 * Edits one stage's three bet-button choices with spinners. The stage comes from the fragment
 * arguments and the limit mode from updateLimit; together they pick which of four stored sets is
 * read through CustomizedSettingsData and written through CustomizePreferences. showButtons
 * rebuilds the spinner options for the current mode and selects the stored ids, and save maps the
 * selections back to ids through the same options list, so showButtons must have run for the
 * current mode before save.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCacheCustomizationRequest;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The three customizable bet buttons of one stage (pre-flop or post-flop), for the limit mode
 * being shown: no-limit offers all-in where pot-limit offers the pot.
 */
public class CustomizeButtonsFragment extends StockFragment {

    /**
     * Prefixed with the class name to keep the argument key apart from other keys in the bundle.
     */
    private static final String BUTTON_TYPE = "CustomizeButtonsFragment.BUTTON_TYPE";

    /**
     * One spinner per button slot; index 0 to 2 matches the Button1 to Button3 preferences.
     */
    private final PokerSpinner[] spinners = new PokerSpinner[3];
    /**
     * The no-limit set is shown until updateLimit says otherwise.
     */
    private boolean noLimit = true;
    /**
     * The options shown now; spinner positions index into it, so it is replaced together with the
     * spinner adapters.
     */
    private List<CustomizedPassiveButton> options = new ArrayList<>();

    /**
     * The stage goes into the arguments so it survives the fragment being recreated.
     */
    public static CustomizeButtonsFragment newInstance(ButtonType buttonType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(BUTTON_TYPE, buttonType);
        CustomizeButtonsFragment fragment = new CustomizeButtonsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.customize_buttons_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        PokerTextView title = rootView.findViewById(R.id.customize_buttons_stage_title);
        title.setText(isPreFlop() ? R.string.customize_buttons_pre_flop : R.string.customize_buttons_post_flop);
        spinners[0] = rootView.findViewById(R.id.customize_button_1);
        spinners[1] = rootView.findViewById(R.id.customize_button_2);
        spinners[2] = rootView.findViewById(R.id.customize_button_3);
        // Opens on the stored choices of the current limit mode.
        showButtons(getIds(CustomizedSettingsData.fetchData(requireContext())));
    }

    /**
     * Shows the saved buttons of the no-limit or the pot-limit set; the activity may call this
     * before the fragment has its views, which then open on that set.
     */
    public void updateLimit(boolean noLimit) {
        this.noLimit = noLimit;
        // Before the views exist only the mode is kept; createControllersView then shows that set.
        if (getView() != null) {
            showButtons(getIds(CustomizedSettingsData.fetchData(requireContext())));
        }
    }

    /**
     * Stores the shown choices for the shown limit mode and hands them to the service.
     */
    public void save() {
        Context context = requireContext();
        int[] ids = new int[spinners.length];
        for (int i = 0; i < spinners.length; i++) {
            // Spinner position to button id: position 2 selects options.get(2).getId(), which
            // relies on options holding the list the spinners show.
            ids[i] = options.get(spinners[i].getSelectedItemPosition()).getId();
        }
        // The same four-way choice as getIds, so the slot written here is the one read back.
        if (isPreFlop() && noLimit) {
            CustomizePreferences.putPreFlopNlButton1(context, ids[0]);
            CustomizePreferences.putPreFlopNlButton2(context, ids[1]);
            CustomizePreferences.putPreFlopNlButton3(context, ids[2]);
        } else if (isPreFlop()) {
            CustomizePreferences.putPreFlopButton1(context, ids[0]);
            CustomizePreferences.putPreFlopButton2(context, ids[1]);
            CustomizePreferences.putPreFlopButton3(context, ids[2]);
        } else if (noLimit) {
            CustomizePreferences.putPostFlopNlButton1(context, ids[0]);
            CustomizePreferences.putPostFlopNlButton2(context, ids[1]);
            CustomizePreferences.putPostFlopNlButton3(context, ids[2]);
        } else {
            CustomizePreferences.putPostFlopButton1(context, ids[0]);
            CustomizePreferences.putPostFlopButton2(context, ids[1]);
            CustomizePreferences.putPostFlopButton3(context, ids[2]);
        }
        // The settings are read again after writing so the request carries all four stored sets,
        // not only the one just saved.
        sendLocalMessage(LocalCacheCustomizationRequest.create(CustomizedSettingsData.fetchData(context)));
    }

    /**
     * Shows the default buttons of the shown limit mode; nothing is stored until save.
     */
    public void reset() {
        // Only the spinners change; save must follow for the defaults to be kept.
        showButtons(getIds(CustomizedSettingsData.createDefault()));
    }

    private boolean isPreFlop() {
        // Read from the arguments on each call, so it stays right after the fragment is recreated.
        return requireArguments().getSerializable(BUTTON_TYPE) == ButtonType.PRE_FLOP;
    }

    private int[] getIds(CustomizedSettingsData data) {
        if (isPreFlop() && noLimit) {
            return new int[]{data.getPreFlopNlButton1Id(), data.getPreFlopNlButton2Id(), data.getPreFlopNlButton3Id()};
        } else if (isPreFlop()) {
            return new int[]{data.getPreFlopButton1Id(), data.getPreFlopButton2Id(), data.getPreFlopButton3Id()};
        } else if (noLimit) {
            return new int[]{data.getPostFlopNlButton1Id(), data.getPostFlopNlButton2Id(), data.getPostFlopNlButton3Id()};
        }
        return new int[]{data.getPostFlopButton1Id(), data.getPostFlopButton2Id(), data.getPostFlopButton3Id()};
    }

    /**
     * An id the shown options do not hold selects the first option (no button).
     */
    private void showButtons(int[] ids) {
        // The no-limit and pot-limit options differ, so they are rebuilt for the current mode
        // before ids are matched.
        options = isPreFlop() ? CustomizedPassiveButton.getPreFlopButtonOptions(noLimit)
                : CustomizedPassiveButton.getPostFlopButtonOptions(noLimit);
        List<String> names = new ArrayList<>();
        for (CustomizedPassiveButton option : options) {
            names.add(getString(option.getTextResId()));
        }
        for (int i = 0; i < spinners.length; i++) {
            // A separate adapter per spinner, each over the same names list in the same order as
            // options.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.customize_buttons_spinner_item, names);
            adapter.setDropDownViewResource(R.layout.customize_buttons_spinner_item);
            spinners[i].setAdapter(adapter);
            // indexOf gives -1 for an id not among the options, which becomes 0.
            spinners[i].setSelection(Math.max(0, indexOf(ids[i])));
        }
    }

    private int indexOf(int buttonId) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getId() == buttonId) {
                return i;
            }
        }
        // Not found; showButtons turns this into the first option.
        return -1;
    }
}
