/*
 * Order data with getters only: a customer's mobile number, their profile and how often the order
 * recurs, which the test expects SAP to receive as ReCreationRate.
 */
package com.aa.nova.auth.admin.configuration.util.aa.pojo;

import lombok.Builder;

/**
 * <b>Domain representation of an order.</b>
 */
@Builder
public class NovaOrder {
	private String customerMobileNumber;
	private NovaCustomerProfile novaCustomerProfile;
	private String recurringFrequency;

	/**
	 * The Lombok builder calls this constructor with the fields in declaration order, so the
	 * parameters must keep that order; fields left out of the builder arrive as null.
	 */
	public NovaOrder (String customerMobileNumber,NovaCustomerProfile novaCustomerProfile,String recurringFrequency){
		this.customerMobileNumber=customerMobileNumber;
		this.novaCustomerProfile=novaCustomerProfile;
		this.recurringFrequency=recurringFrequency;
	}

	public String getCustomerMobileNumber() {
		return customerMobileNumber;
	}

	public NovaCustomerProfile getNovaCustomerProfile() {
		return novaCustomerProfile;
	}

	public String getRecurringFrequency() {
		return recurringFrequency;
	}
}
