/*
 * Gives each thread a new, empty Rect as its initial cached value.
 */
package com.com.classic.launcheren;

import android.graphics.Rect;

class RectCache extends SoftReferenceThreadLocal<Rect> {
    @Override
    protected Rect initialValue() {
        return new Rect();
    }
}
