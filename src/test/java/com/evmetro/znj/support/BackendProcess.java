package com.evmetro.znj.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the backend stand-in (com.evmetro.stub.StubBackend) once per test JVM as a child process,
 * outside Robolectric's sandbox, and points the JVM's HTTP and HTTPS proxies at it. State lives in
 * system properties, so sandboxes (each with its own copy of this class) share the one child.
 * The child's log (every request; "NO ROUTE" for those no area answers) is stub-backend.log in the
 * build directory.
 */
public final class BackendProcess {

    private static final String PORTS = "stub.backend.ports";

    private BackendProcess() {
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(PORTS) != null) {
                return;
            }
            try {
                launch();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start; see " + log(), e);
            }
        }
    }

    /** The stand-in's log file. */
    public static File log() {
        return new File(System.getProperty("stub.log", new File(baseDir(), "target/stub-backend.log").getPath()));
    }

    private static void launch() throws IOException {
        File java = new File(System.getProperty("java.home"), "bin/java");
        log().getParentFile().mkdirs();
        ProcessBuilder builder = new ProcessBuilder(java.getPath(), "-Xmx256m", "-XX:TieredStopAtLevel=1",
                "-cp", classPath(), "-Dstub.home=" + new File(baseDir(), "stubs/backend"), "com.evmetro.stub.StubBackend")
                .directory(baseDir())
                .redirectError(log());
        Process process = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        Matcher m = line == null ? null : Pattern.compile("http=(\\d+) https=(\\d+)").matcher(line);
        if (m == null || !m.find()) {
            process.destroy();
            throw new IOException("no ports from the stand-in: " + line);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", m.group(1));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", m.group(2));
        System.setProperty(PORTS, m.group(1) + " " + m.group(2));
    }

    /** The tests' class path without Android's and Robolectric's jars (they would change OkHttp's platform). */
    private static String classPath() {
        String all = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> kept = new ArrayList<>();
        for (String entry : all.split(File.pathSeparator)) {
            String path = entry.replace('\\', '/');
            if (!path.contains("android-all") && !path.contains("/org/robolectric/") && !path.contains("/org/conscrypt/")) {
                kept.add(entry);
            }
        }
        return String.join(File.pathSeparator, kept);
    }

    private static File baseDir() {
        return new File(System.getProperty("basedir", System.getProperty("user.dir")));
    }
}
