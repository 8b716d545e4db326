/*
 * Represents one version token as either text or a number, with the other field null. Any text
 * token sorts above any number, text tokens are ordered by String.compareTo and numbers by their
 * value.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import kotlin.jvm.internal.Intrinsics;

public final class VersionPart implements Comparable<VersionPart> {
    public final String text;
    public final Integer number;

    public VersionPart(String stringPart, Integer numericPart) {
        this.text = stringPart;
        this.number = numericPart;
    }

    public int compareValue(VersionPart otherItem) {
        Intrinsics.checkNotNullParameter(otherItem, "other");
        if (this.text != null) {
            if (otherItem.text == null) {
                return 1;
            } else if (this.text.compareTo(otherItem.text) > 0) {
                return 1;
            } else if (this.text.compareTo(otherItem.text) < 0) {
                return -1;
            } else {
                return 0;
            }
        } else {
            // Both tokens are numeric and are compared by value, so 10 sorts above 9, whereas the
            // text "10" would sort below "9".
            if (otherItem.text == null) {
                // Assumes number is set whenever text is null; if both fields are null, unboxing
                // throws NullPointerException.
                Integer num = this.number;
                int i = num.intValue();
                Integer num2 = otherItem.number;
                int i2 = num2.intValue();
                if (i < i2) {
                    return -1;
                }
                if (num.intValue() > num2.intValue()) {
                    return 1;
                }
                return 0;
            }
            // A number against text sorts lower, so 1 against "beta" gives -1.
            return -1;
        }
    }

    /**
     * Delegates so that sorting and compareValue always agree.
     */
    @Override
    public int compareTo(VersionPart versionPart) {
        return compareValue(versionPart);
    }
}
