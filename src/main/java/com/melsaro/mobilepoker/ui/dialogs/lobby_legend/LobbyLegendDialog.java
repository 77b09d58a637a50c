/*
 * Dialog that explains the lobby icons, listing the features the caller marks as enabled. Callers
 * build its arguments with makeBundle. onDialogViewCreated makes four views close the dialog and
 * hands the id list to a LobbyLegendUIController, which builds the rows from it.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

import java.util.ArrayList;

public class LobbyLegendDialog extends StockAlertDialogFragment {

    private static final String TAG = "LobbyLegendDialog";
    /**
     * The key is prefixed with TAG so it cannot clash with other argument keys.
     */
    private static final String LEGEND_LIST_ARG = TAG + ".legend_list_arg";


    /**
     * The ids are the feature constants produced by LobbyLegendRecyclerAdapter.getEnabledItems.
     */
    public static Bundle makeBundle(ArrayList<Integer> enabledItemIds) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(LEGEND_LIST_ARG, enabledItemIds);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dismiss_dialog_view_right).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dismiss_dialog_view_bottom).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dismiss_dialog_view_top).setOnClickListener(v -> dismiss());

        populateView(view);

        return builder.create();
    }

    private void populateView(final View view) {
        Bundle arguments = getArguments();

        // A new controller is created on each view creation and bound to this dialog's inflated
        // view before it receives data.
        LobbyLegendUIController legendController = new LobbyLegendUIController(getStockActivity());

        legendController.initView(view);

        // The arguments must have come from makeBundle, otherwise getArguments returns null here.
        legendController.updateData(legendController.createDataForEnabledItems(
                arguments.getIntegerArrayList(LEGEND_LIST_ARG)));
    }

    @Override
    protected int getLayout() {
        return R.layout.lobby_legend_dialog_layout;
    }
}
