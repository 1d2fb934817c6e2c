// Stand-in for APKMirror, which can't be reached here: serves the pages that the data file's lines
// "<path> <latest version> [nofeed]" name as HTML and, unless nofeed, as an RSS feed at <path>feed/.
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApkMirror {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), body = null;
            for (String line : Files.readAllLines(data)) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 2) continue;
                String title = fields[0].replaceAll(".*/([^/]+)/$", "$1") + " " + fields[1] + " by Samsung Electronics Co., Ltd.";
                if (path.equals(fields[0])) {
                    body = "<h5 class=\"appRowTitle\">" + title + "</h5>";
                } else if (path.equals(fields[0] + "feed/") && fields.length < 3) {
                    body = "<rss><channel><item><title>" + title + "</title></item></channel></rss>";
                }
            }
            byte[] bytes = String.valueOf(body).getBytes();
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
