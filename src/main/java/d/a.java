package d;

public final class a {
    public static <T> c_2<T> b(d.o.b.a<? extends T> initializer) {
        d.o.c.i.e(initializer, "initializer");
        // The result runs the initializer once, on first getValue.
        return new g<>(initializer, null, 2);
    }

    public static void a(Throwable $this$addSuppressed, Throwable exception) {
        d.o.c.i.e($this$addSuppressed, "$this$addSuppressed");
        d.o.c.i.e(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression, so that case is skipped.
        if ($this$addSuppressed != exception) {
            d.n.b_2.a.a($this$addSuppressed, exception);
        }
    }
}
