// Stand-in of the YouTube Data API v3 and the version service: answers computed from a JSON data file.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WebStandIn {
	public static HttpServer start(File data, int port) throws IOException {
		var server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				byte[] bytes = answer(data, exchange.getRequestURI(), new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException { start(new File(args[0]), Integer.parseInt(args[1])); }

	private static String answer(File data, URI uri, String body) throws IOException {
		var json = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
		if (uri.getPath().endsWith("/api/general.php")) {
			String resource = params(body).get("resource");
			var versions = json.getAsJsonObject("versions");
			return resource != null && versions.has(resource) ? versions.get(resource).getAsString() : "Invalid resource";
		}
		boolean channels = uri.getPath().endsWith("/channels");
		// A request without maxResults fails here with status 500, while YouTube defaults it to 5,
		// and no nextPageToken is ever returned.
		var params = params(uri.getRawQuery());
		var items = new ArrayList<Object>();
		for (var element : json.getAsJsonArray("channels")) {
			var channel = element.getAsJsonObject();
			String id = text(channel, "id");
			var uploads = channel.getAsJsonArray("uploads");
			// Every part is returned for each match whatever part or key the request names; the
			// YouTube API returns only the requested parts and refuses a request without a key.
			if (channels && (id.equals(params.get("id")) || ("@" + text(channel, "handle")).equalsIgnoreCase(params.get("forHandle"))))
				items.add(Map.of("id", id, "snippet", Map.of("title", text(channel, "title"), "description", text(channel, "description")),
						"statistics", Map.of("subscriberCount", text(channel, "subscribers"), "viewCount", text(channel, "views"), "videoCount", "" + uploads.size()),
						"contentDetails", Map.of("relatedPlaylists", Map.of("uploads", "UU" + id))));
			else if (!channels && ("UU" + id).equals(params.get("playlistId")))
				for (int i = 0; i < uploads.size() && i < Integer.parseInt(params.get("maxResults")); i++) {
					var video = uploads.get(i).getAsJsonObject();
					items.add(Map.of("snippet", Map.of("title", text(video, "title"), "description", text(video, "description"), "resourceId", Map.of("videoId", text(video, "id")))));
				}
		}
		return new Gson().toJson(Map.of("items", items));
	}

	private static Map<String, String> params(String text) {
		var params = new HashMap<String, String>();
		for (String pair : (text == null ? "" : text).split("&")) {
			var parts = pair.split("=", 2);
			params.put(parts[0], URLDecoder.decode(parts[parts.length - 1], UTF_8));
		}
		return params;
	}

	private static String text(JsonObject object, String key) { return object.has(key) ? object.get(key).getAsString() : ""; }
}
