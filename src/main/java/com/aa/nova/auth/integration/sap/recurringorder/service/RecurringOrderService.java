/*
 * Contract for checking and creating a buyer's recurring order in SAP.
 */
package com.aa.nova.auth.integration.sap.recurringorder.service;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;
import com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.SapRecurringOrderOut;

/**
 * The recurring orders of SAP.
 */
public interface RecurringOrderService {

	/**
	 * ID is sent as SalesOrderID, and the test expects null when SAP's reply holds no created
	 * order.
	 */
	SapRecurringOrderOut createRecurringOrder(NovaOrder novaOrder, String ID);

	Boolean checkRecurringOrderService(NovaCustomerProfile customer);

	Boolean createRecurringOrderService(NovaCustomerProfile customer);
}
