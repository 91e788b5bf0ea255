/*
 * Stand-in for the maker's Negotiate (Kerberos/SPNEGO) auth scheme: a sign-in service is not
 * rebuilt here. It answers a Negotiate challenge with "Authorization: Negotiate <token>", the
 * token being the Base64 of the credentials' principal name, not a Kerberos ticket. Not the real
 * class.
 */
package com.quaravo.http.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AUTH;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.message.BasicHeader;

public class NegotiateScheme implements AuthScheme {

	private static final String NAME = "Negotiate";

	private boolean tokenSent;
	private boolean complete;

	@Override
	public void processChallenge(Header header) {
		// A new challenge after the token was sent means the token was refused.
		complete = tokenSent;
	}

	@Override
	public String getSchemeName() {
		return NAME;
	}

	@Override
	public String getParameter(String name) {
		return null;
	}

	@Override
	public String getRealm() {
		return null;
	}

	@Override
	public boolean isConnectionBased() {
		return true;
	}

	@Override
	public boolean isComplete() {
		return complete;
	}

	@Override
	public Header authenticate(Credentials credentials, HttpRequest request) throws AuthenticationException {
		if (credentials == null || credentials.getUserPrincipal() == null) {
			throw new AuthenticationException("No principal to negotiate with");
		}
		String token = Base64.getEncoder().encodeToString(
				credentials.getUserPrincipal().getName().getBytes(StandardCharsets.UTF_8));
		tokenSent = true;
		return new BasicHeader(AUTH.WWW_AUTH_RESP, NAME + " " + token);
	}
}
