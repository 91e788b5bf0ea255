/*
 * Stand-in for UrlImageManager of the maker's commons library, which no registry serves: only the
 * two enums that this library passes on, with plainly named constants. Not the real class.
 */
package com.quaravo.distribucion.commons.businessutil.image;

public class UrlImageManager {

	// Vista de la imagen, escrita por nombre en la consulta
	public enum MCCIMAGE_VIEW {
		FRONT, BACK, DETAIL
	}

	// Tamaño de la imagen, escrito por nombre en la consulta
	public enum MCCIMAGE_SIZE {
		SMALL, MEDIUM, LARGE
	}
}
