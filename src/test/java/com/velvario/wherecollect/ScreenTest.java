/*
 * Base class for the screen tests: starts a stub server before each test and stops it after, and
 * gives helpers that run the main looper so replies posted from request threads reach the screens.
 * await polls a condition under a ten-second limit, settle runs the looper for a fixed time
 * without checking anything, and click runs it after every tap.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvario.stub.StubServer;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Base of the screen tests: a fresh server stand-in with the seed data on the port the app's settings
 * name, and waiting for answers that arrive on the main thread.
 */
@RunWith(StubServerRunner.class)
public abstract class ScreenTest {
    /**
     * Protected and non-final so a test can stop it and put a new server on the same port.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(8686);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                // The sleep gives request threads real time to answer between looper runs.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Only Exceptions are caught: a condition that throws fails at once instead of being
            // retried, while fail's AssertionError, an Error, passes through unwrapped.
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests answer. */
    protected void settle() {
        // About 300 ms of real time in 20 ms steps, plus a final idle for anything the last sleep
        // let in.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The server's yes to a change (ok 1), as a presenter hands it to its screen. */
    protected static RequestSuccessBean accepted() {
        // Parsed with Gson so the bean is filled the way a server reply would fill it.
        return new Gson().fromJson("{\"ok\":1}", RequestSuccessBean.class);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** A click, then the main looper runs so that the next click is not swallowed by the debouncer. */
    protected void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
