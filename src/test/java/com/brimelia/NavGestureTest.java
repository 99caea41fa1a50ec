/*
 * Feeds synthetic down/up pairs to NavActivityGridGestureListener and counts how often its
 * callback runs, separating what onFling consumes from what it actually opens.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.brimelia.fragments.NavActivityGridGestureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NavActivityGridGestureListener.onFling: only a fast, mostly horizontal right-to-left fling opens the editions. */
@RunWith(RobolectricTestRunner.class)
public class NavGestureTest {

    private int opened;
    /**
     * The lambda is the listener's open callback, so opened counts the editions openings.
     */
    private final NavActivityGridGestureListener listener = new NavActivityGridGestureListener(() -> opened++);

    /**
     * Down at (x1, y1) at time 0 and up at (x2, y2) 100 ms later, with vertical velocity 0; the
     * return value is onFling's.
     */
    private boolean fling(float x1, float y1, float x2, float y2, float vx) {
        return listener.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0),
                MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x2, y2, 0), vx, 0);
    }

    @Test
    public void onlyFastRightToLeftFlingsOpen() {
        // At -800 the fling is still consumed (true) but is too slow to open anything.
        assertTrue(fling(400, 100, 100, 120, -800));
        assertEquals("slow", 0, opened);
        assertTrue(fling(400, 100, 100, 120, -2000));
        assertEquals("fast", 1, opened);
        // A drag of 280 px sideways and 400 px down is mostly vertical, so it is not consumed.
        assertFalse(fling(400, 100, 380, 500, -2000));
        // Left to right with a positive velocity is not consumed either.
        assertFalse(fling(100, 100, 400, 120, 2000));
        assertEquals("vertical, left to right", 1, opened);
    }
}
