package com.aa.nova.auth.integration.sap.recurringorder.model.creation.out;

import com.aa.nova.auth.integration.sap.recurringorder.model.check.SapRecurringOrderCheck;

/**
 * <b>Domain representation of the recurring order that SAP created: ObjectID and BuyerID, as in the check.</b>
 */
public class SapRecurringOrderOut extends SapRecurringOrderCheck {
}
