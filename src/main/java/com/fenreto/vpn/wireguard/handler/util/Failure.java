/*
 * Carries an error message as an ApiResult with a fixed response code of 999. Equality and hashing
 * cover the code and the message.
 */
package com.fenreto.vpn.wireguard.handler.util;

import kotlin.jvm.internal.Intrinsics;

public final class Failure<T> extends ApiResult<T> {

    public final int responseCode = 999;
    public final String message;

    public Failure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Failure))
            return false;

        Failure o = (Failure) obj;
        return responseCode == o.responseCode && Intrinsics.areEqual(message, o.message);
    }

    public int hashCode() {
        // message must be non-null here, since a null message makes this throw
        // NullPointerException even though equals accepts it.
        return message.hashCode() + (Integer.hashCode(responseCode) * 31);
    }

    public String toString() {
        return "Failure(responseCode=" + responseCode + ", message=" + message + ")";
    }
}
