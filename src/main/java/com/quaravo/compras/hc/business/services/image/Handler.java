/*
 * Enumerates the image handlers a caller can ask the image service to use, binding each to a fully
 * qualified class name and two flags: one marks it as expensive and one marks it as needing
 * authentication.
 */
package com.quaravo.compras.hc.business.services.image;

public enum Handler {
	MCC("com.quaravo.compras.hc.business.services.image.handlers.MCCHandler", false, false),
	MCCDR("com.quaravo.compras.hc.business.services.image.handlers.MCCDRHandler", false, false),
	MCCA("com.quaravo.compras.hc.business.services.image.handlers.MCCAHandler", false, false),
	MCCADR("com.quaravo.compras.hc.business.services.image.handlers.MCCADRHandler", false, false),
	MC("com.quaravo.compras.hc.business.services.image.handlers.MCHandler", false, false),
	MCDR("com.quaravo.compras.hc.business.services.image.handlers.MCDRHandler", false, false),
	/**
	 * LIVELINK is the only constant with both flags set; when it is requested, ImageUrlManager
	 * switches the URL to an authservices endpoint.
	 */
	LIVELINK("com.quaravo.compras.hc.business.services.image.handlers.LivelinkHandler", true, true),
	NOTFOUND("com.quaravo.compras.hc.business.services.image.handlers.NotFoundHandler", false, false);
	
	private String handlerClass;
	private boolean expensiveProcess;
	private boolean needAuthentication;
	
	private Handler(String handlerClass, boolean expensiveProcess, boolean needAuthentication){
		this.handlerClass = handlerClass;
		this.expensiveProcess = expensiveProcess;
		this.needAuthentication = needAuthentication;
	}
	
	/**
	 * ImageUrlManager writes the constant's enum name, not this class string, into the handlers
	 * query parameter.
	 */
	public String getHandlerClass(){
		return this.handlerClass;
	}
	
	public boolean isExpensiveProcess(){
		return expensiveProcess;
	}
	
	public boolean isNeedAuthentication(){
		return needAuthentication;
	}
}
