package S4;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks under the name the Full DP screens call them by; each one is
 * kotlin.jvm.internal.Intrinsics.
 */
public final class c_2 {
    private c_2() {
    }

    // checkNotNullExpressionValue
    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // checkNotNullParameter
    public static void h(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // throwUninitializedPropertyAccessException
    public static void x(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // areEqual
    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // checkNotNull
    public static void e(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
