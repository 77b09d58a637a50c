/*
 * One list adapter is created in the constructor, before any view exists, and init attaches it to
 * the screen's recycler grid. init also keeps the activity and the server base address that
 * binding uses. updateData hands a new avatar list to the adapter. Each bound tile loads its
 * picture from the server address, with a default drawable as fallback, and a tap sends a
 * server-avatar request with that avatar's number. Subclasses fix only the column count, and Null
 * turns init and updateData into no-ops.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.model.AvatarImage;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * Shows the server's stock avatars (their pictures at the server's address) in a grid; tapping one asks the server to make it the player's
 * avatar. The orientation subclasses choose how many avatars fit in a row.
 */
public abstract class PickServerAvatarViewController {

    /**
     * Exists before init, so updateData can be called before the grid is attached.
     */
    private final ListRecyclerAdapter<AvatarImage> recyclerAdapter;
    /**
     * Set in init; binding reads it, and binding can only happen after init because the adapter is
     * attached there.
     */
    private StockActivity stockActivity;
    private String serverHttp;

    public PickServerAvatarViewController() {
        // The binder ignores holders that are not avatar tiles, such as the empty-list row.
        AbstractRecyclerViewBinder<AvatarImage> binder = new AbstractRecyclerViewBinder<AvatarImage>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, AvatarImage data) {
                if (holder instanceof AvatarViewHolder) {
                    onBind((AvatarViewHolder) holder, data);
                }
            }
        };
        recyclerAdapter = new ListRecyclerAdapter<>(new AvatarHolderFactory(), binder);
    }

    /**
     * Column count of the grid, read once in init.
     */
    protected abstract int getSpanCount();

    public void init(StockActivity stockActivity, String serverHttp) {
        this.stockActivity = stockActivity;
        this.serverHttp = serverHttp;
        RecyclerView recyclerView = stockActivity.findViewById(R.id.server_avatar_recycler_view);
        // With 3 columns in portrait and 5 in landscape, 12 avatars fill 4 rows or 3 rows, the
        // last one holding 2.
        recyclerView.setLayoutManager(new GridLayoutManager(stockActivity, getSpanCount()));
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void updateData(List<AvatarImage> avatars) {
        recyclerAdapter.notify(avatars);
    }

    private void onBind(AvatarViewHolder holder, AvatarImage avatarImage) {
        // The fallback drawable is resolved again on every bind, using the activity's theme.
        Drawable defaultAvatar = ResourcesCompat.getDrawable(stockActivity.getResources(), R.drawable.avatar_default, stockActivity.getTheme());
        ImageUtil.setAvatarImage(avatarImage.getAvatar(), serverHttp, holder.image, defaultAvatar);
        // The listener is replaced on every bind, so a recycled tile always sends the number of
        // the avatar it now shows.
        holder.itemView.setOnClickListener(view ->
                stockActivity.sendMessage(AvatarUploadRequest.createServerAvatar(avatarImage.getNumber())));
    }

    private static class AvatarHolderFactory implements ItemHolderFactory {
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // The empty-list view type gets a placeholder row; any other type becomes an avatar
            // tile.
            if (viewType == RecyclerItemType.EMPTY_LIST) {
                return new EmptyItemViewHolder(parent);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_avatar_item, parent, false);
            return new AvatarViewHolder(view);
        }
    }

    private static class AvatarViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        AvatarViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.server_avatar_image);
        }
    }

    /**
     * Takes the calls made before the screen has its views.
     */
    public static class Null extends PickServerAvatarViewController {
        /**
         * Only init reads the span count, and init does nothing here, so this value has no effect.
         */
        @Override
        protected int getSpanCount() {
            return 1;
        }

        @Override
        public void init(StockActivity stockActivity, String serverHttp) {
        }

        @Override
        public void updateData(List<AvatarImage> avatars) {
        }
    }
}
