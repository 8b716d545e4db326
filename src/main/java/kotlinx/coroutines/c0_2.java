package kotlinx.coroutines;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks, under the names the Java callers use.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static boolean b(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void j(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
