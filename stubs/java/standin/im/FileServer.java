// Stand-in for the IM SDK: the IM cloud's file store, serving the attachments' files over HTTP on a loopback port.
package standin.im;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Each file handed in gets its own address, under which it is served as the real store serves an upload. */
public final class FileServer {
    private static final Map<String, File> FILES = new HashMap<>();
    private static HttpServer server;

    private FileServer() {
    }

    /** The file's HTTP address, e.g. http://127.0.0.1:40123/1/a.jpg; the server starts on a free port at first use. */
    public static synchronized String url(File file) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", FileServer::serve);
                server.start();
            }
            String path = "/" + (FILES.size() + 1) + "/";
            FILES.put(path + file.getName(), file);
            return "http://127.0.0.1:" + server.getAddress().getPort() + path
                    + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        File file;
        synchronized (FileServer.class) {
            file = FILES.get(exchange.getRequestURI().getPath());
        }
        byte[] bytes = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(file != null && file.isFile() ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
