/*
 * JPA entity that ties a customer's mobile number to their SAP object and customer IDs under a
 * generated id.
 */
package com.aa.nova.auth.admin.configuration.util.aa.pojo;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Builder;

/**
 * <b>Domain representation of the customer profile.</b>
 */
@Entity
@Builder
public class NovaCustomerProfile {
	@Id
	@GeneratedValue
	private Long id;
	private String sapObjectId;
	private String sapCustomerId;
	private String mobileNo;

	/**
	 * JPA needs this no-argument constructor to load rows.
	 */
	public NovaCustomerProfile (){};

	/**
	 * The Lombok builder calls this constructor with the fields in declaration order, so the
	 * parameter order must stay id, sapObjectId, sapCustomerId, mobileNo.
	 */
	public NovaCustomerProfile (Long id,String sapObjectId,String sapCustomerId,String mobileNo){
		this.id=id;
		this.sapObjectId=sapObjectId;
		this.sapCustomerId=sapCustomerId;
		this.mobileNo=mobileNo;
	}

	public String getSapObjectId() {
		return sapObjectId;
	}

	public String getSapCustomerId() {
		return sapCustomerId;
	}
}
