// A stand-in for www.imdbapi.com, which this machine can't reach. It answers GET /?t=TITLE[&y=YEAR]
// from movies.txt beside it (Title, Year, Director, Votes, Rating, Genre, tab-separated).
// Start it from the project's root with `java stubs/imdbapi/ImdbApiStub.java PORT`, and run the
// programs with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
package imdbapi;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class ImdbApiStub {
	
	private final static String NOT_FOUND = "{\"Response\":\"False\",\"Error\":\"Movie not found!\"}";
	private final static String MOVIE =
		"{\"Title\":\"%s\",\"Year\":%s,\"Director\":\"%s\",\"Votes\":%s,\"Rating\":%s,\"Genre\":\"%s\"}";
	
	public static HttpServer start(int port) throws IOException {
		Object[][] movies = Files.readAllLines(Paths.get("stubs/imdbapi/movies.txt"), UTF_8).stream()
			.map(line -> line.split("\t")).toArray(Object[][]::new);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> params = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "");
			}
			String body = NOT_FOUND;
			for (Object[] movie : movies) {
				if (((String) movie[0]).equalsIgnoreCase(params.get("t"))
						&& (!params.containsKey("y") || movie[1].equals(params.get("y")))) {
					body = String.format(MOVIE, movie);
					break;
				}
			}
			byte[] bytes = body.getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}
	
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("imdbapi stand-in listening on localhost:" + args[0]);
	}

}
