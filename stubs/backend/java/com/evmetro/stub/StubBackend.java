package com.evmetro.stub;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Stand-in for the app's servers (test scope). It runs in its own JVM (the tests' BackendProcess
 * starts it) with two MockWebServers sharing one {@link Router}: a plain one the app reaches as its
 * HTTP proxy and a TLS one it reaches as its HTTPS proxy (CONNECT tunnels), so every host the app
 * names lands here without a URL in the app changing.
 *
 * To add an endpoint, register it in the area's {@link Area#register} (state lives in the area's
 * fields; requests are handled one at a time):
 * <pre>
 *     router.post("api.app.example", "/siteapp/gdmmArticle/detail", req -&gt; Reply.ok(article(req.param("id"))));
 *     router.get(".example", "/gov/{siteId}/list", req -&gt; Reply.json(items));     // any host under .example
 * </pre>
 * Seed data: stubs/backend/seed/NAME.json, read with {@link Seed#load}. Requests no route takes are
 * answered 404 and logged ("NO ROUTE") to stderr, which the tests keep in target/stub-backend.log.
 * It prints "stub-backend http=PORT https=PORT" on stdout and runs until stdin closes.
 */
public final class StubBackend {

    /** The areas, each registering its routes; the first matching route answers. */
    static List<Area> areas() {
        return Arrays.asList(new StartApi(), new NewsApi(), new UserApi(), new MineApi(), new GovApi(),
                new BikeApi(), new CivilianApi(), new CardApi(), new LockApi(), new UserCenterApi(), new ForumApi(),
                new PushApi());
    }

    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    public static void main(String[] args) throws Exception {
        MOCK_LOG.setLevel(Level.WARNING);
        Router router = new Router();
        for (Area area : areas()) {
            area.register(router);
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        MockWebServer http = new MockWebServer();
        http.setDispatcher(router);
        http.start(loopback, 0);
        MockWebServer https = new MockWebServer();
        https.setDispatcher(router);
        https.useHttps(sslContext().getSocketFactory(), true);
        https.setProtocolNegotiationEnabled(false);
        https.start(loopback, 0);
        System.out.println("stub-backend http=" + http.getPort() + " https=" + https.getPort());
        System.out.flush();
        System.setOut(System.err);
        while (System.in.read() != -1) {
            // runs until the tests' JVM closes our stdin
        }
        http.shutdown();
        https.shutdown();
        System.exit(0);
    }

    /** TLS with the committed self-signed certificate, on the JDK's own provider. */
    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(Seed.home(), "tls/stub.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
