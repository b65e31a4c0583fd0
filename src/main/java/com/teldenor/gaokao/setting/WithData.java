/*
 * Holds one value of any type in a BooleanExt built with false and null.
 */
package com.teldenor.gaokao.setting;

public final class WithData<T> extends BooleanExt<T> {
    private final T data;
    public final T getData() {
        return data;
    }

    public WithData(T data) {
        super(false, null);
        this.data = data;
    }
}
