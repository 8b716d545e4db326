/*
 * Splits a version string into VersionPart tokens. Each whitespace character becomes a single
 * space and the string is lower-cased in the root locale. Each maximal run of digits, or of
 * non-digits, becomes one token.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class VersionTokenizer {
    public static final Regex TOKEN_PATTERN = new Regex("\\d+|\\D+");
    public static final Regex WHITESPACE = new Regex("\\s");
    public final ArrayList<VersionPart> tokens;

    public VersionTokenizer(String originalString) {
        Intrinsics.checkNotNullParameter(originalString, "originalString");
        this.tokens = new ArrayList<>();
        // For example, "1.0 RC2" becomes "1.0 rc2", which yields the tokens 1, ".", 0, " rc", 2.
        String lowerCase = String.join(" ", WHITESPACE.split(originalString, 0)).toLowerCase(Locale.ROOT);

        // Splits into runs of digits and runs of non-digits
        for (Iterator<MatchResult> iterator = TOKEN_PATTERN.findAll(lowerCase, 0).iterator(); iterator.hasNext();) {
            MatchResult matchResult = iterator.next();
            // A digit run too large for int, such as "99999999999", fails parseInt and is stored
            // as text, so it sorts above every number.
            try {
                String group = matchResult.getValue();
                Integer valueOf = Integer.parseInt(group);
                this.tokens.add(new VersionPart(null, valueOf));
            } catch (NumberFormatException unused) {
                String group2 = matchResult.getValue();
                this.tokens.add(new VersionPart(group2, null));
            }
        }
    }
}
