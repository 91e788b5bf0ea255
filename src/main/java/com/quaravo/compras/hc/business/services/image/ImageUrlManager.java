/*
 * Builds the image web service URL for one article and can fetch the image bytes from it. Every
 * public overload funnels into getUrlImageToWebServiceAux: the ones without a login pass null, the
 * URL overloads keep only the string, and the fetch overload also uses the returned authentication
 * flag to pick an AuthClient or a BaseClient. The builder appends the handler names and every
 * non-null optional value as query parameters, picks one of three endpoints from the handlers'
 * authentication flags and the login, and puts campana, ano, modelo and calidad into the path.
 */
package com.quaravo.compras.hc.business.services.image;

import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.ALMACEN_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.ANO_PATH_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.CALIDAD_PATH_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.CAMPANA_PATH_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.COLOR_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.END_POINT_IMAGE_WEB_SERVICE;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.END_POINT_IMAGE_WEB_SERVICE_WITH_AUTHENTICATION;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.END_POINT_IMAGE_WEB_SERVICE_WITH_AUTHORIZATION;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.HANDLERS_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.HOST_MCC_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.HOST_MC_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.ID_CENTRO_COMPRA_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.ID_GRUPO_CADENA_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.ID_TIPO_SECCION_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.LOGIN_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.MARCA_COMERCIAL_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.MODELO_PATH_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.PRODUCTO_AS400_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.REQUIRED_PATH_PARAMS_WEB_SERVICE_INTERPOLATE;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.SIZE_AS400_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.SIZE_ECOMMERCE_PARAM_NAME;
import static com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.VIEW_PARAM_NAME;

import com.quaravo.compras.hc.business.services.image.ImageWebServiceConstants.MCIMAGE_SIZE;
import com.quaravo.compras.hc.business.services.image.client.AuthClient;
import com.quaravo.compras.hc.business.services.image.client.BaseClient;
import com.quaravo.compras.hc.business.services.image.client.ImageClient;
import com.quaravo.distribucion.commons.businessutil.image.UrlImageManager.MCCIMAGE_SIZE;
import com.quaravo.distribucion.commons.businessutil.image.UrlImageManager.MCCIMAGE_VIEW;
import com.quaravo.distribucion.commons.businessutil.util.InterpolatorUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.configuration.PropertiesConfiguration;

public class ImageUrlManager {	
	
	/**
	 * With a null login, a request naming an authenticating handler goes to the authentication
	 * endpoint and carries no login parameter.
	 */
	public static String getUrlImageToWebService(String hostWebService,
		Handler[] handlers, String hostMCC, String hostMC, Integer idGrupoCadena, Integer año, String campana, Integer productoAS400, Integer idTipoSeccion, 
		Integer modelo, Integer calidad, Integer color, MCCIMAGE_VIEW view, MCCIMAGE_SIZE sizeEcommerce, String almacen, String marcaComercial, MCIMAGE_SIZE sizeAS400, Integer idCentroCompra) {
		return getUrlImageToWebService(null, hostWebService, handlers, hostMCC, hostMC, idGrupoCadena, año, campana, productoAS400, idTipoSeccion, 
			modelo, calidad, color, view, sizeEcommerce, almacen, marcaComercial, sizeAS400, idCentroCompra);
	}
	
	/**
	 * Discards the authentication flag, so callers get the same URL the fetch overload would use
	 * but must choose how to call it themselves.
	 */
	public static String getUrlImageToWebService(String userLogin, String hostWebService,
		Handler[] handlers, String hostMCC, String hostMC, Integer idGrupoCadena, Integer año, String campana, Integer productoAS400, Integer idTipoSeccion, 
		Integer modelo, Integer calidad, Integer color, MCCIMAGE_VIEW view, MCCIMAGE_SIZE sizeEcommerce, String almacen, String marcaComercial, MCIMAGE_SIZE sizeAS400, Integer idCentroCompra) {
		return getUrlImageToWebServiceAux(userLogin, hostWebService, handlers, hostMCC, hostMC, idGrupoCadena, año, campana, productoAS400, idTipoSeccion, 
			modelo, calidad, color, view, sizeEcommerce,almacen, marcaComercial, sizeAS400, idCentroCompra).getUrl();
	}
	
	public static byte[] getImageFromWebService(String hostWebService,
			Handler[] handlers, String hostMCC, String hostMC, Integer idGrupoCadena, Integer año, String campana, Integer productoAS400, Integer idTipoSeccion, 
			Integer modelo, Integer calidad, Integer color, MCCIMAGE_VIEW view, MCCIMAGE_SIZE sizeEcommerce, String almacen, String marcaComercial, MCIMAGE_SIZE sizeAS400, Integer idCentroCompra) {
		return getImageFromWebService(null, hostWebService, handlers, hostMCC, hostMC, idGrupoCadena, año, campana, productoAS400, idTipoSeccion, 
			modelo, calidad, color, view, sizeEcommerce, almacen, marcaComercial, sizeAS400, idCentroCompra);
	}
	
	public static byte[] getImageFromWebService(String userLogin, String hostWebService,
		Handler[] handlers, String hostMCC, String hostMC, Integer idGrupoCadena, Integer año, String campana, Integer productoAS400, Integer idTipoSeccion, 
		Integer modelo, Integer calidad, Integer color, MCCIMAGE_VIEW view, MCCIMAGE_SIZE sizeEcommerce, String almacen, String marcaComercial, MCIMAGE_SIZE sizeAS400, Integer idCentroCompra) {
		final ImageURLPartialResult partialResult = getUrlImageToWebServiceAux(userLogin, hostWebService, handlers, hostMCC, hostMC, idGrupoCadena, año, campana, productoAS400, idTipoSeccion, 
			modelo, calidad, color, view, sizeEcommerce, almacen, marcaComercial, sizeAS400, idCentroCompra);
		final ImageClient imageClient;
		// The flag is true when any requested handler needs authentication, for example when
		// LIVELINK is among them; in that case the URL already points at an authservices endpoint.
		if (partialResult.isNeedAuthentication()) {
			imageClient = new AuthClient();
		} else {
			imageClient = new BaseClient();
		}
		return imageClient.getImage(partialResult.getUrl());
	}
	
	private static ImageURLPartialResult getUrlImageToWebServiceAux(String userLogin, String hostWebService,
			Handler[] handlers, String hostMCC, String hostMC, Integer idGrupoCadena, Integer año, String campana, Integer productoAS400, Integer idTipoSeccion, 
			Integer modelo, Integer calidad, Integer color, MCCIMAGE_VIEW view, MCCIMAGE_SIZE sizeEcommerce, String almacen, String marcaComercial, MCIMAGE_SIZE sizeAS400, Integer idCentroCompra) {

		// HashMap gives no fixed iteration order, so the optional parameters can appear in any
		// order after the handlers parameter; keys with null values are kept here and filtered out
		// when the query is written.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(HOST_MCC_PARAM_NAME, hostMCC);
		params.put(HOST_MC_PARAM_NAME, hostMC);
		params.put(ID_GRUPO_CADENA_PARAM_NAME, idGrupoCadena);
		params.put(PRODUCTO_AS400_PARAM_NAME, productoAS400);
		params.put(ID_TIPO_SECCION_PARAM_NAME, idTipoSeccion);
		params.put(COLOR_PARAM_NAME, color);
		params.put(VIEW_PARAM_NAME, view);
		params.put(SIZE_ECOMMERCE_PARAM_NAME, sizeEcommerce);
		params.put(ALMACEN_PARAM_NAME, almacen);
		params.put(MARCA_COMERCIAL_PARAM_NAME, marcaComercial);
		params.put(SIZE_AS400_PARAM_NAME, sizeAS400);
		params.put(ID_CENTRO_COMPRA_PARAM_NAME, idCentroCompra);

		final StringBuilder paramsUrlImageToWebService = new StringBuilder();

		// The handlers parameter is always written first, even with a null or empty array, where
		// it ends up as handlers= with no value; this keeps the '?' in place so every later
		// parameter can start with '&'.
		paramsUrlImageToWebService.append("?" + HANDLERS_PARAM_NAME + "=");

		boolean needAuthentication = false;
		// Handlers are joined with commas by their enum names, as in handlers=MCC,LIVELINK, and
		// needAuthentication becomes true if any one of them has the flag set.
		if (handlers != null && handlers.length > 0) {
			paramsUrlImageToWebService.append(handlers[0]);
			if (handlers[0].isNeedAuthentication()) {
				needAuthentication = true;
			}
			for (int i = 1; i < handlers.length; i++) {
				paramsUrlImageToWebService.append("," + handlers[i]);
				if (handlers[i].isNeedAuthentication()) {
					needAuthentication = true;
				}
			}
		}

		// Values are written in their string form, so a MCIMAGE_SIZE shows as SMALL or BIG.
		for(Entry<String, Object> entryParam : params.entrySet()) {
			if (entryParam.getValue() != null) {
				paramsUrlImageToWebService.append("&" + entryParam.getKey() + "=" + entryParam.getValue());
			}
		}

		final String endPointService;
		// Three cases: with no authenticating handler the plain endpoint is used; with an
		// authenticating handler and a login the imageDebugMode endpoint is used and the login is
		// added to the query, so handlers [LIVELINK] with login "u" ends in &login=u; with no
		// login the authentication endpoint is used.
		if (needAuthentication) {
			if (userLogin != null) {
				endPointService = END_POINT_IMAGE_WEB_SERVICE_WITH_AUTHORIZATION;
				paramsUrlImageToWebService.append("&" + LOGIN_PARAM_NAME + "=" + userLogin);
			} else {
				endPointService = END_POINT_IMAGE_WEB_SERVICE_WITH_AUTHENTICATION;
			}
		} else {
			endPointService = END_POINT_IMAGE_WEB_SERVICE;
		}
		// The path template is stored under the key url beside the four values so that
		// interpolating url can resolve its ${campana}, ${ano}, ${modelo} and ${calidad}
		// placeholders from the same configuration, giving the segments in that order, campana
		// before ano.
		final PropertiesConfiguration pathParams = new PropertiesConfiguration();
		pathParams.setProperty(ANO_PATH_NAME, año);
		pathParams.setProperty(CAMPANA_PATH_NAME, campana);
		pathParams.setProperty(MODELO_PATH_NAME, modelo);
		pathParams.setProperty(CALIDAD_PATH_NAME, calidad);
		pathParams.setProperty("url", REQUIRED_PATH_PARAMS_WEB_SERVICE_INTERPOLATE);
		final String pathParamsUrl = InterpolatorUtil.interpolate("url", pathParams);
		// The parts are joined as host, endpoint, path, query, for example host +
		// /services/rest/image + /campana/ano/modelo/calidad + ?handlers=MC&c=3.
		return new ImageURLPartialResult(hostWebService
				+ endPointService + pathParamsUrl + paramsUrlImageToWebService.toString(), needAuthentication);
	}
	
	/**
	 * Pairs the built URL with the authentication flag so the fetch overload can pick its client
	 * without rebuilding the URL.
	 */
	private static class ImageURLPartialResult{
		private final String url;
		private final boolean needAuthentication;
		
		public ImageURLPartialResult(String url, boolean needAuthentication) {
			super();
			this.url = url;
			this.needAuthentication = needAuthentication;
		}

		public String getUrl() {
			return url;
		}

		public boolean isNeedAuthentication() {
			return needAuthentication;
		}
	}
}
