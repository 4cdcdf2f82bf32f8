package com.aa.nova.auth.integration.sap.recurringorder.model.creation.out;

/**
 * <b>Domain representation of the recurring order creation response.</b>
 */
public class Root {
	/**
	 * Jackson maps the key "d" here through getD(), needing no annotation.
	 */
	private D d;

	public D getD() {
		return d;
	}
}
