/*
 * Turns touch events on a view into swipe callbacks: onTouch passes each MotionEvent to a
 * GestureDetector, whose inner listener sorts each fling into left, right, up or down and calls
 * the matching onSwipe method.
 */
package com.bravevio;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureSwipeListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public GestureSwipeListener (Context context)
    {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    /**
     * The onSwipe hooks are called from onFling; left, up and down do nothing unless a subclass
     * overrides them.
     */
    public void onSwipeLeft() { }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because onDown returns true, the down event is claimed and the rest of the gesture
        // reaches onFling.
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // This must return true to allow other events like onFling
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            try {
                // The larger axis wins, and that axis needs more than 100 of both travel and
                // velocity. Example: diffX -150, diffY 40, velocityX -800 calls onSwipeLeft, while
                // diffX 60 with the same diffY does nothing.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
            } catch (Exception ex) {
                // Exceptions from the arithmetic or a hook are printed and swallowed here.
                ex.printStackTrace();
            }

            return false;
        }
    }
}
