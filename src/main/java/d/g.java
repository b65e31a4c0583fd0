package d;

import java.io.Serializable;

final class g<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> d_3;
    private final Object f;
    private volatile Object e;

    public g(kotlin.jvm.functions.Function0 initializer, Object lock, int mask) {
        Object obj = null;
        if ((mask & 2) != 0) {
            lock = obj;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.d_3 = initializer;
        // e keeps UNINITIALIZED_VALUE until the initializer has run, which marks the value as not
        // yet computed.
        this.e = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // The caller's lock, or the instance itself when none is given.
        this.f = lock == null ? this : lock;
    }

    @Override
    public T getValue() {
        // Fast path: a volatile read with no locking once the value is set.
        Object _v = this.e;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (_v != uninitialized) {
            return (T) _v;
        }
        synchronized (this.f) {
            _v = this.e;
            // Re-checked under the lock so two racing threads run the initializer only once.
            if (_v == uninitialized) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.d_3;
                kotlin.jvm.internal.Intrinsics.checkNotNull(initializer);
                _v = initializer.invoke();
                this.e = _v;
                // Cleared after use so the initializer and whatever it captured can be collected.
                this.d_3 = null;
            }
        }
        return (T) _v;
    }

    @Override
    public boolean isInitialized() {
        return this.e != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Never forces initialization; it only reports the current state.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
