/*
 * An immutable, serializable pair of two values, either of which may be null; a and c both return
 * the first value, b and d both the second, and equality and hashing use both.
 */
package d;

import java.io.Serializable;

public final class e<A, B> implements Serializable {
    private final A first;
    private final B second;

    public e(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final A a() {
        return this.first;
    }

    public final B b() {
        return this.second;
    }

    public final A c() {
        return this.first;
    }

    public final B d() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Intrinsics.areEqual treats two null members as equal, so (null, null) equals (null,
            // null).
            if ((other instanceof e) && kotlin.jvm.internal.Intrinsics.areEqual(this.first, ((e) other).first) && kotlin.jvm.internal.Intrinsics.areEqual(this.second, ((e) other).second)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // Computes 31 * hash(first) + hash(second) with null counting as 0; first hash 2 and
        // second hash 5 give 67.
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        if (!(b == null)) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Prints as "(first, second)", for example "(1, x)".
        return "(" + this.first + ", " + this.second + ')';
    }
}
