/*
 * Stand-in for the app's update server (https://updates.example/ventas/), which can't be had: an HTTPS
 * server on 127.0.0.1:443 that serves the files of one folder under /ventas/ (the version file
 * ventas20.txt, "<versionCode> <apkName>", and the files it names). The run's JVM resolves
 * updates.example to 127.0.0.1 and trusts the stand-in's certificate through the settings in pom.xml
 * (jdk.net.hosts.file, javax.net.ssl.trustStore); the certificate is made by keytool at build time.
 * Start it alone (as root, for port 443) with:
 * mvn -B test-compile exec:java -Dexec.mainClass=updates.UpdateServer -Dexec.classpathScope=test
 */
package updates;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {
    private final HttpsServer server;

    private UpdateServer(Path folder) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stubs-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/ventas/", ex -> {
            Path file = folder.resolve(ex.getRequestURI().getPath().substring("/ventas/".length())).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
    }

    /** Serves the files of the folder under https://updates.example/ventas/. */
    public static UpdateServer start(Path folder) throws Exception {
        return new UpdateServer(folder.toAbsolutePath().normalize());
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/updates/ventas"));
        System.out.println("update server stand-in on https://127.0.0.1:443/ventas/");
    }
}
