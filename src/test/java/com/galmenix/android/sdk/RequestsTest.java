/*
 * Sends clock, agreement and protocol requests through the SDK's own classes to a StubServer that
 * is created anew for each test, after setting the server's answers through its /_control
 * endpoints. Each call reports through a callback on another thread, so every test stores the
 * answer in an AtomicReference and polls with await until it is set before asserting. The error
 * test then points the SDK at other servers through the hh.server system property.
 */
package com.galmenix.android.sdk;

import static com.galmenix.zhca.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.galmenix.android.sdk.module.protocol.data.ProtocolAgreeDC;
import com.galmenix.android.sdk.module.protocol.data.ProtocolDC;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.zhca.StubServer;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests sent the way the program sends them reach stubs/server, and answers or errors come back. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    /**
     * A per-test rule, so the clock offset and protocol set by one test do not reach another.
     */
    @Rule public StubServer server = new StubServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timeSyncKeepsTheServersClockOffset() throws Exception {
        // The server's clock is set one hour ahead: 3600000 ms.
        server.post("/_control/clock", "{\"offsetMs\": 3600000}");
        AtomicReference<Boolean> result = new AtomicReference<>();
        HhSdkUtils.initTimeSync(context, result::set);
        await(() -> result.get() != null);
        assertTrue(result.get());
        // initTime must land within a minute of that hour, which leaves room for request time and
        // rounding.
        assertEquals(3600000, HhSdkUtils.initTime, 60000);
    }

    @Test
    public void protocolFetchParsesTheServersVersion() throws Exception {
        server.post("/_control/protocol", "{\"version\": \"7\", \"userDoc\": \"User terms\"}");
        ProtocolDC dc = new ProtocolDC(context);
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // The client asks with version "6" while the server holds "7"; the parsed answer must
        // carry the server's version and text.
        dc.fetchProtocol("6", (success, msg) -> ok.set(success));
        await(() -> ok.get() != null);
        assertTrue(ok.get());
        assertEquals("7", dc.mData.version);
        assertEquals("User terms", dc.mData.userDoc);
    }

    @Test
    public void errorsReachTheCallbackWithTheirText() throws Exception {
        AtomicReference<String> msg = new AtomicReference<>();
        // An unknown version is refused, and the server's message reaches the callback unchanged.
        new ProtocolAgreeDC(context).agreeProtocol("no-such-version", (success, m) -> {
            assertFalse(success);
            msg.set(m);
        });
        await(() -> msg.get() != null);
        assertEquals("unknown protocol version", msg.get());

        // an HTTP error status: the text carries the answer's body
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A bare HTTP server that answers every path with status 500 and a small JSON body.
        failing.createContext("/", x -> {
            byte[] b = "{\"status\": 500}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(500, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        failing.start();
        // Changing this system property sends the SDK's following requests in this JVM to the
        // failing server.
        System.setProperty("hh.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        msg.set(null);
        new ProtocolDC(context).fetchProtocol("7", (success, m) -> msg.set(m));
        await(() -> msg.get() != null);
        // For an HTTP error the message is the net-exception string, a full-width colon (U+FF1A)
        // and then the response body.
        assertEquals(context.getString(strings.StringRes.hh_sdk_net_exception) + "\uff1a{\"status\": 500}", msg.get());

        // no server at all
        failing.stop(0);
        msg.set(null);
        new ProtocolDC(context).fetchProtocol("7", (success, m) -> msg.set(m));
        await(() -> msg.get() != null);
        assertEquals(context.getString(strings.StringRes.hh_sdk_net_error), msg.get());
    }
}
