/*
 * Command-line check of ImageUrlManager: it reads host, a comma-separated list of Handler names,
 * campana, año, modelo, calidad and an optional login, then builds the request URL and fetches the
 * image. Both calls get the same argument list, with every other filter passed as null, and the
 * tool prints the URL and the size of what came back.
 */
package com.quaravo.compras.hc.example;

import com.quaravo.compras.hc.business.services.image.Handler;
import com.quaravo.compras.hc.business.services.image.ImageUrlManager;

/**
 * Prints the URL that ImageUrlManager builds for an image and the number of bytes it fetches.
 * Arguments: host handlers(comma-separated) campana año modelo calidad [login]
 */
public class FetchImage {

	public static void main(String[] args) {
		// Six arguments are required and a seventh is the login; any other count exits with status
		// 2.
		if (args.length < 6 || args.length > 7) {
			System.err.println("Usage: FetchImage <host> <handlers,...> <campana> <año> <modelo> <calidad> [login]");
			System.exit(2);
		}
		String host = args[0];
		String[] names = args[1].split(",");
		Handler[] handlers = new Handler[names.length];
		for (int i = 0; i < names.length; i++) {
			// Trimming lets "MCC, LIVELINK" work; an unknown name makes valueOf throw
			// IllegalArgumentException.
			handlers[i] = Handler.valueOf(names[i].trim());
		}
		String campana = args[2];
		// A non-numeric año, modelo or calidad throws NumberFormatException here.
		Integer ano = Integer.valueOf(args[3]);
		Integer modelo = Integer.valueOf(args[4]);
		Integer calidad = Integer.valueOf(args[5]);
		String login = args.length == 7 ? args[6] : null;

		String url = ImageUrlManager.getUrlImageToWebService(login, host, handlers, null, null, null, ano, campana,
			null, null, modelo, calidad, null, null, null, null, null, null, null);
		System.out.println("URL: " + url);
		byte[] image = ImageUrlManager.getImageFromWebService(login, host, handlers, null, null, null, ano, campana,
			null, null, modelo, calidad, null, null, null, null, null, null, null);
		// A failed or missing fetch comes back as null, so it is reported rather than
		// dereferenced.
		System.out.println(image == null ? "No image came back (null)" : "Image: " + image.length + " bytes");
	}
}
