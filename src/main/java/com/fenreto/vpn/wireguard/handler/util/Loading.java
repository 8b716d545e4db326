/*
 * Marks an in-progress ApiResult. isLoading is always true, so any two Loading instances are equal
 * and share hash code 1.
 */
package com.fenreto.vpn.wireguard.handler.util;

public final class Loading<T> extends ApiResult<T> {

    public final boolean isLoading = true;

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Loading))
            return false;

        Loading o = (Loading) obj;
        return isLoading == o.isLoading;
    }

    public int hashCode() {
        return isLoading ? 1 : 0;
    }

    public String toString() {
        return "Loading(isLoading=" + isLoading + ")";
    }
}
