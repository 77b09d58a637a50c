/*
 * Two kinds of subject share one class. The player constructor fills the id and name, and the
 * resource constructors fill the resource id, an optional argument and, when given, an id. A
 * reader tells them apart by getName being null or nameResId being 0.
 */
package com.melsaro.mobilepoker.model;

import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

import java.io.Serializable;

/**
 * Who a history line is about: a player, named and identified as at the table, or a fixed subject
 * such as the dealer, named by a string resource with an optional argument.
 */
public class EventSubject implements Serializable {
    /**
     * Id of a subject that is not a player.
     */
    public static final int NO_ID = -1;

    /**
     * A player's id from the table data; NO_ID for a fixed subject unless one was passed.
     */
    private final int id;
    private final String name;
    @StringRes
    private final int nameResId;
    /**
     * Extra text for the resource's string; null when not given.
     */
    private final String nameArgument;

    public EventSubject(PlayerData player) {
        this.id = player.getId();
        this.name = player.getName();
        // 0 marks that there is no string resource, so a reader takes the name instead.
        this.nameResId = 0;
        this.nameArgument = null;
    }

    public EventSubject(@StringRes int nameResId) {
        this(nameResId, NO_ID, null);
    }

    public EventSubject(@StringRes int nameResId, String nameArgument) {
        this(nameResId, NO_ID, nameArgument);
    }

    /**
     * Keeps an id alongside a resource name; (res, 7) gives id 7 and a null argument.
     */
    public EventSubject(@StringRes int nameResId, int id) {
        this(nameResId, id, null);
    }

    private EventSubject(@StringRes int nameResId, int id, String nameArgument) {
        this.id = id;
        this.name = null;
        this.nameResId = nameResId;
        this.nameArgument = nameArgument;
    }

    public int getId() {
        return id;
    }

    /**
     * The player's name; null for a subject named by a string resource.
     */
    public String getName() {
        return name;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }

    public String getNameArgument() {
        return nameArgument;
    }
}
