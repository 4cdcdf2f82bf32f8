/*
 * Spring Data repository for customer profiles; findByMobileNo is a query derived from its name,
 * matching the mobileNo field.
 */
package com.aa.nova.auth.admin.configuration.util.aa.repository;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;

import org.springframework.data.jpa.repository.JpaRepository;

public interface NovaCustomerProfileRepository extends JpaRepository<NovaCustomerProfile, Long> {

	NovaCustomerProfile findByMobileNo(String mobileNo);
}
