/*
 * Carries the ObjectID and BuyerID fields of one recurring order check result; the service treats
 * a non-null instance whose BuyerID is not the empty string as proof that the customer already has
 * a recurring order service.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

/**
 * <b>Domain representation of SapRecurringOrderCheck POJO.</b>
 */
@Builder
public class SapRecurringOrderCheck {
	@JsonProperty("ObjectID")
	private String objectId;
	@JsonProperty("BuyerID")
	private String buyerID;

	/**
	 * Kept alongside the builder so Jackson can create an empty instance and fill both fields
	 * through the annotated setters.
	 */
	public SapRecurringOrderCheck (){};

	public SapRecurringOrderCheck (String objectId,String buyerID){
		this.objectId=objectId;
		this.buyerID=buyerID;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getBuyerID() {
		return buyerID;
	}

	@JsonProperty("ObjectID")
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@JsonProperty("BuyerID")
	public void setBuyerID(String buyerID) {
		this.buyerID = buyerID;
	}
}
