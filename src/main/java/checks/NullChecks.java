/*
 * Static pass-throughs to Kotlin's runtime null checks: the two check methods throw when value is
 * null, naming the parameter or expression, and throwUninitialized throws for the named property.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks the editor tabs call; each one is kotlin.jvm.internal.Intrinsics.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
