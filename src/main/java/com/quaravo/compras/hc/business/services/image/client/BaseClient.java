/*
 * Fetches an image with an HTTP GET through one DefaultHttpClient held for the instance's life. A
 * 200 response with a body is returned as bytes. Any other status, a missing body or any exception
 * gives null. toByteArray drains the response stream into memory.
 */
package com.quaravo.compras.hc.business.services.image.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BaseClient implements ImageClient {

	/**
	 * Created once and reused by every getImage call on this instance.
	 */
	private final DefaultHttpClient httpClient;

	public BaseClient() {
		httpClient = new DefaultHttpClient();
	}

	@Override
	public byte[] getImage(String url) {
		try{
			HttpGet method = new HttpGet(url);
			HttpResponse response = httpClient.execute(method);
			HttpEntity entity = response.getEntity();
			// Any status other than 200 yields null; the body is closed first so the connection is
			// released.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				if (entity != null) {
					entity.getContent().close();
				}
				return null;
			}
			// A 200 with no entity also yields null.
			if (entity == null) {
				return null;
			}
			InputStream content = entity.getContent();
			byte[] image = toByteArray(content);
			// The stream is closed only after it has been read to the end, which lets the client
			// reuse the connection.
			content.close();
			return image;
		}catch (Exception e) {
			// Network errors, IO errors and malformed URLs all end here, so callers see null for
			// both failures and missing images.
			return null;
		}
	}

	/**
	 * Reads the stream to its end; the caller closes it.
	 */
	public static byte[] toByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Reads at most 4096 bytes at a time. For example, a 10000-byte body needs at least three
		// reads: 4096, 4096 and 1808.
		byte[] buffer = new byte[4096];
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
		return output.toByteArray();
	}
}
