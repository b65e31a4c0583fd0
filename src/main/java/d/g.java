/*
 * A Kotlin Lazy that computes its value once across threads by double-checked locking: a volatile
 * read serves later calls without locking, while first callers synchronize on lock, run the
 * initializer and publish the result.
 */
package d;

import java.io.Serializable;

final class g<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> initializer;
    private final Object lock;
    private volatile Object value;

    public g(kotlin.jvm.functions.Function0 initializer, Object lock, int mask) {
        // Bit 2 of mask means no lock was passed, so any given lock is discarded.
        if ((mask & 2) != 0) {
            lock = null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // value keeps UNINITIALIZED_VALUE until the initializer has run, which marks the value as not
        // yet computed.
        this.value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // The caller's lock, or the instance itself when none is given.
        this.lock = lock == null ? this : lock;
    }

    @Override
    public T getValue() {
        // Fast path: once a value is published it is returned without taking the lock.
        Object _v = this.value;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (_v != uninitialized) {
            return (T) _v;
        }
        synchronized (this.lock) {
            // Read again under the lock because another thread may have finished the initializer
            // while this one waited.
            _v = this.value;
            if (_v == uninitialized) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.initializer;
                kotlin.jvm.internal.Intrinsics.checkNotNull(initializer);
                // If invoke throws, value stays uninitialized and the initializer is kept, so the
                // next getValue runs it again.
                _v = initializer.invoke();
                this.value = _v;
                // The initializer is dropped only after the value is stored, so the checkNotNull
                // above never sees null on a first run.
                this.initializer = null;
            }
        }
        return (T) _v;
    }

    @Override
    public boolean isInitialized() {
        return this.value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Checks isInitialized first so printing never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
