/*
 * Contract for fetching the raw bytes of an image from a URL.
 */
package com.quaravo.compras.hc.business.services.image.client;

public interface ImageClient {
	
	byte[] getImage(String url);

}
