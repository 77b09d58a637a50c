/*
 * Owns a ListRecyclerAdapter of contacts, made with the controller so update can run before or
 * after init attaches it to a RecyclerView. The adapter asks the nested factory for holders and
 * the anonymous binder for contents; the binder fills only contact rows, leaving the empty-list
 * row with its fixed message. The Null subclass ignores both calls.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * Lists the operator's contacts; tapping one opens its link.
 */
public class ContactUsListViewController {

    private final ListRecyclerAdapter<ContactData> recyclerAdapter;

    public ContactUsListViewController() {
        // Only the two-argument bind is overridden, since every item row has the ITEM type and the
        // position is not needed.
        AbstractRecyclerViewBinder<ContactData> binder = new AbstractRecyclerViewBinder<ContactData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, ContactData data) {
                // The empty-list row is an EmptyItemViewHolder with a null item, so this check
                // keeps onBind away from it.
                if (holder instanceof ContactViewHolder) {
                    onBind((ContactViewHolder) holder, data);
                }
            }
        };
        // No header, so adapter positions equal list indexes.
        recyclerAdapter = new ListRecyclerAdapter<>(new ContactHolderFactory(), binder);
    }

    /**
     * Needs the views to exist; sets a vertical linear layout using the activity as context.
     */
    public void init(StockActivity stockActivity, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(stockActivity));
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Replaces all rows with a copy of the contacts; an empty list shows the contact_us_empty
     * message.
     */
    public void update(List<ContactData> contacts) {
        recyclerAdapter.notify(contacts);
    }

    private void onBind(ContactViewHolder holder, ContactData contactData) {
        holder.name.setText(contactData.getName());
        holder.link.setText(contactData.getLink());
        // The listener is set on each bind, so a recycled row opens the link of the contact it now
        // shows.
        holder.itemView.setOnClickListener(view -> AndroidUtil.openUrl(view.getContext(), contactData.getLink()));
    }

    private static class ContactHolderFactory implements ItemHolderFactory {
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Every other type, ITEM from this binder, gets a contact row.
            if (viewType == RecyclerItemType.EMPTY_LIST) {
                return new EmptyItemViewHolder(parent, R.string.contact_us_empty);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_us_list_item, parent, false);
            return new ContactViewHolder(view);
        }
    }

    private static class ContactViewHolder extends RecyclerView.ViewHolder {
        private final PokerTextView name;
        private final PokerTextView link;

        ContactViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contact_name);
            link = itemView.findViewById(R.id.contact_link);
        }
    }

    /**
     * Takes the calls made before the screen has its views.
     */
    public static class Null extends ContactUsListViewController {
        /**
         * Leaves the RecyclerView without a layout manager or adapter.
         */
        @Override
        public void init(StockActivity stockActivity, RecyclerView recyclerView) {
        }

        @Override
        public void update(List<ContactData> contacts) {
        }
    }
}
