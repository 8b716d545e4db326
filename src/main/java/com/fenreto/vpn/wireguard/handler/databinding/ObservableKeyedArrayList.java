/*
 * Observable list of keyed items whose lookups and removals reject arguments of any other type.
 */
package com.fenreto.vpn.wireguard.handler.databinding;

import androidx.databinding.ObservableArrayList;

import keyed.KeyedItem;

public class ObservableKeyedArrayList<K, E extends KeyedItem> extends ObservableArrayList<E> {

    @Override
    public final boolean contains(Object o) {
        // The type check comes before the scan, so a String argument returns false without being
        // compared to any element; null is still searched.
        if (o == null || o instanceof KeyedItem) {
            return super.contains(o);
        } else {
            return false;
        }
    }

    @Override
    public final boolean remove(Object o) {
        if (o == null || o instanceof KeyedItem) {
            return super.remove(o);
        } else {
            return false;
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (o == null || o instanceof KeyedItem) {
            return super.indexOf(o);
        } else {
            // Same guard as contains: a non-keyed argument reports -1, meaning not found.
            return -1;
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null || o instanceof KeyedItem) {
            return super.lastIndexOf(o);
        } else {
            // The same -1 result applies to non-keyed arguments when searching from the end.
            return -1;
        }
    }
}
