/*
 * Comparator for the table summary set: equality is by id alone.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.Comparator;

/**
 * Orders table summaries by id, so two summaries of the same table are the same set entry.
 */
public class PokerTableSummariesDataSetComparator implements Comparator<TableSummariesData<?>> {

    @Override
    public int compare(TableSummariesData<?> first, TableSummariesData<?> second) {
        // Other fields are ignored, so in addOrUpdate a newer summary with id 42 replaces the
        // stored one with id 42.
        return Integer.compare(first.getId(), second.getId());
    }
}
