package com.cybedor.diver.chat;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Test helper: Debian's prosody with the project's config (stubs/prosody) on a free local port,
 * its data in a temp dir, accounts made with prosodyctl. Points the app's chat settings at it.
 */
public final class ProsodyServer {
    public static final String DOMAIN = "im.chatserver.example";
    private final File config = new File("stubs/prosody/prosody.cfg.lua").getAbsoluteFile();
    private final File data;
    private final int port;
    private final Process process;

    public ProsodyServer() throws Exception {
        data = Files.createTempDirectory("diver-prosody").toFile();
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        process = builder("prosody", "--config", config.getPath(), "-F").start();
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i > 100) {
                    throw new IllegalStateException("prosody did not start", e);
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("diver.xmpp.host", "127.0.0.1");
        System.setProperty("diver.xmpp.port", String.valueOf(port));
        System.setProperty("diver.xmpp.domain", DOMAIN);
    }

    private ProcessBuilder builder(String... cmd) {
        ProcessBuilder b = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(new File(data, "out.txt"));
        b.environment().put("DIVER_PROSODY_DATA", data.getPath());
        b.environment().put("DIVER_XMPP_PORT", String.valueOf(port));
        return b;
    }

    public void register(String user, String password) throws Exception {
        builder("prosodyctl", "--config", config.getPath(), "register", user, DOMAIN, password).start().waitFor();
    }

    public String config() {
        return config.getPath();
    }

    public String data() {
        return data.getPath();
    }

    public int port() {
        return port;
    }

    public void stop() {
        process.destroy();
    }
}
