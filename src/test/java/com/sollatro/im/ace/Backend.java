/*
 * Starts one backend process per test JVM, plus a chat server when nothing answers on port 5222,
 * and exposes helpers the tests use to act on that backend directly. start() must run first: it
 * sets base, which call, store and webhook build their URLs from, and it publishes the host
 * settings as system properties. A daemon thread copies everything the backend prints into output,
 * and lastCode reads codes back from there. user() strings these together by registering,
 * confirming, registering and logging in a fresh mobile number to get a uid and token that call()
 * then sends as headers.
 */
package com.sollatro.im.ace;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

import org.json.JSONObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the backend stand-in (stubs/backend/server.py) once per test JVM on a free localhost port,
 * with the chat server (Debian's prosody, stubs/prosody) unless one runs already, and points the
 * app's host settings at them; keeps what the backend prints (the SMS and e-mail codes).
 */
public final class Backend {

    /**
     * Appended to by the reader thread while tests scan it by index; the copy-on-write list lets
     * lastCode read without locking while lines keep arriving.
     */
    static final List<String> output = new CopyOnWriteArrayList<>();
    static String base;

    /**
     * Synchronized so that tests starting at the same time launch only one backend.
     */
    static synchronized void start() {
        if (base != null) {
            return;
        }
        try {
            String chatConfig = new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath();
            new File("/tmp/art-prosody").mkdirs();
            // A successful connect means a chat server already listens, so none is launched; only
            // a refused connect falls through to start one.
            try (java.net.Socket chat = new java.net.Socket("127.0.0.1", 5222)) {
                chat.close();
            } catch (java.io.IOException notRunning) {
                // -F keeps the server in the foreground as this JVM's child, so the shutdown hook
                // can destroy it; its output goes to a log file instead of a pipe nobody reads.
                Process prosody = new ProcessBuilder("prosody", "--config", chatConfig, "-F")
                        .redirectErrorStream(true).redirectOutput(new File("/tmp/art-prosody/out.log")).start();
                Runtime.getRuntime().addShutdownHook(new Thread(prosody::destroy));
            }
            // Port 0 lets the backend choose a free port, which it must announce as the first
            // printed line.
            ProcessBuilder pb = new ProcessBuilder("python3", new File("stubs/backend/server.py").getAbsolutePath(),
                    "--port", "0", "--xmpp-domain", "localhost", "--xmpp-config", chatConfig).redirectErrorStream(true);
            final Process process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            // The first line is read here, before the reader thread takes over the same reader, so
            // the port is known before start() returns.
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
            // Keeps draining the pipe for the life of the JVM so the backend never stalls on a
            // full pipe; as a daemon it does not keep the JVM alive.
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

    private static int users;

    /** Another person of the tests, registered straight on the backend: {uid, token}. */
    static String[] user(String nickname) throws Exception {
        // Microseconds plus a running count, taken modulo 10^8 and zero-padded to eight digits:
        // 123456789 + 1 gives 23456790 and mobile "13723456790".
        String mobile = String.format("137%08d", (System.nanoTime() / 1000 + ++users) % 100000000);
        // Uid "0" with an empty token for the calls made before this user can log in.
        String[] none = {"0", ""};
        call(none, "/sendmobileregcaptcha", "mobile", mobile, "captcha", "1973");
        // The code arrives asynchronously through output; this polls every 10 ms for up to 5 s and
        // then goes on even if none came.
        long end = System.currentTimeMillis() + 5000;
        while (lastCode(mobile) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        call(none, "/validatemobileregcaptcha", "mobile", mobile, "captcha", lastCode(mobile));
        call(none, "/register", "mobile", mobile, "password", "secret1", "nickname", nickname);
        JSONObject me = call(none, "/login", "username", mobile, "password", "secret1").getJSONObject("data");
        return new String[]{me.getString("id"), me.getString("apitoken")};
    }

    /** A form POST to /openapi as that user; the reply envelope. */
    static JSONObject call(String[] user, String path, String... params) throws Exception {
        // params alternate name and value; only values are URL-encoded, and an odd count runs past
        // the end of the array.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(base + "/openapi" + path).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("apiuid", user[0]);
        con.setRequestProperty("apitoken", user[1]);
        try (OutputStream out = con.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The "\A" delimiter makes next() return the whole body as one token; an empty body makes
        // it throw.
        try (Scanner in = new Scanner(con.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Stores a picture in the object store stand-in, as the app's uploads are; its address. */
    static String store(File picture) throws Exception {
        // The key comes only from the file name, so two pictures with the same name share one
        // address.
        String key = "works/" + picture.getName();
        HttpURLConnection con = (HttpURLConnection) new URL(base + "/oss/art/" + key).openConnection();
        con.setRequestMethod("PUT");
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            Files.copy(picture.toPath(), out);
        }
        // Opening the input stream sends the request and waits for the reply; an error status
        // throws here. The returned address is the /image path of the same key, not the /oss path
        // it was written to.
        con.getInputStream().close();
        return base + "/image/" + key;
    }

    /** Ping++'s notice to the backend that a charge was paid (the test's own call). */
    static void webhook(String chargeId) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + "/webhooks/pingpp").openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = con.getOutputStream()) {
            // chargeId is pasted into the JSON text without escaping.
            out.write(("{\"type\":\"charge.succeeded\",\"data\":{\"object\":{\"id\":\"" + chargeId + "\"}}}").getBytes("UTF-8"));
        }
        con.getInputStream().close();
    }

    /** The last code printed for a mobile or e-mail address. */
    static String lastCode(String target) {
        // Scans from newest to oldest, so a resent code wins; for example, the three-word line "X
        // 13712345678 4821" with target 13712345678 yields "4821".
        for (int i = output.size() - 1; i >= 0; i--) {
            String[] parts = output.get(i).split(" ");
            if (parts.length == 3 && parts[1].equals(target)) {
                return parts[2];
            }
        }
        return null;
    }
}
