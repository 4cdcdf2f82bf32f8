/*
 * Holds the object under the JSON "results" key of the recurring order check response, which
 * Jackson maps into a SapRecurringOrderCheck through the annotated setter.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

/**
 * <b>Domain representation of the recurring order check response data.</b>
 */
@Builder
public class D {
	@JsonProperty("results")
	private SapRecurringOrderCheck sapRecurringOrderOut;

	/**
	 * The no-arg constructor lets Jackson create an empty instance before it calls the setter.
	 */
	public D (){};

	public D (SapRecurringOrderCheck sapRecurringOrderOut){
		this.sapRecurringOrderOut=sapRecurringOrderOut;
	}

	public SapRecurringOrderCheck getSapRecurringOrderOut() {
		return sapRecurringOrderOut;
	}

	@JsonProperty("results")
	public void setSapRecurringOrderOut(SapRecurringOrderCheck sapRecurringOrderOut) {
		this.sapRecurringOrderOut = sapRecurringOrderOut;
	}
}
