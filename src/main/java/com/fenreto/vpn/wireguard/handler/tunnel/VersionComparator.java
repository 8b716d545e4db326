/*
 * Orders version strings by tokenizing each with VersionTokenizer and comparing the two token
 * lists from the front with VersionPart.compareValue. The first unequal pair decides the order.
 * When one list is a prefix of the other, the longer list sorts higher.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class VersionComparator implements Comparator<String> {

    /**
     * Keeps no state, so one shared instance serves all callers.
     */
    public static final VersionComparator INSTANCE = new VersionComparator();

    @Override
    public int compare(String a, String b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");

        // Identical strings return 0 without being tokenized.
        if (!Intrinsics.areEqual(a, b)) {
            VersionTokenizer tokenizer1 = new VersionTokenizer(a);
            VersionTokenizer tokenizer2 = new VersionTokenizer(b);
            int indexResult = 0;
            final ArrayList<VersionPart> tokens1 = tokenizer1.tokens;
            final ArrayList<VersionPart> tokens2 = tokenizer2.tokens;

            int counter = 0;

            for (VersionPart part2 : tokens2) {
                // a has run out of tokens while b still has some, so a sorts lower: "1.2" (1, ".",
                // 2) against "1.2.3" reaches counter 3 here and returns -1.
                if (counter == tokens1.size()) {
                    return -1;
                }

                final VersionPart part1 = tokens1.get(counter);
                indexResult = part1.compareValue(part2);
                if (indexResult != 0) {
                    return indexResult;
                }
                counter++;
            }

            // Every token of b matched: a sorts higher only if it has more tokens, and equal token
            // lists (as in "1.0" and "1.00") sort the same.
            indexResult = counter < tokens1.size() ? 1 : 0;
            return indexResult;
        }
        return 0;
    }
}
