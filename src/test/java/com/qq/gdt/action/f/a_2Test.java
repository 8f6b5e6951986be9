/*
 * Checks that a_2 posts a report to the Dp3 address and that a failed post ends up in the log.
 */
package com.qq.gdt.action.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stubs.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    // Waits for OkHttp's thread, for at most ten seconds
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms; no looper is idled, since the server's thread and
        // OkHttp's callback thread fill what is polled.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void reportReachesTheDp3Server() throws Exception {
        ReportServer server = new ReportServer();
        try {
            a_2.a(server.url("/dp3"), new JSONObject().put("event", "install"));
            await(() -> !server.reports.isEmpty());
            assertEquals("install", new JSONObject(server.reports.get(0)).getString("event"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedReportIsLogged() throws Exception {
        ReportServer server = new ReportServer();
        String url = server.url("/dp3");
        // The URL is taken while the server runs so its port is known, then the server is stopped
        // so the post fails.
        server.stop();
        a_2.a(url, new JSONObject().put("event", "install"));
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("上报Dp3时发生错误：")));
        String message = ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("上报Dp3时发生错误："))
                .findFirst().get().msg;
        assertTrue(message, message.endsWith("127.0.0.1:" + URI.create(url).getPort()));
    }
}
