/*
 * Fetches a CSRF token by sending a GET with x-csrf-token set to Fetch, then wraps the header that
 * comes back in a SecurityEntity for a later POST to send back.
 */
package com.aa.nova.auth.integration.sap.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Fetches the CSRF token that SAP's OData services ask of a change.
 */
@Service
public class CookieService {

	private static final Logger log = LoggerFactory.getLogger(CookieService.class);

	@Autowired @Qualifier("SapRestTemplate")
	private RestTemplate restTemplate;

	public SecurityEntity getSecurityEntity(String url) {
		HttpHeaders headers = new HttpHeaders();
		headers.add("x-csrf-token", "Fetch");
		ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), String.class);
		log.info("CSRF token fetched from {}", url);
		// Any 4xx or 5xx makes exchange throw before this line; a success without the header gives
		// a SecurityEntity holding null.
		return new SecurityEntity(response.getHeaders().getFirst("x-csrf-token"));
	}
}
