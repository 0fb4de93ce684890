/*
 * Robolectric tests that drive the push popup's listeners directly on a PushHostActivity, whose
 * popup field supplies the listeners' activity. host() builds one host per case and expects create
 * to throw. Each test then clicks, times out, presses back or drags, and checks whether home was
 * started and whether the host is finishing.
 */
package com.elravo.pushactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.elravo.pushactivity.view.UnderUpSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.TopPushCloseClickListener;
import unnamed.TopPushDelayTask;
import unnamed.TopPushImageClickListener;
import unnamed.TopPushSlideListener;
import unnamed.TopPushSlideOpenListener;

@RunWith(RobolectricTestRunner.class)
public class PushPopupTest {
    /** A host whose popup's onCreate stopped, as known, at the hidden status bar colour. */
    private static PushHostActivity host() {
        ActivityController<PushHostActivity> c = Robolectric.buildActivity(PushHostActivity.class);
        try {
            // create must throw StringIndexOutOfBoundsException; fail() runs only if it returns
            // normally.
            c.create();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        // The controller still hands back the activity that create reached, and the listeners need
        // that activity.
        return c.get();
    }

    private static void assertOpenedHome(PushHostActivity host) {
        // getNextStartedActivity consumes the intent, so a second check on the same host would see
        // null.
        Intent started = shadowOf(host).getNextStartedActivity();
        // Home is started whatever target string the listener was given, here "t".
        assertEquals("com.gmiles.cleaner.HomeActivity", started.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void clickOpensHomeAndFinishes() {
        PushHostActivity host = host();
        // The image listener stands in for every click listener, since they all share
        // TopPushContainerClickListener.onClick.
        new TopPushImageClickListener(host.popup, "u", "t").onClick(null);
        assertOpenedHome(host);
    }

    @Test
    public void closeAndDelayTaskFinish() {
        // Two hosts, so that each finish is checked on its own activity.
        PushHostActivity closed = host();
        PushHostActivity timedOut = host();
        new TopPushCloseClickListener("t", closed.popup).onClick(null);
        new TopPushDelayTask(timedOut.popup).run();
        assertTrue(closed.isFinishing());
        assertTrue(timedOut.isFinishing());
        // Closing must not start any activity.
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void backIsSwallowed() {
        PushHostActivity host = host();
        // onBackPressed must not finish the popup's host.
        host.onBackPressed();
        assertFalse(host.isFinishing());
    }

    @Test
    public void slideViewTellsSlideAwayFromShortDrag() {
        PushHostActivity opened = host();
        // A drag of 20 px upward counts as a tap: the view springs back to 0 and the target opens.
        View moved = drag(opened, -20f);
        assertEquals(0f, moved.getTranslationY(), 0f);
        assertOpenedHome(opened);

        PushHostActivity slid = host();
        // A drag of 200 px upward is a slide away: the view stays moved, the host finishes and
        // nothing starts.
        moved = drag(slid, -200f);
        assertEquals(-200f, moved.getTranslationY(), 0f);
        assertTrue(slid.isFinishing());
        assertNull(shadowOf(slid).getNextStartedActivity());
    }

    /** Drags by dy on a slide view wired as the popup wires it; returns its move view. */
    private static View drag(PushHostActivity host, float dy) {
        // Wired as the popup wires it, with both listeners pointing at the same host's popup.
        UnderUpSlideView slide = new UnderUpSlideView(host);
        View move = new View(host);
        slide.setMoveView(move);
        slide.setSlideListener(new TopPushSlideListener(host.popup));
        slide.setOpenListener(new TopPushSlideOpenListener(host.popup, "u", "t"));
        // Down at y 300, a move by dy, then up at the same point; the move alone already shifts
        // the view by exactly dy.
        touch(slide, MotionEvent.ACTION_DOWN, 300f);
        touch(slide, MotionEvent.ACTION_MOVE, 300f + dy);
        assertEquals(dy, move.getTranslationY(), 0f);
        touch(slide, MotionEvent.ACTION_UP, 300f + dy);
        return move;
    }

    private static void touch(View view, int action, float y) {
        // Times and meta state of 0 are enough; x stays at 50, so only y changes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0));
    }
}
