/*
 * onCreateView inflates the layout, sets the dialog background and asks the subclass for its
 * adapter once. onStart stretches the dialog window to the whole screen. When the service
 * connects, a new SectionPagerUIController gets the adapter, the root view, the settings, the
 * default currency id and the orientation. The adapter is therefore expected to exist, from
 * onCreateView, before the service connects.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Full-screen dialog with tabs: getLayout() holds a ViewPager (R.id.pager) and a TabLayout
 * (R.id.tab_layout), filled from the subclass's adapter once the service's settings are known.
 */
public abstract class StockPagerDialogFragment extends StockDialogFragment {

    private SectionPagerAdapter sectionPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result of the super call is not used; the view inflated here is the one returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayout(), container, false);
        setDialogBackground(rootView);
        sectionPagerAdapter = getSectionPagerAdapter();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null, and then the size is left as it is; otherwise
        // MATCH_PARENT replaces the dialog's default size.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        View rootView = getView();
        // Without a view, because it is not yet made or already gone, the tabs are not set up for
        // this connection.
        if (rootView != null) {
            new SectionPagerUIController().init(sectionPagerAdapter, rootView, pokerData.getSettings(),
                    pokerData.getDefaultCurrency().getId(), screenOrientation);
        }
    }

    protected abstract SectionPagerAdapter getSectionPagerAdapter();
}
