package com.com.classic.launcheren;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The phone's screen: the square area that holds the status row and the soft-key labels.
 */
public class DragLayer_3310 extends FrameLayout {

    public DragLayer_3310(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
