/*
 * Turns vertical drags on this view into translation of another view: the move view follows the
 * finger upward only, and the release picks one of the two listeners. The move view must be set
 * for any visible movement; without it only the listeners fire.
 */
package com.elravo.pushactivity.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-size view laid under the popup: the move view follows a vertical drag on it. A release
 * more than SLIDE_DP above the press slides the popup away; a tap or a shorter drag opens it.
 */
public class UnderUpSlideView extends View {
    /**
     * In dp; on a screen of density 3 that is 180 px.
     */
    public static final int SLIDE_DP = 60;

    public interface SlideListener {
        void onSlideAway();
    }

    public interface OpenListener {
        void onOpen();
    }

    private SlideListener slideListener;
    private OpenListener openListener;
    private View moveView;
    /**
     * Screen Y of the press; raw coordinates keep dy independent of where this view sits.
     */
    private float downY;

    public UnderUpSlideView(Context context) {
        super(context);
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    public void setOpenListener(OpenListener listener) {
        openListener = listener;
    }

    public void setMoveView(View view) {
        moveView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Computed for every action from the last press; on ACTION_DOWN it is stale and unused.
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Returning true claims the gesture, so the later move and up events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0, so a downward drag leaves the view in place while an upward one
                // moves it the full distance.
                moveTo(Math.min(dy, 0f));
                return true;
            case MotionEvent.ACTION_UP:
                // E.g. at density 3, a release 200 px above the press gives -dy = 200 > 180 and
                // slides away, leaving the view where the drag left it; a release 150 px above
                // springs back and opens.
                if (-dy > SLIDE_DP * getResources().getDisplayMetrics().density) {
                    if (slideListener != null) {
                        slideListener.onSlideAway();
                    }
                } else {
                    moveTo(0f);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture springs back without opening.
                moveTo(0f);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The super call runs any click listener and accessibility event before the open listener.
        super.performClick();
        if (openListener != null) {
            openListener.onOpen();
        }
        return true;
    }

    private void moveTo(float y) {
        if (moveView != null) {
            moveView.setTranslationY(y);
        }
    }
}
