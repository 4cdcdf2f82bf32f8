/*
 * Talks to the SAP recurring order endpoint through RestTemplate for three jobs: posting a
 * recurring order built from a NovaOrder, checking whether a customer already has a recurring
 * order service by filtering on BuyerID, and posting a new service entry for a customer. Both POST
 * paths first get a SecurityEntity from CookieService for the order URL, copy its xsrf value into
 * the request headers, then serialize the body with a new ObjectMapper. The check path sends a GET
 * with an empty entity. JSON errors, and the HTTP client and server errors that a method catches,
 * end in null or false instead of an exception.
 */
package com.aa.nova.auth.integration.sap.recurringorder.service;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;
import com.aa.nova.auth.admin.configuration.util.aa.repository.NovaCustomerProfileRepository;
import com.aa.nova.auth.integration.sap.recurringorder.model.RecurringOrderItem;
import com.aa.nova.auth.integration.sap.recurringorder.model.Root;
import com.aa.nova.auth.integration.sap.recurringorder.model.check.SapRecurringOrderCheck;
import com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.SapRecurringOrderOut;
import com.aa.nova.auth.integration.sap.service.CookieService;
import com.aa.nova.auth.integration.sap.service.SecurityEntity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import org.apache.http.Header;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * The Class RecurringOrderServiceImpl.
 */
@Service
public class RecurringOrderServiceImpl implements RecurringOrderService {

	private static final Logger log = LoggerFactory.getLogger(RecurringOrderServiceImpl.class);

	/**
	 * The qualifier picks the RestTemplate bean named SapRestTemplate, and every SAP call in this
	 * class goes through it.
	 */
	@Autowired @Qualifier("SapRestTemplate")
	private RestTemplate restTemplate;

	@Autowired
	private CookieService cookieService;

	/**
	 * Base recurring order endpoint. It is the POST target, and with an OData $filter appended it
	 * is also the GET target for the check.
	 */
	@Value("${nova.app.sap.recurringorder.url}")
	private String recurringorderurl;

	/**
	 * Only passed to CookieService to get the xsrf value; this class sends no request to it.
	 */
	@Value("${nova.app.sap.order.url}")
	private String orderurl;
	
	@Autowired
	private NovaCustomerProfileRepository novaCustomerProfileRepository;
	
	/**
	 * Builds the SAP payload from the order, posts it, and returns the SapRecurringOrderOut under
	 * the response's d object. It returns null when the body or its d object is missing, or when
	 * serialization fails. HTTP errors from exchange are not caught here and reach the caller.
	 */
	@Override
	public SapRecurringOrderOut createRecurringOrder(NovaOrder novaOrder, String ID) {
		log.info("Recurring Order Creation for Order Id is {}", ID);
		Root sapRecurringOrder = getSapRecurringOrder(novaOrder, ID);

		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		// The security entity has to be fetched before the POST because its xsrf value goes out as
		// the x-csrf-token header.
		SecurityEntity securityEntity = cookieService.getSecurityEntity(orderurl);
		headers.add("x-csrf-token",securityEntity.getXsrfValue());
		headers.add("cookie",securityEntity.getXsrfValue());
		headers.setContentType(MediaType.APPLICATION_JSON);
		try {
			String body = new ObjectMapper().writeValueAsString(sapRecurringOrder);
			log.info("Recurring order url is {}",recurringorderurl);
			log.info("body is {}", body);
			log.info("Headers {}", headers);
			HttpEntity<String> entity = new HttpEntity<>(body, headers);
			// The response is read into the creation.out Root type, which is a different class
			// from the imported model Root used for the request body.
			ResponseEntity<com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.Root> orderDetails = restTemplate.exchange(recurringorderurl, HttpMethod.POST, entity,
					com.aa.nova.auth.integration.sap.recurringorder.model.creation.out.Root.class,headers);
			// Stops before unwrapping when the response has no body or no d object.
			if (orderDetails.getBody() == null || orderDetails.getBody().getD() == null)
				return null;
			log.info("Return body is {}", orderDetails.getBody().getD().getSapRecurringOrderOut());
			return orderDetails.getBody().getD().getSapRecurringOrderOut();
		} catch (JsonProcessingException e) {
			log.info("Error generated {}", e.getMessage());

		}
		return null;
	}

	/**
	 * Turns the lookup into a Boolean. It is true only when getSapRecurringOrderService found a
	 * result, and false when there is no match or when that method swallowed a client or server
	 * error.
	 */
	@Override
	public Boolean checkRecurringOrderService(NovaCustomerProfile customer) {
		log.info("Check Recurring Order service for object Id is {}", customer.getSapObjectId());
		SapRecurringOrderCheck sapRecurringOrderService = getSapRecurringOrderService(customer);
		if(sapRecurringOrderService!=null)
			return true;
		return false;
	}

	private SapRecurringOrderCheck getSapRecurringOrderService(NovaCustomerProfile customer)
	{
		// Builds an OData filter on the customer's SAP customer id, so id 1000 gives
		// "?$filter=BuyerID eq '1000'". The raw string goes to RestTemplate, which expands and
		// encodes it as a URI template.
		String serviceUrl = recurringorderurl+ "?$filter=BuyerID eq '"+customer.getSapCustomerId() + "'";
		log.info("Recurring order service url is {}",serviceUrl);
		log.info("Recurring order service for customer {}",customer.getSapCustomerId());
		try {
			ResponseEntity<com.aa.nova.auth.integration.sap.recurringorder.model.check.Root> serviceOrderDetails = restTemplate.exchange(serviceUrl, HttpMethod.GET, HttpEntity.EMPTY,
					com.aa.nova.auth.integration.sap.recurringorder.model.check.Root.class, Header.class);
			// Only a 200 response is inspected; any other status falls through to the FAIL log and
			// returns null.
			if (serviceOrderDetails != null && serviceOrderDetails.getStatusCode() == HttpStatus.OK) {
				// A result counts as found when the results object is present and its BuyerID is
				// not the empty string. A null BuyerID still passes this test.
				if (serviceOrderDetails.getBody().getD().getSapRecurringOrderOut() != null && !"".equals(serviceOrderDetails.getBody().getD().getSapRecurringOrderOut().getBuyerID()))
					return serviceOrderDetails.getBody().getD().getSapRecurringOrderOut();
			
			}
			log.info("Check Recurring order service for customer {} FAIL",customer.getSapCustomerId());
		} catch (HttpClientErrorException ex) {
			log.info("Client Exception Check Recurring order service for customer {} FAIL",customer.getSapCustomerId());
			log.info(ex.getMessage());
			return null;
		} catch (HttpServerErrorException ex) {
			log.info("Server Exception when creating Recurring Order Service: {}", ex.getMessage());
			return null;
		}
		return null;
	}

	/**
	 * Posts a body that holds only the customer's SAP customer id. It returns true only when SAP
	 * answers 201 Created with a non-null body. Any other status, a missing body, a client or
	 * server error, or a serialization failure gives false.
	 */
	@Override
	public Boolean createRecurringOrderService(NovaCustomerProfile customer) {
		log.info("Recurring Order service Creation for customer Id {}", customer.getSapCustomerId());
		RecurringOrderItem sapRecurringOrderService = getSapRecurringOrderServiceBody(customer);
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		SecurityEntity securityEntity = cookieService.getSecurityEntity(orderurl);
		headers.add("x-csrf-token",securityEntity.getXsrfValue());
		headers.add("cookie",securityEntity.getXsrfValue());
		headers.setContentType(MediaType.APPLICATION_JSON);
		try {
			String body = new ObjectMapper().writeValueAsString(sapRecurringOrderService);
			log.info("Recurring order url is {}",recurringorderurl);
			log.info("body is {}", body);
			log.info("Headers {}", headers);
			HttpEntity<String> entity = new HttpEntity<>(body, headers);
			try {
				ResponseEntity<RecurringOrderItem> orderDetails = restTemplate.exchange(recurringorderurl, HttpMethod.POST, entity, RecurringOrderItem.class,headers);
				if (orderDetails.getBody() != null) {
					log.info("Return body is {}", orderDetails.getBody());
					// A 200 response with a body still returns false, because only CREATED counts
					// as success.
					return orderDetails.getStatusCode() == HttpStatus.CREATED;
				}
			} catch (HttpClientErrorException ex) {
				log.info("Client Exception when creating Recurring Order Service: {}", ex.getMessage());
				return false;
			} catch (HttpServerErrorException ex) {
				log.info("Server Exception when creating Recurring Order Service: {}", ex.getMessage());
				return false;
			}
		} catch (JsonProcessingException e) {
			log.info("Error generated {}", e.getMessage());

		}
		return false;
	}

	/**
	 * Request body for creating the service. Only buyerID is set, and the other RecurringOrderItem
	 * fields keep their builder defaults.
	 */
	private RecurringOrderItem getSapRecurringOrderServiceBody(NovaCustomerProfile customer)
	{
		return RecurringOrderItem.builder().buyerID(customer.getSapCustomerId()).build();
	}

	/**
	 * Assembles the recurring order payload: the buyer comes from the order's attached customer
	 * profile, salesOrderID from the caller's ID, creation date from the current local time, and
	 * reCreationRate from the order's recurring frequency.
	 */
	private Root getSapRecurringOrder(NovaOrder novaOrder, String ID)
	{
		novaCustomerProfileRepository.findByMobileNo(novaOrder.getCustomerMobileNumber());
		
		// The timestamp has second precision and no zone or offset. LocalDateTime.now() reads the
		// system default clock and time zone.
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
		LocalDateTime now = LocalDateTime.now();
		log.info("nova order Customer Profile {}",  novaOrder.getNovaCustomerProfile());
		// getNovaCustomerProfile() must be non-null here and in the builder below, or a
		// NullPointerException is thrown.
		log.info("nova order SAP Buyer ID {}",  novaOrder.getNovaCustomerProfile().getSapCustomerId());
		log.info("Today Date and Time {}",  dtf.format(now));
		log.info("Recurring Order Frequency {}",  novaOrder.getRecurringFrequency());

		return Root.builder().buyerID(novaOrder.getNovaCustomerProfile().getSapCustomerId()).salesOrderID(ID).
				creationDate(dtf.format(now)).reCreationRate(novaOrder.getRecurringFrequency()).build();
	}
}
