/*
 * Sends one HTTP or HTTPS request with a body and reads the whole answer back as UTF-8 text. Both
 * public methods go through send and then readBody. send opens the connection, sets up TLS for
 * https, sets the verb, the content type and the extra headers, and writes the payload. readBody
 * reads the error stream for a status of 400 or more. The connection is disconnected in a finally
 * block whether reading succeeds or throws. htmlWebRequest always sends JSON and also returns the
 * status and its phrase.
 */
package core.reader.fttecnologias.com.customutils.webutils;

import core.reader.fttecnologias.com.customutils.structs.HttpApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sends one HTTP(S) request and reads the whole answer. An https URL uses the TLS version of the
 * httpMethod and, when a certificate is given, trusts only that certificate.
 */
public class HttpHelper {

    public enum httpMethod {
        /**
         * The only constant: its protocol name goes to SSLContext.getInstance for https URLs, and
         * its verb goes to setRequestMethod.
         */
        TLS_1_2_POST("TLSv1.2", "POST");

        private final String protocol, verb;

        httpMethod(String protocol, String verb) {
            this.protocol = protocol;
            this.verb = verb;
        }
    }

    public enum contentType {
        APPLICATION_JSON("application/json; charset=utf-8"),
        TEXT_XML("text/xml; charset=utf-8");

        private final String mimeType;

        contentType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /** Returns the answer's body, also for an error status. */
    public static String htmlRequest(String url, httpMethod method, contentType contentType, String payload,
                                     Certificate certificate, HashMap<String, String> headers) throws Exception {
        HttpURLConnection connection = send(url, method, contentType, payload, certificate, headers);
        try {
            // The status from getResponseCode decides which stream readBody reads.
            return readBody(connection, connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
    }

    /** Sends the payload as JSON and returns the status code, its phrase and the body. */
    public static HttpApiResponse htmlWebRequest(String url, httpMethod method, String payload,
                                                 Certificate certificate, HashMap<String, String> headers) throws Exception {
        HttpURLConnection connection = send(url, method, contentType.APPLICATION_JSON, payload, certificate, headers);
        try {
            HttpApiResponse response = new HttpApiResponse();
            int status = connection.getResponseCode();
            response.setResultCode(status);
            response.setResultPhrase(connection.getResponseMessage());
            response.setResultData(readBody(connection, status));
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection send(String url, httpMethod method, contentType contentType, String payload,
                                          Certificate certificate, HashMap<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            // Stays null when no certificate is given, so SSLContext.init falls back to the
            // platform's default trust managers.
            TrustManagerFactory trust = null;
            if (certificate != null) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream gives an empty key store, so the given certificate
                // becomes its only trusted entry.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", certificate);
                trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(keyStore);
            }
            SSLContext context = SSLContext.getInstance(method.protocol);
            context.init(null, trust == null ? null : trust.getTrustManagers(), null);
            ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
        }
        connection.setRequestMethod(method.verb);
        // Set before the extra headers, so a "Content-Type" entry in headers replaces this value.
        connection.setRequestProperty("Content-Type", contentType.mimeType);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Must come before getOutputStream. A null payload makes getBytes throw, and an empty one
        // still opens and closes the stream.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(payload.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    private static String readBody(HttpURLConnection connection, int status) throws Exception {
        // getInputStream throws for error statuses, so a 4xx or 5xx body comes from
        // getErrorStream. That stream may be null when the server sent no body, and then the
        // result is "".
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The try-with-resources closes whichever stream was chosen, even when a read throws.
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int read; (read = stream.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
        }
        // Bytes are gathered first and decoded once, so a UTF-8 character split across two
        // 4096-byte reads is still decoded correctly.
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
