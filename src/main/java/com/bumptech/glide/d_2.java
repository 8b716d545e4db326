package com.bumptech.glide;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt's precondition and entry point lookups, under the names the Hilt bases call.
 */
public final class d_2 {
    private d_2() {
    }

    public static void c(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static Object h(Object component, Class<?> entryPoint) {
        return EntryPoints.get(component, entryPoint);
    }
}
