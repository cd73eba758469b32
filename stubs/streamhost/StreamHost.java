package streamhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stand-in for the radio's stream host, which can't be had here: an HTTP server on a loopback port
 * that answers /radio.php with the stream address it was started with (after empty times {}), that
 * stream (200, an empty audio/mpeg body), /cover.php?title=T with stubs/covers/T.png (case ignored),
 * and 404 for all else.
 * It answers whatever host is asked: point the JVM's http.proxyHost and http.proxyPort at it.
 */
public class StreamHost implements HttpHandler {
	private final HttpServer server;
	private final String stream;
	public int empty;

	public StreamHost(String stream) throws IOException {
		this.stream = stream;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		byte[] body = null;
		String type = "application/json";
		if (uri.getPath().equals("/radio.php")) {
			body = (empty-- > 0 ? "{}" : "{\"Radio_IP\": \"" + stream + "\"}").getBytes("UTF-8");
		} else if (uri.getPath().equals(URI.create(stream).getPath())) {
			body = new byte[0];
			type = "audio/mpeg";
		} else if (uri.getPath().equals("/cover.php") && uri.getRawQuery() != null) {
			String title = URLDecoder.decode(uri.getRawQuery().replaceFirst("^title=", ""), "UTF-8");
			for (File f : new File("stubs/covers").listFiles()) {
				if (f.getName().equalsIgnoreCase(title + ".png")) {
					body = Files.readAllBytes(f.toPath());
					type = "image/png";
				}
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
		if (body != null && body.length > 0) {
			ex.getResponseBody().write(body);
		}
		ex.close();
	}
}
