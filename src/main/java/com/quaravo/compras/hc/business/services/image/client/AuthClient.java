/*
 * Fetches image bytes over HTTP with one Apache HttpClient set up to answer "Negotiate"
 * authentication challenges. The constructor wires the scheme factory, credentials and a request
 * context once. Each getImage call reuses both, so authentication state held in the context
 * carries across requests. A non-200 status, a missing body or any exception yields null.
 */
package com.quaravo.compras.hc.business.services.image.client;

import com.quaravo.http.auth.NegotiateCredentials;
import com.quaravo.http.auth.NegotiateScheme;

import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.auth.AuthSchemeRegistry;
import org.apache.http.auth.AuthScope;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultTargetAuthenticationHandler;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;

public class AuthClient implements ImageClient {

	private final DefaultHttpClient httpClient;
	private final BasicHttpContext context;

	public AuthClient() {
		// Each call to newInstance builds a fresh scheme, so no scheme object is shared between
		// authentications.
		AuthSchemeFactory negotiateFactory = new AuthSchemeFactory() {
			public AuthScheme newInstance(HttpParams params) {
				return new NegotiateScheme();
			}
		};
		httpClient = new DefaultHttpClient();
		httpClient.setTargetAuthenticationHandler(new DefaultTargetAuthenticationHandler() {
			@Override
			protected List<String> getAuthPreferences() {
				// Only this scheme is listed, so other challenge types the server offers are not
				// selected.
				return Arrays.asList("Negotiate".toLowerCase());
			}
		});
		NegotiateCredentials credentials = new NegotiateCredentials();
		// AuthScope.ANY applies these credentials to every host, port and realm.
		httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY, credentials);
		AuthSchemeRegistry registry = new AuthSchemeRegistry();
		registry.register("Negotiate", negotiateFactory);
		httpClient.getAuthSchemes().register("Negotiate", negotiateFactory);
		context = new BasicHttpContext();
		// This registry holds the same factory as the client's own, so requests run through this
		// context still resolve "Negotiate".
		context.setAttribute(ClientContext.AUTHSCHEME_REGISTRY, registry);
		httpClient.getParams().setBooleanParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_0);
	}

	@Override
	public byte[] getImage(String url) {
		try{
			HttpGet method = new HttpGet(url);
			HttpResponse response = httpClient.execute(method, context);
			// Any status other than 200 returns null, and the body stream is closed first so the
			// connection can be reused.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				response.getEntity().getContent().close();
				return null;
			}
			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return null;
			}
			byte[] image = BaseClient.toByteArray(entity.getContent());
			entity.getContent().close();
			return image;
		}catch (Exception e) {
			return null;
		}
	}
}
