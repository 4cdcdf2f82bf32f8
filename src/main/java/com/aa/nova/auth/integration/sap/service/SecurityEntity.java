package com.aa.nova.auth.integration.sap.service;

/**
 * <b>The CSRF token that SAP handed out.</b>
 */
public class SecurityEntity {
	/**
	 * Null when SAP's reply had no x-csrf-token header.
	 */
	private String xsrfValue;

	public SecurityEntity (String xsrfValue){
		this.xsrfValue=xsrfValue;
	}

	public String getXsrfValue() {
		return xsrfValue;
	}
}
