/*
 * Gathers the endpoint paths, path template and short query parameter names that ImageUrlManager
 * uses to build image service URLs, plus a two-value image size enum.
 */
package com.quaravo.compras.hc.business.services.image;

/**
 * Constantes para el acceso al webService de imagenes
 */
public final class ImageWebServiceConstants {

	/**
	 * ImageUrlManager uses this endpoint when no requested handler needs authentication; the two
	 * authservices paths below cover authenticating handlers without and with a login.
	 */
	public static final String END_POINT_IMAGE_WEB_SERVICE = "/services/rest/image";
	
	public static final String END_POINT_IMAGE_WEB_SERVICE_WITH_AUTHENTICATION = "/authservices/rest/image";
	
	public static final String END_POINT_IMAGE_WEB_SERVICE_WITH_AUTHORIZATION = "/authservices/rest/imageDebugMode";

	public static final String CAMPANA_PATH_NAME = "campana";

	public static final String ANO_PATH_NAME = "ano";

	public static final String MODELO_PATH_NAME = "modelo";

	public static final String CALIDAD_PATH_NAME = "calidad";

	/**
	 * Same four path segments as the interpolation template below, written with {name}
	 * placeholders instead of ${name}.
	 */
	public static final String REQUIRED_PATH_PARAMS_WEB_SERVICE = "/{" + CAMPANA_PATH_NAME + "}/{" + ANO_PATH_NAME + "}/{" + MODELO_PATH_NAME + "}/{" + CALIDAD_PATH_NAME + "}";

	public static final String REQUIRED_PATH_PARAMS_WEB_SERVICE_INTERPOLATE = "/${" + CAMPANA_PATH_NAME + "}/${" + ANO_PATH_NAME + "}/${" + MODELO_PATH_NAME + "}/${" + CALIDAD_PATH_NAME + "}";

	public static final String HANDLERS_PARAM_NAME = "handlers";

	public static final String HOST_MCC_PARAM_NAME = "hMCC";

	public static final String HOST_MC_PARAM_NAME = "hMC";

	public static final String ID_GRUPO_CADENA_PARAM_NAME = "cad";

	public static final String PRODUCTO_AS400_PARAM_NAME = "prod";

	public static final String ID_TIPO_SECCION_PARAM_NAME = "tsec";

	public static final String COLOR_PARAM_NAME = "c";

	public static final String VIEW_PARAM_NAME = "v";

	public static final String SIZE_ECOMMERCE_PARAM_NAME = "s";
	
	public static final String ALMACEN_PARAM_NAME = "alm";
	
	public static final String MARCA_COMERCIAL_PARAM_NAME = "mcm";
	
	public static final String LOGIN_PARAM_NAME = "login";
	
	public static final String SIZE_AS400_PARAM_NAME = "s4";
	
	public static final String ID_CENTRO_COMPRA_PARAM_NAME = "cc";
	
	/**
	 * Private constructor, so the class cannot be instantiated from outside and only serves as a
	 * holder of constants.
	 */
	private ImageWebServiceConstants() {
	}
	
	// Valores que se le pueden pasar para el tamaño de imagen
	public enum MCIMAGE_SIZE {
		/**
		 * In a URL a size appears by its name, as s4=SMALL or s4=BIG, while getPequeno exposes it
		 * as a boolean.
		 */
		SMALL(true), BIG(false);

		private final boolean pequeno;

		MCIMAGE_SIZE(boolean pequeno) {
			this.pequeno = pequeno;
		}

		public boolean getPequeno() {
			return pequeno;
		}
	}
}
