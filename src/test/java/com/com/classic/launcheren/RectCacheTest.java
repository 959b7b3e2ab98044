/*
 * Checks that the cache gives each thread one Rect of its own: repeated calls on one thread return
 * the same instance, while another thread gets a different one.
 */
package com.com.classic.launcheren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectCacheTest {

    @Test
    public void eachThreadKeepsItsOwnRect() throws Exception {
        RectCache cache = new RectCache();
        Rect mine = cache.get();
        assertNotNull(mine);
        // The first Rect is still strongly held here, so the soft reference cannot have been
        // cleared between the calls.
        assertSame(mine, cache.get());
        Rect[] other = new Rect[1];
        Thread thread = new Thread(() -> other[0] = cache.get());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        // The array lets the other thread hand its result back to this one; join makes the write
        // visible before reading it.
        assertNotSame(mine, other[0]);
    }
}
