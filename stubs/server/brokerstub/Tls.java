// Stands in for the broker's server: the self-signed TLS key made at start (also the run's trust store).
package brokerstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Tls {
    static final String PASSWORD = "brokerstub";
    final File keyStore;
    final SSLContext context;

    /** Runs the JDK's keytool to make a PKCS12 key pair for 127.0.0.1/localhost (and the a.<host> names) in path (a temp file when null). */
    Tls(String path) throws Exception {
        keyStore = path != null ? new File(path) : File.createTempFile("brokerstub", ".p12");
        Files.deleteIfExists(keyStore.toPath());
        keyStore.deleteOnExit();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "brokerstub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost,dns:a.localhost,dns:a.127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException("keytool failed: " + out);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) { ks.load(in, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    }

    /**
     * A TLS front for a plain local server (the WebSocket library's own SSL channel stalls some handshakes):
     * each accepted TLS connection is piped to 127.0.0.1:backPort. Returns the TLS port.
     */
    ServerSocket front(int backPort) throws IOException {
        ServerSocket server = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket tls = server.accept();
                    Socket plain = new Socket(InetAddress.getLoopbackAddress(), backPort);
                    daemon(() -> pipe(tls, plain));
                    daemon(() -> pipe(plain, tls));
                } catch (IOException e) {
                    if (!server.isClosed()) e.printStackTrace();
                }
            }
        });
        return server;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "brokerstub-tls");
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // either side went away; closing both ends the other pipe too
        }
    }
}
