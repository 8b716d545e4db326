/*
 * Carries result data as an ApiResult with a fixed response code of 200. Equality and hashing
 * cover the code and the data.
 */
package com.fenreto.vpn.wireguard.handler.util;

import kotlin.jvm.internal.Intrinsics;

public final class Success<T> extends ApiResult<T> {

    public final int responseCode = 200;
    public final T data;

    public Success(T data) {
        this.data = data;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Success))
            return false;

        Success o = (Success) obj;
        return responseCode == o.responseCode && Intrinsics.areEqual(data, o.data);
    }

    public int hashCode() {
        Object t = data;
        // Null data contributes 0 to the hash, giving 200 * 31 = 6200.
        return Integer.hashCode(responseCode) * 31 + (t == null ? 0 : t.hashCode());
    }

    public String toString() {
        return "Success(responseCode=" + responseCode + ", data=" + data + ")";
    }
}
