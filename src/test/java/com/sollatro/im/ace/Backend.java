package com.sollatro.im.ace;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the backend stand-in (stubs/backend/server.py) once per test JVM on a free localhost port
 * and points the app's host settings at it; keeps what it prints (the SMS and e-mail codes).
 */
public final class Backend {

    static final List<String> output = new CopyOnWriteArrayList<>();
    static String base;

    static synchronized void start() {
        if (base != null) {
            return;
        }
        try {
            ProcessBuilder pb = new ProcessBuilder("python3", new File("stubs/backend/server.py").getAbsolutePath(),
                    "--port", "0", "--xmpp-domain", "localhost").redirectErrorStream(true);
            final Process process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String first = out.readLine();
            if (first == null || !first.startsWith("PORT ")) {
                throw new IllegalStateException("backend did not start: " + first);
            }
            String host = "127.0.0.1:" + first.substring(5).trim();
            base = "http://" + host;
            System.setProperty("art.host", host);
            System.setProperty("art.imagehost", base + "/image");
            System.setProperty("oss.endpoint", base + "/oss");
            System.setProperty("art.imhost", "localhost");
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        output.add(line);
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last code printed for a mobile or e-mail address. */
    static String lastCode(String target) {
        for (int i = output.size() - 1; i >= 0; i--) {
            String[] parts = output.get(i).split(" ");
            if (parts.length == 3 && parts[1].equals(target)) {
                return parts[2];
            }
        }
        return null;
    }
}
