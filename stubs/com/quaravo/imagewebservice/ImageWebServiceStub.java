/*
 * Stand-in for the image web service that ImageUrlManager calls; not the real server. It serves
 * GET /services/rest/image, /authservices/rest/image and /authservices/rest/imageDebugMode, each
 * followed by /{campana}/{ano}/{modelo}/{calidad}, with the bytes of
 * <folder>/<campana>/<ano>/<modelo>/<calidad>.jpg, or 404 when there is none. The /authservices
 * endpoints answer 401 with "WWW-Authenticate: Negotiate" to a request that has no
 * "Authorization: Negotiate ..." header; the token itself is not checked. Query parameters are
 * not read.
 *
 * Usage: ImageWebServiceStub <port> <folder>, listening on localhost.
 */
package com.quaravo.imagewebservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageWebServiceStub {

	private static final Pattern IMAGE_PATH = Pattern.compile(
			"^/(services/rest/image|authservices/rest/image|authservices/rest/imageDebugMode)/([^/]+)/([^/]+)/([^/]+)/([^/]+)$");

	private ImageWebServiceStub() {
	}

	/**
	 * Starts the stand-in on localhost; port 0 takes a free port, which the returned server tells.
	 */
	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				serve(exchange, folder);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange, File folder) throws IOException {
		Matcher matcher = IMAGE_PATH.matcher(exchange.getRequestURI().getPath());
		if (!"GET".equals(exchange.getRequestMethod()) || !matcher.matches()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (matcher.group(1).startsWith("authservices")
				&& (authorization == null || !authorization.startsWith("Negotiate "))) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Negotiate");
			exchange.sendResponseHeaders(401, -1);
			return;
		}
		File image = new File(folder, matcher.group(2) + File.separator + matcher.group(3) + File.separator
				+ matcher.group(4) + File.separator + matcher.group(5) + ".jpg");
		if (!image.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] bytes = Files.readAllBytes(image.toPath());
		exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream body = exchange.getResponseBody()) {
			body.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("Usage: ImageWebServiceStub <port> <folder>");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Image web service stand-in on http://localhost:" + server.getAddress().getPort()
				+ ", images from " + new File(args[1]).getAbsolutePath());
	}
}
