/*
 * Spring Boot test that binds a MockRestServiceServer to the SapRestTemplate bean, so each SAP
 * call the service makes must match the next declared expectation, and verify fails on any
 * expectation left unmet. Creates must first GET a CSRF token from the order URL and send it back
 * on the POST to the recurring order URL. Checks are a single filtered GET with no token. Error
 * statuses and replies without an order must come back as false or null, not as exceptions.
 */
package com.aa.nova.auth.integration.sap.recurringorder.service;

import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaCustomerProfile;
import com.aa.nova.auth.admin.configuration.util.aa.pojo.NovaOrder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

@SpringBootTest
class RecurringOrderServiceImplTest {

	/**
	 * SAP-shaped reply holding one order, ObjectID OBJ1 for BuyerID 1001, used both as a create
	 * response and as a check hit.
	 */
	private static final String CREATED = "{\"d\":{\"results\":{\"ObjectID\":\"OBJ1\",\"BuyerID\":\"1001\"}}}";

	@Autowired
	private RecurringOrderService service;

	@Autowired @Qualifier("SapRestTemplate")
	private RestTemplate restTemplate;

	@Value("${nova.app.sap.recurringorder.url}")
	private String recurringorderurl;

	@Value("${nova.app.sap.order.url}")
	private String orderurl;

	private MockRestServiceServer sap;

	/**
	 * sapCustomerId 1001 is the value every test expects to see as BuyerID.
	 */
	private final NovaCustomerProfile customer = NovaCustomerProfile.builder().sapObjectId("C1").sapCustomerId("1001").mobileNo("0700").build();

	@BeforeEach
	void bindSap() {
		// Rebinding before each test replaces the shared template's request factory, so no
		// expectation carries over from one test to the next.
		sap = MockRestServiceServer.bindTo(restTemplate).build();
	}

	/**
	 * Queues the token handshake: a GET on the order URL with x-csrf-token Fetch, answered with
	 * token T1, which the following POST must carry.
	 */
	private void expectToken() {
		HttpHeaders token = new HttpHeaders();
		token.add("x-csrf-token", "T1");
		sap.expect(requestTo(orderurl)).andExpect(method(HttpMethod.GET)).andExpect(header("x-csrf-token", "Fetch"))
				.andRespond(withSuccess().headers(token));
	}

	private String filter() {
		// requestTo compares the whole URI string, so the service must produce exactly this
		// encoding: spaces as %20 and quotes left as they are.
		return recurringorderurl + "?$filter=BuyerID%20eq%20'1001'";
	}

	@Test
	void createRecurringOrderPostsTheOrderWithTheTokenAndReturnsWhatSapCreated() {
		expectToken();
		sap.expect(requestTo(recurringorderurl)).andExpect(method(HttpMethod.POST)).andExpect(header("x-csrf-token", "T1"))
				.andExpect(jsonPath("$.BuyerID").value("1001")).andExpect(jsonPath("$.SalesOrderID").value("42"))
				.andExpect(jsonPath("$.ReCreationRate").value("MONTHLY"))
				.andExpect(jsonPath("$.CreationDate", matchesPattern("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")))
				.andRespond(withStatus(HttpStatus.CREATED).contentType(MediaType.APPLICATION_JSON).body(CREATED));
		NovaOrder order = NovaOrder.builder().customerMobileNumber("0700").novaCustomerProfile(customer).recurringFrequency("MONTHLY").build();
		// 42 is expected as SalesOrderID and MONTHLY as ReCreationRate; OBJ1 is read from the
		// ObjectID in CREATED.
		assertEquals("OBJ1", service.createRecurringOrder(order, "42").getObjectId());
		sap.verify();
	}

	@Test
	void checkRecurringOrderServiceFindsTheBuyersOrder() {
		// No token expectation is queued, so a check that fetched a token would fail on an
		// unexpected request.
		sap.expect(requestTo(filter())).andExpect(method(HttpMethod.GET)).andRespond(withSuccess(CREATED, MediaType.APPLICATION_JSON));
		assertTrue(service.checkRecurringOrderService(customer));
		sap.verify();
	}

	@Test
	void createRecurringOrderServicePostsTheBuyerWithTheToken() {
		expectToken();
		sap.expect(requestTo(recurringorderurl)).andExpect(method(HttpMethod.POST)).andExpect(header("x-csrf-token", "T1"))
				.andExpect(jsonPath("$.BuyerID").value("1001"))
				.andRespond(withStatus(HttpStatus.CREATED).contentType(MediaType.APPLICATION_JSON).body(CREATED));
		assertTrue(service.createRecurringOrderService(customer));
		sap.verify();
	}

	@Test
	void sapAnswersWithoutAnOrderOrWithAnErrorGiveNoResult() {
		// Expectations are consumed in this order: three checks meet an empty d, a 404 and a 500,
		// then three creates each get a token before a 400, a 500 or a body with no d.
		sap.expect(requestTo(filter())).andRespond(withSuccess("{\"d\":{}}", MediaType.APPLICATION_JSON));
		sap.expect(requestTo(filter())).andRespond(withStatus(HttpStatus.NOT_FOUND));
		sap.expect(requestTo(filter())).andRespond(withServerError());
		expectToken();
		sap.expect(requestTo(recurringorderurl)).andRespond(withStatus(HttpStatus.BAD_REQUEST));
		expectToken();
		sap.expect(requestTo(recurringorderurl)).andRespond(withServerError());
		expectToken();
		sap.expect(requestTo(recurringorderurl)).andRespond(withSuccess("{}", MediaType.APPLICATION_JSON));
		assertFalse(service.checkRecurringOrderService(customer));
		assertFalse(service.checkRecurringOrderService(customer));
		assertFalse(service.checkRecurringOrderService(customer));
		assertFalse(service.createRecurringOrderService(customer));
		assertFalse(service.createRecurringOrderService(customer));
		// This order has only a profile, so its mobile number and frequency are null; the empty
		// JSON reply must still give null, not an exception.
		assertNull(service.createRecurringOrder(NovaOrder.builder().novaCustomerProfile(customer).build(), "43"));
		sap.verify();
	}
}
