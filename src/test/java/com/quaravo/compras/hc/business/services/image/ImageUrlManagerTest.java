package com.quaravo.compras.hc.business.services.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaravo.distribucion.commons.businessutil.image.UrlImageManager.MCCIMAGE_VIEW;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ImageUrlManagerTest {

	private static String url(String login, Handler... handlers) {
		// The shared arguments are V, 2015, 1234, 567, then 5 and FRONT, which the tests expect as
		// c=5 and v=FRONT.
		return ImageUrlManager.getUrlImageToWebService(login, "http://h", handlers, null, null, null, 2015, "V", null, null,
			1234, 567, 5, MCCIMAGE_VIEW.FRONT, null, null, null, null, null);
	}

	/** The query's parts; their order after handlers comes from a HashMap. */
	private static Set<String> query(String url) {
		// Takes the text after the first '?' and splits it on '&'. For example,
		// "...?handlers=MCC&c=5&v=FRONT" gives {handlers=MCC, c=5, v=FRONT}.
		return new HashSet<>(Arrays.asList(url.substring(url.indexOf('?') + 1).split("&")));
	}

	@Test
	public void plainHandlerUsesPlainEndpointWithoutLoginAndLeavesNullsOut() {
		String url = url("u", Handler.MCC);
		assertTrue(url, url.startsWith("http://h/services/rest/image/V/2015/1234/567?handlers=MCC&"));
		// Exactly three parts means that null arguments add no parameter at all.
		assertEquals(new HashSet<>(Arrays.asList("handlers=MCC", "c=5", "v=FRONT")), query(url));
	}

	@Test
	public void authenticatedHandlerWithoutLoginUsesAuthenticationEndpoint() {
		String url = ImageUrlManager.getUrlImageToWebService("http://h", new Handler[] {Handler.LIVELINK}, null, null, null,
			2015, "V", null, null, 1234, 567, null, null, null, null, null, null, null);
		// Exact equality works here because handlers is the only parameter.
		assertEquals("http://h/authservices/rest/image/V/2015/1234/567?handlers=LIVELINK", url);
	}

	@Test
	public void anyAuthenticatedHandlerWithLoginUsesDebugModeEndpointAndSendsLogin() {
		// One authenticated handler among several is enough, and the handlers keep their given
		// order, joined by commas.
		String url = url("u", Handler.MCC, Handler.LIVELINK);
		assertTrue(url, url.startsWith("http://h/authservices/rest/imageDebugMode/V/2015/1234/567?handlers=MCC,LIVELINK&"));
		assertEquals(new HashSet<>(Arrays.asList("handlers=MCC,LIVELINK", "c=5", "v=FRONT", "login=u")), query(url));
	}
}
