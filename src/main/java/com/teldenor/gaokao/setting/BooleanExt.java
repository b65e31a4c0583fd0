package com.teldenor.gaokao.setting;

/**
 * The result of a boolean test carried on: a flag and a value. WithData extends it.
 */
public class BooleanExt<T> {
    private final boolean flag;
    private final T value;

    public BooleanExt(boolean flag, T value) {
        this.flag = flag;
        this.value = value;
    }
}
