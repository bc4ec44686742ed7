/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. Each intercepted event
 * that lands on a child, while a listener is set, is fed to a GestureDetector. When the detector
 * reports handling, as on a completed single tap, onItemClick runs for that child. A long press is
 * reported from the detector's own callback, using the RecyclerView captured by the constructor.
 */
package com.meldavio.indiansweetdish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ItemClickListener itemListener;

    /**
     * Initializes the Touch Listener with a context, a list and a click listener
     */

    public ItemClickTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {


        itemListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Required for onItemClick() to be called
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Report a long press on the child under the touch point
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // The long-press callback looks up the child itself, so presses over empty space
                // between items are ignored.
                if (view != null && listener != null) {
                    listener.onItemLongClick(view, recyclerView.getChildAdapterPosition(view));
                }
            }
        });
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        // The short-circuit order means touches over empty space never reach the gesture detector.
        if (childView != null && itemListener != null && gestureDetector.onTouchEvent(e)) {
            itemListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false leaves every event with the RecyclerView, so scrolling and the
        // children's own touch handling continue unchanged.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
