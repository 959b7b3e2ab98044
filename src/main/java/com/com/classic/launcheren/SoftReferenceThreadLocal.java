package com.com.classic.launcheren;

import java.lang.ref.SoftReference;

/**
 * Gives each thread its own value, made by initialValue() and held through a soft reference, so
 * that it is made again once the collector has cleared it.
 */
abstract class SoftReferenceThreadLocal<T> {
    private final ThreadLocal<SoftReference<T>> threadLocal = new ThreadLocal<>();

    protected abstract T initialValue();

    public T get() {
        SoftReference<T> reference = threadLocal.get();
        T value = reference == null ? null : reference.get();
        if (value == null) {
            value = initialValue();
            threadLocal.set(new SoftReference<>(value));
        }
        return value;
    }
}
