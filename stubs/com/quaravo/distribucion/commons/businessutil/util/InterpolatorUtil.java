/*
 * Stand-in for InterpolatorUtil of the maker's commons library, which no registry serves. It hands
 * on to commons-configuration's own ${name} interpolation. Not the real class.
 */
package com.quaravo.distribucion.commons.businessutil.util;

import org.apache.commons.configuration.PropertiesConfiguration;

public final class InterpolatorUtil {

	private InterpolatorUtil() {
	}

	/**
	 * Returns the value of key with its ${name} placeholders resolved from the same configuration.
	 */
	public static String interpolate(String key, PropertiesConfiguration conf) {
		return conf.getString(key);
	}
}
