/*
 * Screen listing skins: the default one plus each enabled theme from the server data, rebuilt
 * whenever the game service connects. Rows are bound from the theme manager's state each time, so
 * every change (install start, progress, end, selection) is shown by notifying the adapter with
 * the same skins list. Tapping an outdated or missing theme starts a ThemeInstaller, which reports
 * back through the InstallerCallback methods. Tapping an installed skin that is not current saves
 * it, tells the service and recreates the screen. Only one install runs at a time, because
 * installingTheme blocks other install taps.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.installers.InstallerCallback;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.installers.ThemeInstaller;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lists the default skin and the server's enabled themes; an installed theme, or the default,
 * becomes the skin when tapped. A theme not installed, or older than the server's version, is
 * installed when tapped (ThemeInstaller), one at a time.
 */
public class ChangeSkinActivity extends StockActivity implements InstallerCallback {

    /**
     * Stands for the built-in skin in the list; the theme manager keeps no id for it.
     */
    private static final String DEFAULT_SKIN = "";

    /**
     * Built in the constructor with a binder that passes each SkinViewHolder to onBind; other
     * holders, such as the empty-list row, are left unbound.
     */
    private final ListRecyclerAdapter<String> recyclerAdapter;
    /**
     * Server themes by name, filled along with the skins list; onBind looks each theme row up here
     * for its version.
     */
    private final Map<String, PokerTheme> themes = new HashMap<>();
    /**
     * Rows in display order with the default first; the adapter is notified with this list after
     * every change.
     */
    private final List<String> skins = new ArrayList<>();
    /**
     * The theme being installed and its download progress; null while none is.
     */
    private String installingTheme;
    private int installProgress;

    public ChangeSkinActivity() {
        AbstractRecyclerViewBinder<String> binder = new AbstractRecyclerViewBinder<String>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, String skin) {
                if (holder instanceof SkinViewHolder) {
                    onBind((SkinViewHolder) holder, skin);
                }
            }
        };
        recyclerAdapter = new ListRecyclerAdapter<>(new SkinHolderFactory(), binder);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_change_skin;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.change_skin_title);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        RecyclerView recyclerView = findViewById(R.id.change_skin_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Cleared so that a repeated connection does not add the themes twice.
        skins.clear();
        skins.add(DEFAULT_SKIN);
        for (PokerTheme theme : pokerData.getThemes()) {
            // Disabled themes are left out of both the list and the map.
            if (theme.isEnabled()) {
                skins.add(theme.getName());
                themes.put(theme.getName(), theme);
            }
        }
        recyclerAdapter.notify(skins);
    }

    private void onBind(SkinViewHolder holder, String skin) {
        ThemeManager themeManager = getResources();
        boolean isDefault = DEFAULT_SKIN.equals(skin);
        // The default needs no install, so it is always selectable.
        boolean selectable = isDefault || themeManager.isThemeInstalled(skin);
        // The theme manager keeps null for the default, so the default row compares against null.
        // For example, with no theme id stored, the default row is the current one.
        boolean current = Objects.equals(themeManager.getThemeId(), isDefault ? null : skin);
        PokerTheme theme = themes.get(skin);
        // The default row never reaches the map lookup, because it has no PokerTheme. Outdated
        // also covers a theme not installed, as the status text below shows.
        boolean outdated = !isDefault && themeManager.shouldUpdateTheme(skin, theme.getVersion());

        holder.name.setText(isDefault ? getString(R.string.change_skin_default) : skin);
        // The installing row shows its progress whatever its other state.
        if (skin.equals(installingTheme)) {
            holder.status.setText(getString(R.string.change_skin_downloading, installProgress));
        } else if (outdated) {
            // An installed but outdated theme offers an update; an outdated one not installed
            // shows not installed.
            holder.status.setText(selectable ? R.string.change_skin_update : R.string.change_skin_not_installed);
        } else {
            holder.status.setText("");
        }
        holder.selected.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        // Enabled when the row can be chosen or installed.
        holder.itemView.setEnabled(selectable || outdated);
        if (outdated) {
            // While any install runs, outdated rows get no click, so installs never overlap. An
            // installed but outdated theme can't be selected until it is updated.
            holder.itemView.setOnClickListener(installingTheme == null ? view -> installSkin(theme) : null);
        } else {
            // The current skin gets no click, so tapping it does not recreate the screen.
            holder.itemView.setOnClickListener(selectable && !current ? view -> selectSkin(skin) : null);
        }
    }

    private void installSkin(PokerTheme theme) {
        // Set before the installer starts, so the row shows progress and other install taps are
        // blocked at once.
        installingTheme = theme.getName();
        installProgress = 0;
        recyclerAdapter.notify(skins);
        // This activity is both the context and the callback; the theme name is the id that comes
        // back to the callbacks.
        new ThemeInstaller(this, getResources(), this).startInstall(theme, theme.getName());
    }

    @Override
    public void onInstallProgress(String id, int progress, InstallerPhase installerPhase) {
        // Progress is stored whatever the phase, for the one row that installingTheme marks.
        installProgress = progress;
        recyclerAdapter.notify(skins);
    }

    @Override
    public void onInstallFinished(String id) {
        // Clearing the name unblocks install taps; the rebind reads the new installed state from
        // the theme manager.
        installingTheme = null;
        recyclerAdapter.notify(skins);
    }

    @Override
    public void onInstallCanceled(String id) {
        // Cancel and error end the install the same way as success, so the list is unblocked in
        // every case.
        onInstallFinished(id);
    }

    @Override
    public void onInstallError(String id, Exception e) {
        onInstallFinished(id);
        // The toast names the id of the theme that failed.
        PokerToast.showToast(this, getString(R.string.change_skin_install_failed, id), Toast.LENGTH_SHORT);
    }

    /**
     * Stores the skin and redraws this screen with it.
     */
    private void selectSkin(String skin) {
        if (DEFAULT_SKIN.equals(skin)) {
            // The default is restored through resetToDefaultTheme rather than by saving an id.
            getResources().resetToDefaultTheme();
        } else {
            getResources().saveThemeId(skin);
        }
        // The service is told of the skin change before the screen is recreated.
        sendLocalMessage(LocalCustomizeSkinRequest.create());
        // Rebuilds this screen so it is drawn with the new skin.
        recreate();
    }

    private static class SkinHolderFactory implements ItemHolderFactory {
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Empty-list rows get their own holder; every other view type becomes a skin row.
            if (viewType == RecyclerItemType.EMPTY_LIST) {
                return new EmptyItemViewHolder(parent);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_skin_item, parent, false);
            return new SkinViewHolder(view);
        }
    }

    private static class SkinViewHolder extends RecyclerView.ViewHolder {
        private final PokerTextView name;
        private final PokerTextView status;
        private final ImageView selected;

        SkinViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.change_skin_name);
            status = itemView.findViewById(R.id.change_skin_status);
            selected = itemView.findViewById(R.id.change_skin_selected);
        }
    }
}
