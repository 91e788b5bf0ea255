/*
 * Runs getImageFromWebService end to end against ImageWebServiceStub, a local HTTP server that is
 * started before each test and stopped after it. The server serves files from a temporary folder.
 * Each test stores one image for campana V, año 2015, modelo 1234, calidad 567. The tests then
 * expect three results: the exact bytes back, null for an absent calidad, and the bytes again for
 * LIVELINK through the server's Negotiate challenge.
 */
package com.quaravo.compras.hc.business.services.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.quaravo.imagewebservice.ImageWebServiceStub;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageFetchTest {

	private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String host;

	@Before
	public void startImageWebService() throws Exception {
		// The path segments mirror campana/ano/modelo/calidad, which the server maps from the
		// request path to <folder>/V/2015/1234/567.jpg.
		File image = new File(folder.getRoot(), "V/2015/1234/567.jpg");
		image.getParentFile().mkdirs();
		Files.write(image.toPath(), IMAGE);
		// Port 0 takes any free port, so the host is built from the port the server actually
		// bound.
		server = ImageWebServiceStub.start(0, folder.getRoot());
		host = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stopImageWebService() {
		// A zero delay frees the port at once, before the next test starts its own server.
		server.stop(0);
	}

	private byte[] fetch(Handler handler, Integer calidad) {
		return ImageUrlManager.getImageFromWebService("u", host, new Handler[] {handler}, null, null, null, 2015, "V",
			null, null, 1234, calidad, null, null, null, null, null, null, null);
	}

	@Test
	public void plainHandlerReturnsStoredBytes() {
		assertArrayEquals(IMAGE, fetch(Handler.MCC, 567));
	}

	@Test
	public void missingImageGivesNull() {
		// Calidad 999 has no file, so the server answers 404 and the fetch is expected to give
		// null.
		assertNull(fetch(Handler.MCC, 999));
	}

	@Test
	public void authenticatedHandlerAnswersNegotiateChallenge() {
		// This overload takes no login; /authservices answers 401 until a "Negotiate"
		// Authorization header is sent.
		assertArrayEquals(IMAGE, ImageUrlManager.getImageFromWebService(host, new Handler[] {Handler.LIVELINK}, null,
			null, null, 2015, "V", null, null, 1234, 567, null, null, null, null, null, null, null));
	}
}
