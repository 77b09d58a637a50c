/*
 * Holds a controller's callbacks in the order they were added, each once, with a cursor that a
 * walk moves using hasNext and moveToNext. The walk must start with resetPosition. The remove
 * method adjusts the cursor so that a callback can be removed while a walk is under way and the
 * same callback is still next.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks of one controller in the order they were added, each once, with the walk position
 * that DefaultController.dispatchData moves along.
 */
public class CallbackSet<T> {

    private final List<T> callbacks = new ArrayList<>();
    /**
     * Index of the next callback the walk returns; add, remove and clear keep it between 0 and the
     * list size.
     */
    private int position = 0;

    public void add(T callback) {
        // Uses equals, so a callback already in the list is not added a second time.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * A callback before the walk position moves the position back, so the walk skips none.
     */
    public void remove(T callback) {
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.remove(index);
            // Example: with callbacks A, B and C and position 2 (A and B already walked), removing
            // A leaves B and C with position 1, so C is still next.
            if (index < position) {
                position--;
            }
        }
    }

    public void clear() {
        callbacks.clear();
        position = 0;
    }

    public boolean hasNext() {
        return position < callbacks.size();
    }

    public T moveToNext() {
        // Callers must check hasNext first; past the end, ArrayList.get throws
        // IndexOutOfBoundsException.
        return callbacks.get(position++);
    }

    public void resetPosition() {
        // Must be called before each new walk; after a finished walk, hasNext stays false until
        // this runs.
        position = 0;
    }
}
