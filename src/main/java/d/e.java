package d;

import java.io.Serializable;

/**
 * Immutable pair: a and c return the first value, and b and d return the second.
 */
public final class e<A, B> implements Serializable {
    private final A d_3;
    private final B e;

    public e(A a, B b) {
        this.d_3 = a;
        this.e = b;
    }

    public final A a() {
        return this.d_3;
    }

    public final B b() {
        return this.e;
    }

    public final A c() {
        return this.d_3;
    }

    public final B d() {
        return this.e;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof e) && kotlin.jvm.internal.Intrinsics.areEqual(this.d_3, ((e) other).d_3) && kotlin.jvm.internal.Intrinsics.areEqual(this.e, ((e) other).e)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.d_3;
        int i = 0;
        // A null component counts as 0. For example, hashes 2 and 5 give 2*31+5 = 67.
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.e;
        if (!(b == null)) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Renders as "(x, y)"; null parts print as "null".
        return "(" + this.d_3 + ", " + this.e + ')';
    }
}
