package com.galmenix.zhca;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs stubs/server/server.py on a free port for a test class and points the app's hosts at it
 * (system property hh.server). Use as {@code @ClassRule public static StubServer server = new StubServer();}
 * or call start()/stop() yourself.
 */
public class StubServer extends ExternalResource {
    public int port;
    /** Every line the server logged so far (requests, SMS codes). */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private Process process;

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public StubServer start() throws IOException {
        File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
        process = new ProcessBuilder("python3", script.getPath(), "--port", "0").redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = out.readLine();
        if (first == null || !first.startsWith("listening on ")) {
            stop();
            throw new IOException("stub server did not start: " + first);
        }
        port = Integer.parseInt(first.substring("listening on ".length()).trim());
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) log.add(line);
            } catch (IOException ignored) {
            }
        }, "stub-server-log");
        reader.setDaemon(true);
        reader.start();
        System.setProperty("hh.server", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Posts a JSON body to a server path (e.g. /_control/grant) and returns the answer's text. */
    public String post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) sb.append(line);
            return sb.toString();
        } finally {
            c.disconnect();
        }
    }

    /** A userToken the server issues for a third-party account (/api/user/thirdPart/getUserInfo). */
    public String userToken(String account) throws IOException {
        String answer = post("/api/user/thirdPart/getUserInfo", "{\"jsonBody\": \"" + account + "\"}");
        return answer.replaceAll(".*\"userToken\": *\"([^\"]+)\".*", "$1");
    }

    public void stop() {
        System.clearProperty("hh.server");
        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}
