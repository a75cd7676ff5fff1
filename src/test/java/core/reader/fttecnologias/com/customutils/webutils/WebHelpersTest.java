/*
 * Drives AsyncTaskSendRequest and AsyncTaskSendHttpApiRequest against a JDK HttpServer on an
 * ephemeral loopback port. The handler records the method, Content-Type, Authorization and body of
 * the latest request in received; it answers paths ending in .asmx with a 200 XML result and all
 * others with a 401 JSON body. Each test starts a task, waits in await until its callback fills an
 * AtomicReference, and then checks both that value and what the server saw. @Before and @After
 * give every test its own server.
 */
package core.reader.fttecnologias.com.customutils.webutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import core.reader.fttecnologias.com.customutils.structs.HttpApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web helpers against a local HTTP server: what arrives there and what comes back. */
@RunWith(RobolectricTestRunner.class)
public class WebHelpersTest {
    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence a ConcurrentHashMap; each
     * request overwrites the previous values.
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which url() reads back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole body is read before replying so it can be recorded verbatim.
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.put("method", exchange.getRequestMethod());
            received.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            // String.valueOf turns a missing header into "null", since ConcurrentHashMap rejects
            // null values.
            received.put("auth", String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            received.put("body", body.toString("UTF-8"));
            boolean soap = exchange.getRequestURI().getPath().endsWith(".asmx");
            byte[] answer = (soap ? "<ftmPos_SendCommandResult>OK</ftmPos_SendCommandResult>"
                    : "{\"apiStatus\":\"INVALID_TOKEN\"}").getBytes(StandardCharsets.UTF_8);
            // A positive length fixes the Content-Length, so it must equal the number of bytes
            // written next.
            exchange.sendResponseHeaders(soap ? 200 : 401, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls at most 200 times with 25 ms pauses (about 5 seconds), idling the main looper each
     * round so posted callbacks run; it returns null if nothing arrives in time.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void soapRequestArrivesAsXmlAndItsAnswerReachesOnApiResponse() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        String envelope = "<soap:Envelope><soap:Body><ftmPos_SendCommand/></soap:Body></soap:Envelope>";
        new AsyncTaskSendRequest(answer::set, url("/hpmpcService.asmx"), HttpHelper.httpMethod.TLS_1_2_POST,
                HttpHelper.contentType.TEXT_XML, envelope).execute();

        assertEquals("<ftmPos_SendCommandResult>OK</ftmPos_SendCommandResult>", await(answer));
        assertEquals("POST", received.get("method"));
        // The helper sends text/xml with a UTF-8 charset for the TEXT_XML content type.
        assertEquals("text/xml; charset=utf-8", received.get("type"));
        assertEquals(envelope, received.get("body"));
    }

    @Test
    public void jsonRequestCarriesItsHeadersAndAnErrorStatusComesBackWithItsBody() throws Exception {
        AtomicReference<HttpApiResponse> answer = new AtomicReference<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Klap token-1");
        new AsyncTaskSendHttpApiRequest(answer::set, url("/api/userLogIn"), HttpHelper.httpMethod.TLS_1_2_POST,
                "{\"user\":\"ana\"}", null, headers).execute();

        HttpApiResponse response = await(answer);
        // A 401 still reaches the callback as a response carrying the standard reason phrase and
        // the error body as its data.
        assertEquals(401, response.getResultCode());
        assertEquals("Unauthorized", response.getResultPhrase());
        assertEquals("{\"apiStatus\":\"INVALID_TOKEN\"}", response.getResultData());
        assertEquals("application/json; charset=utf-8", received.get("type"));
        assertEquals("Klap token-1", received.get("auth"));
        assertEquals("{\"user\":\"ana\"}", received.get("body"));
    }

    @Test
    public void refusedConnectionReachesEachHelpersErrorAnswer() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with, most likely, no listener,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closedPort + "/api/appLogOn";

        AtomicReference<String> plain = new AtomicReference<>();
        new AsyncTaskSendRequest(plain::set, url, HttpHelper.httpMethod.TLS_1_2_POST,
                HttpHelper.contentType.APPLICATION_JSON, "{}").execute();
        // AsyncTaskSendRequest reports the failed connection as an empty string.
        assertEquals("", await(plain));

        AtomicReference<HttpApiResponse> api = new AtomicReference<>();
        new AsyncTaskSendHttpApiRequest(api::set, url, HttpHelper.httpMethod.TLS_1_2_POST, "{}").execute();
        HttpApiResponse response = await(api);
        // The API helper reports it as code 96, with an "Internal Async Error" phrase and the
        // exception text, which mentions the refusal, as data.
        assertEquals(96, response.getResultCode());
        assertTrue(response.getResultPhrase().startsWith("Internal Async Error"));
        assertTrue(response.getResultData().contains("refused"));
    }
}
