/*
 * Checks that ObservableKeyedArrayList's lookups act only on KeyedItem values: a String is never
 * found or removed (-1, false), while the item and a null element are found at indexes 0 and 1,
 * and removing the item leaves the null, so size is 1.
 */
package com.fenreto.vpn.wireguard.handler.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import keyed.KeyedItem;

import org.junit.Test;

public class ObservableKeyedArrayListTest {
    @Test
    public void onlyKeyedItemsAreLookedUp() {
        ObservableKeyedArrayList<String, KeyedItem> list = new ObservableKeyedArrayList<>();
        KeyedItem item = new KeyedItem() {};
        list.add(item);
        list.add(null);
        assertTrue(list.contains(item));
        assertEquals(0, list.indexOf(item));
        assertEquals(1, list.lastIndexOf(null));
        assertFalse(list.contains("item"));
        assertEquals(-1, list.indexOf("item"));
        assertEquals(-1, list.lastIndexOf("item"));
        assertFalse(list.remove("item"));
        assertTrue(list.remove(item));
        assertEquals(1, list.size());
    }
}
