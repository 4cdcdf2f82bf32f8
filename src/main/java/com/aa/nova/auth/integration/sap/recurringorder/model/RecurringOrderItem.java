package com.aa.nova.auth.integration.sap.recurringorder.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

/**
 * <b>Domain representation of the recurring order service item.</b>
 */
@Builder
public class RecurringOrderItem {
	/**
	 * With no getter, Jackson writes this private field because of the annotation.
	 */
	@JsonProperty("BuyerID")
	private String buyerID;

	public RecurringOrderItem (){};

	public RecurringOrderItem (String buyerID){
		this.buyerID=buyerID;
	}
}
