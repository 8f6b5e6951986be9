/*
 * Runs b_2 against a local ReportServer: actions are queued, uploaded as JSON batches to /upload
 * over OkHttp, and the tests check which batches the server received and what stays queued or in
 * flight afterwards.
 */
package com.qq.gdt.action.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {
    private ReportServer server;
    private b_2 handler;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer();
        handler = new b_2(Looper.getMainLooper(), server.url("/upload"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null type gives an object with no action_type, which the server answers with code 1.
     */
    private static JSONObject action(String type) throws Exception {
        return type == null ? new JSONObject().put("id", 1) : new JSONObject().put("action_type", type);
    }

    // Idles the main looper until OkHttp's thread has answered, for at most ten seconds
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; the handler sits on the main looper, so
        // idling it runs the queued messages that remove delivered actions.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle and check fail the test if the condition never held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void deliveredActionsLeaveQueueOneAndTheNextUploadGoesOut() throws Exception {
        handler.a(action("START_APP"));
        handler.a(action("PURCHASE"));
        handler.c();
        await(() -> handler.firstQueue.isEmpty());
        assertEquals(1, server.batches.size());
        assertEquals(2, server.batches.get(0).length());

        // This second batch goes out only if the first batch's in-flight flag was released; it
        // holds REGISTER alone because the delivered pair already left the queue.
        handler.a(action("REGISTER"));
        handler.c();
        await(() -> handler.firstQueue.isEmpty());
        assertEquals(2, server.batches.size());
        assertEquals("REGISTER", server.batches.get(1).getJSONObject(0).getString("action_type"));
    }

    @Test
    public void deliveredActionsLeaveQueueTwo() throws Exception {
        handler.a(action("START_APP"));
        handler.b(action("PURCHASE"));
        handler.d();
        await(() -> handler.secondQueue.isEmpty());
        assertEquals("PURCHASE", server.batches.get(0).getJSONObject(0).getString("action_type"));
        // Queue two uploads alone: queue one's action is neither sent nor removed.
        assertEquals(1, handler.firstQueue.size());
    }

    @Test
    public void refusedBatchIsReleasedAndStaysQueued() throws Exception {
        handler.a(action(null));
        handler.c();
        await(() -> !handler.firstInFlight.get());
        // The server stores the batch before judging it, so it counts one, yet the test expects
        // the refused action to stay queued.
        assertEquals(1, server.batches.size());
        assertEquals(1, handler.firstQueue.size());
    }

    @Test
    public void failedUploadIsReleasedAndStaysQueued() throws Exception {
        // With the server stopped the call fails on OkHttp's thread; the test expects the flag
        // cleared and the action kept.
        server.stop();
        handler.b(action("START_APP"));
        handler.d();
        await(() -> !handler.secondInFlight.get());
        assertEquals(1, handler.secondQueue.size());
    }
}
