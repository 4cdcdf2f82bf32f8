/*
 * Starts the Spring Boot back end and registers the RestTemplate that all SAP calls here go
 * through.
 */
package com.aa.nova.auth;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * The start of the back end.
 */
@SpringBootApplication
public class NovaApplication {

	public static void main(String[] args) {
		SpringApplication.run(NovaApplication.class, args);
	}

	/**
	 * CookieService and the test both inject this bean by the name SapRestTemplate, so renaming it
	 * breaks both.
	 */
	@Bean("SapRestTemplate")
	public RestTemplate sapRestTemplate(RestTemplateBuilder builder) {
		return builder.build();
	}
}
