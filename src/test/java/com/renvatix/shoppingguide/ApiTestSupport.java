package com.renvatix.shoppingguide;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import api.ApiStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in with the test store and points the app at it. */
public abstract class ApiTestSupport {

    protected ApiStandIn server;

    public interface Condition {
        boolean holds();
    }

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server loaded from store.json on the test classpath, so request
        // counts start at zero.
        server = ApiStandIn.start(ApiTestSupport.class.getResource("/store.json").getPath());
        // Set before any activity starts, so the app under test uses this server's address.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so it cannot leak into the next test.
        System.clearProperty("api.base.url");
        server.stop();
    }

    /** Shows the fragment in an activity, as a page the user sees. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Adding a fragment does not send a visibility hint, so it is sent here. This hint
        // triggers the base fragments' visible-page loading.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(Condition condition) throws InterruptedException {
        // Polls for ten seconds. Each pass idles the main looper so posted results run, then
        // checks the condition. The sleep gives server threads time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }

    /** A finger dragged down the view by the given distance in pixels. */
    public static void pullDown(View view, float distance) {
        // Two moves split the distance so the view sees movement in between. For example, a
        // distance of 300 goes from y 10 to 160 to 310.
        long t = System.currentTimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }
}
