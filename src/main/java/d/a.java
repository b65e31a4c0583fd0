/*
 * Holds two Kotlin helpers: b wraps an initializer in a lazy holder that synchronizes on itself,
 * and a attaches a suppressed exception unless it is the same object as the target.
 */
package d;

public final class a {
    public static <T> kotlin.Lazy<T> b(kotlin.jvm.functions.Function0<? extends T> initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Mask 2 makes g drop the passed lock, so the holder locks on itself.
        return new g<>(initializer, null, 2);
    }

    public static void a(Throwable $this$addSuppressed, Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when an exception suppresses
        // itself, so that case is skipped.
        if ($this$addSuppressed != exception) {
            $this$addSuppressed.addSuppressed(exception);
        }
    }
}
