/*
 * Top-level wrapper of the check response: Jackson maps the JSON "d" object into D by the default
 * property name.
 */
package com.aa.nova.auth.integration.sap.recurringorder.model.check;

import lombok.Builder;

/**
 * <b>Domain representation of Root POJO.</b>
 */
@Builder
public class Root {
	private D d;

	public Root (){};

	public Root (D d){
		this.d=d;
	}

	public D getD() {
		return d;
	}

	public void setD(D d) {
		this.d = d;
	}
}
