/*
 * Models an outcome held as a plain Object: a failure is wrapped in the nested class a, and any
 * other value counts as a success; the static a method pulls the Throwable back out.
 */
package d;

import java.io.Serializable;


public final class f<T> implements Serializable {

    /**
     * Wraps a non-null Throwable; two wrappers are equal when their exceptions are equal, and the
     * hash is the exception's.
     */
    public static final class a implements Serializable {
        public final Throwable exception;

        public a(Throwable throwable) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "exception");
            this.exception = throwable;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof a) && kotlin.jvm.internal.Intrinsics.areEqual(this.exception, ((a) obj).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            // Prints as "Failure(" followed by the exception's text and ")".
            StringBuilder builder = new StringBuilder("Failure(");
            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Returns the wrapped exception for a failure, and null for any other value, including null.
     */
    public static final Throwable a(Object value) {
        a failure = value instanceof a ? (a) value : null;
        if (failure == null) {
            return null;
        }
        return failure.exception;
    }
}
