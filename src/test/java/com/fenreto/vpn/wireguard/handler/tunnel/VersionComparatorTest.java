/*
 * Pins how VersionComparator orders versions and the VersionPart tokens it compares. A token holds
 * either an Integer number or lower-cased text; numbers compare by value and sort below text, so
 * 1.9 precedes 1.10 and 1.0 precedes 1.0-beta, and a version that is a prefix of another, like 1.2
 * before 1.2.1, comes first.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VersionComparatorTest {
    private final VersionComparator comparator = VersionComparator.INSTANCE;

    @Test
    public void ordersByNumberThenTextThenLength() {
        List<String> versions = new ArrayList<>(Arrays.asList("1.10", "1.2.1", "1.0-rc", "1.2", "1.9", "1.0-beta", "1.0"));
        versions.sort(comparator);
        assertEquals(Arrays.asList("1.0", "1.0-beta", "1.0-rc", "1.2", "1.2.1", "1.9", "1.10"), versions);
    }

    @Test
    public void differentStringsWithTheSameTokensSortTheSame() {
        // Number tokens keep only their int value, so the extra zero in 1.00 is lost and the two
        // compare equal both ways; lower-casing makes RC and rc equal.
        assertEquals(0, comparator.compare("1.0", "1.00"));
        assertEquals(0, comparator.compare("1.00", "1.0"));
        assertEquals(0, comparator.compare("1.0-RC", "1.0-rc"));
    }

    @Test
    public void tokenizerLowercasesKeepsSpacesAndKeepsHugeNumbersAsText() {
        // The tab after RC comes out as a space in the text token, and 99999999999 is above
        // Integer.MAX_VALUE (2147483647), so it stays text with a null number.
        List<VersionPart> parts = new VersionTokenizer("2.0 RC\t99999999999").tokens;
        assertEquals(Integer.valueOf(2), parts.get(0).number);
        assertEquals(".", parts.get(1).text);
        assertEquals(" rc ", parts.get(3).text);
        assertNull(parts.get(4).number);
        assertEquals("99999999999", parts.get(4).text);
    }

    @Test
    public void numericPartsSortBelowTextParts() {
        VersionPart number = new VersionPart(null, 10);
        VersionPart text = new VersionPart("a", null);
        assertEquals(-1, number.compareTo(text));
        assertEquals(1, text.compareTo(number));
        assertEquals(1, number.compareTo(new VersionPart(null, 9)));
    }
}
