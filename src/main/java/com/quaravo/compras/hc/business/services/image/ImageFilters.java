/*
 * Holds the criteria for an image lookup: the article key (ano, campana, modelo, calidad, color),
 * the hosts and handlers to use, view and size, store and brand values, and a list of equivalent
 * articles. The equivalents arrive as slash-separated strings through setArticulosEquivalentes,
 * which parses them into CandidatesMCC values and drops any whose modelo and calidad both match
 * this filter's own. That comparison reads the current modelo and calidad, so setModelo and
 * setCalidad should be called before setArticulosEquivalentes; with either left null, every parsed
 * entry is kept.
 */
package com.quaravo.compras.hc.business.services.image;

import com.quaravo.distribucion.commons.businessutil.image.UrlImageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ImageFilters {
	
	private Integer ano;
	private String campana;
	private Integer modelo;
	private Integer calidad;
	private List<Handler> handlers;
	private String hostMCC;
	private String hostMC;
	private Integer idGrupoCadena;
	private Integer productoAS400;
	private Integer idTipoSeccion;
	private Integer color;
	private UrlImageManager.MCCIMAGE_VIEW view;
	private UrlImageManager.MCCIMAGE_SIZE size;
	private String almacen;
	private String marcaComercial;
	private Boolean pequeno;
	private Integer idCentroCompra;
	private Integer idCampana;
	private Handler emisor;
	private String login;
	/**
	 * Stays null until setArticulosEquivalentes receives a non-null list or setCandidates is
	 * called.
	 */
	private List<CandidatesMCC> candidates;

	public Handler getEmisor() {
		return emisor;
	}

	public void setEmisor(Handler emisor) {
		this.emisor = emisor;
	}

	public List<Handler> getHandlers() {
		return handlers;
	}

	public void setHandlers(List<Handler> handlers) {
		this.handlers = handlers;
	}

	public String getHostMCC() {
		return hostMCC;
	}

	public void setHostMCC(String hostMCC) {
		this.hostMCC = hostMCC;
	}

	public String getHostMC() {
		return hostMC;
	}

	public void setHostMC(String hostMC) {
		this.hostMC = hostMC;
	}

	public Integer getIdGrupoCadena() {
		return idGrupoCadena;
	}

	public void setIdGrupoCadena(Integer idGrupoCadena) {
		this.idGrupoCadena = idGrupoCadena;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public String getCampana() {
		return campana;
	}

	public void setCampana(String campana) {
		this.campana = campana;
	}

	public Integer getProductoAS400() {
		return productoAS400;
	}

	public void setProductoAS400(Integer productoAS400) {
		this.productoAS400 = productoAS400;
	}

	public Integer getIdTipoSeccion() {
		return idTipoSeccion;
	}

	public void setIdTipoSeccion(Integer idTipoSeccion) {
		this.idTipoSeccion = idTipoSeccion;
	}

	public Integer getModelo() {
		return modelo;
	}

	public void setModelo(Integer modelo) {
		this.modelo = modelo;
	}

	public Integer getCalidad() {
		return calidad;
	}

	public void setCalidad(Integer calidad) {
		this.calidad = calidad;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public UrlImageManager.MCCIMAGE_VIEW getView() {
		return view;
	}

	public void setView(UrlImageManager.MCCIMAGE_VIEW view) {
		this.view = view;
	}

	public UrlImageManager.MCCIMAGE_SIZE getSize() {
		return size;
	}

	public void setSize(UrlImageManager.MCCIMAGE_SIZE size) {
		this.size = size;
	}
	
	public String getLogin() {
		return this.login;
	}
	
	public String getAlmacen() {
		return almacen;
	}

	public void setAlmacen(String almacen) {
		this.almacen = almacen;
	}
	
	public String getMarcaComercial() {
		return marcaComercial;
	}

	public void setMarcaComercial(String marcaComercial) {
		this.marcaComercial = marcaComercial;
	}
	
	public Boolean getPequeno() {
		return pequeno;
	}

	public void setPequeno(Boolean pequeno) {
		this.pequeno = pequeno;
	}
	
	public Integer getIdCentroCompra() {
		return idCentroCompra;
	}

	public void setIdCentroCompra(Integer idCentroCompra) {
		this.idCentroCompra = idCentroCompra;
	}

	public Integer getIdCampana() {
		return idCampana;
	}

	public void setIdCampana(Integer idCampana) {
		this.idCampana = idCampana;
	}
	
	public List<CandidatesMCC> getCandidates() {
		return candidates;
	}

	public void setCandidates(List<CandidatesMCC> candidates) {
		this.candidates = candidates;
	}

	public String getLogin(Handler h) {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}
	
	/**
	 * Keeps a candidate only when its modelo or its calidad differs from the filter's; color is
	 * not compared. With the filter at modelo 1234 and calidad 250, "1234/250/3" is dropped and
	 * "1234/251" is kept. The candidates list must already exist, which setArticulosEquivalentes
	 * ensures before its loop.
	 */
	private void addCandidate(CandidatesMCC c) {
		if (!c.getModelo().equals(getModelo()) ||
				! c.getCalidad().equals(getCalidad())) {
			candidates.add(c);
		}
	}
	
	public void setArticulosEquivalentes(List<String> articulosEquivalentes) {
		if (articulosEquivalentes != null) {
			// A non-null list always replaces any earlier candidates, while a null list leaves the
			// field untouched. The field is assigned before parsing, so if Integer.valueOf throws
			// NumberFormatException on a non-numeric part, the field keeps the entries added up to
			// that point.
			candidates = new ArrayList<>();
			for (String articuloEquivalente : articulosEquivalentes) {
				// String.split drops trailing empty parts, so "12/3/" yields two values and is
				// read as modelo 12, calidad 3 with no color; entries with any other count of
				// parts are skipped.
				final String[] valores = articuloEquivalente.split("/");
				switch (valores.length) {
					case 2:
						addCandidate(new CandidatesMCC(Integer.valueOf(valores[0]), Integer.valueOf(valores[1]), null));
						break;
					case 3:
						addCandidate(new CandidatesMCC(Integer.valueOf(valores[0]), Integer.valueOf(valores[1]), Integer.valueOf(valores[2])));
						break;
				}
			}
		}
	}
	
	/**
	 * Immutable modelo/calidad/color triple for one equivalent article, used as a value: two
	 * instances are equal when all three fields are equal, nulls included, so 1/2/null and 1/2/3
	 * differ.
	 */
	public static class CandidatesMCC {
		private final Integer modelo;
		private final Integer calidad;
		private final Integer color;
		/**
		 * Caches the hash, with 0 meaning not yet computed; a triple whose hash really is 0 is
		 * recomputed on each call, which still gives the same answer because the fields are final.
		 */
		private transient int hashCode;
		
		public CandidatesMCC(Integer modelo, Integer calidad, Integer color) {
			super();
			this.modelo = modelo;
			this.calidad = calidad;
			this.color = color;
		}
		
		public Integer getModelo() {
			return modelo;
		}

		public Integer getCalidad() {
			return calidad;
		}

		public Integer getColor() {
			return color;
		}
		
		public boolean equals(Object other) {
			if (!(other instanceof CandidatesMCC))
				return false;
			CandidatesMCC castOther = (CandidatesMCC) other;
			return new EqualsBuilder()
				.append(this.modelo, castOther.modelo)
				.append(this.calidad, castOther.calidad)
				.append(this.color, castOther.color)
				.isEquals();
		}

		public int hashCode() {
			if (hashCode == 0) {
				HashCodeBuilder hashCodeBuilder = new HashCodeBuilder()
					.append(this.modelo)
					.append(this.calidad)
					.append(this.color);
				hashCode = hashCodeBuilder.toHashCode();
			}
			return hashCode;
		}
	}
}
