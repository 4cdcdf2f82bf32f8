/*
 * JSON body for creating a recurring order in SAP. Jackson writes each private field under its
 * @JsonProperty name. The test expects BuyerID, SalesOrderID, ReCreationRate, and a CreationDate
 * given to the second with no zone.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

/**
 * <b>Domain representation of the recurring order sent to SAP.</b>
 */
@Builder
public class Root {
	@JsonProperty("BuyerID")
	private String buyerID;
	@JsonProperty("SalesOrderID")
	private String salesOrderID;
	@JsonProperty("CreationDate")
	private String creationDate;
	@JsonProperty("ReCreationRate")
	private String reCreationRate;

	public Root (String buyerID,String salesOrderID,String creationDate,String reCreationRate){
		this.buyerID=buyerID;
		this.salesOrderID=salesOrderID;
		this.creationDate=creationDate;
		this.reCreationRate=reCreationRate;
	}
}
