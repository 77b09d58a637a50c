/*
 * PokerDataSet for table summaries, with a hook that runs when a summary is replaced.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.Comparator;

/**
 * Set of table summaries in which a fresh summary from the server takes over the client-held
 * state (password, run-twice choice, blind level...) of the summary it replaces.
 */
public class TableSummariesDataSet<T extends TableSummariesData<T>> extends PokerDataSet<T> {

    public TableSummariesDataSet(Comparator<? super T> comparator) {
        super(comparator);
    }

    @Override
    protected void onReplace(T stored, T item) {
        // The incoming item reads from the stored one before the stored one is removed, so nothing
        // kept on the old summary is lost.
        item.update(stored);
    }
}
