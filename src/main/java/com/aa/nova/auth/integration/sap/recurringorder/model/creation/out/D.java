package com.aa.nova.auth.integration.sap.recurringorder.model.creation.out;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>Domain representation of the recurring order creation response data.</b>
 */
public class D {
	/**
	 * SAP's "results" is read as one object here, as the test replies give it.
	 */
	@JsonProperty("results")
	private SapRecurringOrderOut sapRecurringOrderOut;

	public SapRecurringOrderOut getSapRecurringOrderOut() {
		return sapRecurringOrderOut;
	}
}
