package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the default skin and the server's enabled themes; an installed theme, or the default,
 * becomes the skin when tapped.
 */
public class ChangeSkinActivity extends StockActivity {

    /**
     * Stands for the built-in skin in the list; the theme manager keeps no id for it.
     */
    private static final String DEFAULT_SKIN = "";

    private final ListRecyclerAdapter<String> recyclerAdapter;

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
        List<String> skins = new ArrayList<>();
        skins.add(DEFAULT_SKIN);
        for (PokerTheme theme : pokerData.getThemes()) {
            if (theme.isEnabled()) {
                skins.add(theme.getName());
            }
        }
        recyclerAdapter.notify(skins);
    }

    private void onBind(SkinViewHolder holder, String skin) {
        ThemeManager themeManager = getResources();
        boolean isDefault = DEFAULT_SKIN.equals(skin);
        boolean selectable = isDefault || themeManager.isThemeInstalled(skin);
        boolean current = Objects.equals(themeManager.getThemeId(), isDefault ? null : skin);

        holder.name.setText(isDefault ? getString(R.string.change_skin_default) : skin);
        holder.status.setText(selectable ? "" : getString(R.string.change_skin_not_installed));
        holder.selected.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setEnabled(selectable);
        holder.itemView.setOnClickListener(selectable && !current ? view -> selectSkin(skin) : null);
    }

    /**
     * Stores the skin and redraws this screen with it.
     */
    private void selectSkin(String skin) {
        if (DEFAULT_SKIN.equals(skin)) {
            getResources().resetToDefaultTheme();
        } else {
            getResources().saveThemeId(skin);
        }
        sendLocalMessage(LocalCustomizeSkinRequest.create());
        recreate();
    }

    private static class SkinHolderFactory implements ItemHolderFactory {
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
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
