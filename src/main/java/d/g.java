package d;

import java.io.Serializable;

final class g<T> implements c_2<T>, Serializable {
    private d.o.b.a<? extends T> d_3;
    private final Object f;
    private volatile Object e;

    public g(d.o.b.a initializer, Object lock, int mask) {
        Object obj = null;
        if ((mask & 2) != 0) {
            lock = obj;
        }
        d.o.c.i.e(initializer, "initializer");
        this.d_3 = initializer;
        // e keeps i.a until the initializer has run, which marks the value as not yet computed.
        this.e = i.a;
        // The instance itself serves as the lock.
        this.f = this;
    }

    @Override
    public T getValue() {
        // Fast path: a volatile read with no locking once the value is set.
        Object _v = this.e;
        i uninitialized = i.a;
        if (_v != uninitialized) {
            return (T) _v;
        }
        synchronized (this.f) {
            _v = this.e;
            // Re-checked under the lock so two racing threads run the initializer only once.
            if (_v == uninitialized) {
                d.o.b.a<? extends T> initializer = this.d_3;
                d.o.c.i.c(initializer);
                _v = initializer.invoke();
                this.e = _v;
                // Cleared after use so the initializer and whatever it captured can be collected.
                this.d_3 = null;
            }
        }
        return (T) _v;
    }

    @Override
    public String toString() {
        // Never forces initialization; it only reports the current state.
        return this.e != i.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
