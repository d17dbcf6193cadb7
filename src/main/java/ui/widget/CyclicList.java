/*
 * Wraps a list so that an index just below zero wraps around, and reads an item's text without
 * throwing.
 */
package ui.widget;

import java.util.ArrayList;

public final class CyclicList {
    public ArrayList items;

    public final Object getCyclic(int index) {
        int size = this.items.size();
        if(size == 0) {
            return null;
        }
        // Adding size first maps -1 to the last item: with 5 items, (-1 + 5) % 5 = 4, and 7 gives
        // 2; this wraps indexes from -size upward.
        return this.items.get((index + size) % size);
    }

    public final String getItemText(int index) {
        try {
            return String.valueOf(this.items.get(index));
        }
        catch(Throwable unused_ex) {
            // Any failure, such as an out-of-range index or a null list, gives an empty string.
            return "";
        }
    }
}
