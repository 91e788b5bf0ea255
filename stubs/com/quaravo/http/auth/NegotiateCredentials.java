/*
 * Stand-in for the maker's Negotiate (Kerberos/SPNEGO) credentials: a sign-in service is not
 * rebuilt here. The principal is the current OS user and there is no password. Not the real class.
 */
package com.quaravo.http.auth;

import java.security.Principal;

import org.apache.http.auth.BasicUserPrincipal;
import org.apache.http.auth.Credentials;

public class NegotiateCredentials implements Credentials {

	private final Principal principal = new BasicUserPrincipal(System.getProperty("user.name"));

	@Override
	public Principal getUserPrincipal() {
		return principal;
	}

	@Override
	public String getPassword() {
		return null;
	}
}
