/*
 * Quarkus integration tests for the category services. They drive create, create-many, update,
 * read, count, chart, validation and event publishing against a real EntityManager. Before each
 * test, clear empties the Category table and the captured events. The exact counts asserted depend
 * on starting from an empty table.
 */
package ci.gouv.dgbf.extension.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.BusinessEventPublisher.BusinessEvent;
import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateManyResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

import io.quarkus.narayana.jta.QuarkusTransaction;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

@QuarkusTest
class CategoryBusinessTest {

	/**
	 * The Category services exercised by the tests, plus the validator, persistence, EntityManager
	 * and event collector they check against.
	 */
	@Inject CategoryCreateBusiness createBusiness;
	@Inject CategoryCreateManyBusiness createManyBusiness;
	@Inject CategoryUpdateBusiness updateBusiness;
	@Inject CategoryReadOneBusiness readOneBusiness;
	@Inject CategoryReadManyBusiness readManyBusiness;
	@Inject CategoryCountBusiness countBusiness;
	@Inject CategoryChartBusiness chartBusiness;
	@Inject CategoryValidator validator;
	@Inject CategoryPersistence persistence;
	@Inject EntityManager entityManager;
	@Inject Events events;
	
	@BeforeEach
	void clear() {
		// Runs in its own new transaction so the delete is committed before the test body creates
		// rows.
		QuarkusTransaction.requiringNew().run(() -> entityManager.createQuery("DELETE FROM Category").executeUpdate());
		// Events is a singleton, so without this, events from earlier tests would stay in the
		// list.
		events.received.clear();
	}
	
	/**
	 * Every request carries the same who and session, which the create and publish tests read back
	 * from the audit.
	 */
	static CategoryRequestDto request(String code,String name) {
		CategoryRequestDto request = new CategoryRequestDto();
		request.setCode(code);
		request.setName(name);
		request.setAuditWho("agent");
		request.setAuditSession("session 1");
		return request;
	}
	
	CreateManyResponseDto createCategories(CategoryRequestDto... categories) {
		CategoriesRequestDto request = new CategoriesRequestDto();
		request.setCategories(List.of(categories));
		return createManyBusiness.process(request);
	}
	
	@Test
	void create() {
		IdentifiableResponseDto response = createBusiness.process(request("A", "Alimentation"));
		assertEquals("catégorie a été créée", response.getMessage());
		Category category = persistence.getByIdentifier(response.getIdentifier());
		// The entity keeps the request's audit who and session and marks the operation as CREATE.
		assertEquals(List.of("A", "Alimentation", "agent", "session 1", "CREATE"), Arrays.asList(category.getCode(), category.getName()
				, category.getAudit().who, category.getAudit().session, category.getAudit().what));
		
		// A blank code is rejected before any save, so the count below is still 1.
		BusinessInputValidationException exception = assertThrows(BusinessInputValidationException.class, () -> createBusiness.process(request(" ", "Vide")));
		assertEquals("Le code est obligatoire", exception.getMessage());
		assertEquals(1, countBusiness.process(new CategoryGetManyRequestDto()));
	}
	
	@Test
	void createMany() {
		CreateManyResponseDto response = createCategories(request("A", "Alimentation"), request("B", "Boissons"));
		// The identifiers returned match exactly the rows in the table.
		assertEquals(Set.copyOf(response.getIdentifiers()), Set.copyOf(entityManager.createQuery("SELECT t.identifier FROM Category t", String.class).getResultList()));
		assertEquals(2, response.getIdentifiers().size());
		
		// With no categories at all, the inherited empty-collection check fails.
		BusinessInputValidationException exception = assertThrows(BusinessInputValidationException.class, () -> createCategories());
		assertEquals("La collection d'instances à créer est vide.", exception.getMessage());
		// The duplicate check in buildInstances fails the whole request.
		exception = assertThrows(BusinessInputValidationException.class, () -> createCategories(request("C", "Céréales"), request("C", "Condiments")));
		assertEquals("Le code C est en double", exception.getMessage());
	}
	
	@Test
	void update() {
		String identifier = createBusiness.process(request("A", "Alimentation")).getIdentifier();
		CategoryRequestDto request = request("B", "Boissons");
		request.setIdentifier(identifier);
		// The update keeps the identifier, and the row's code, name and audit operation change.
		assertEquals(identifier, updateBusiness.process(request).getIdentifier());
		Object[] row = entityManager.createQuery("SELECT t.code,t.name,t.audit.what FROM Category t", Object[].class).getSingleResult();
		assertEquals(List.of("B", "Boissons", "UPDATE"), List.of(row));
		
		request.setIdentifier("inconnu");
		request.setCode("C");
		// An unknown identifier is reported as a validation error, not a persistence failure.
		assertEquals("catégorie n'existe pas", assertThrows(BusinessInputValidationException.class, () -> updateBusiness.process(request)).getMessage());
	}
	
	@Test
	void readOne() {
		// Both rows share the name "Divers", so a filter on name matches two rows.
		createCategories(request("A", "Divers"), request("B", "Divers"));
		GetOneRequestDto request = new GetOneRequestDto();
		request.setFilter(Map.of("code", "A"));
		CategoryDto dto = readOneBusiness.process(request);
		assertEquals(List.of("A", "Divers"), List.of(dto.getCode(), dto.getName()));
		assertNotNull(dto.getIdentifier());
		
		// With the projection set to name only, the code and identifier stay null in the DTO.
		request.setProjection(List.of("name"));
		dto = readOneBusiness.process(request);
		assertEquals("Divers", dto.getName());
		assertNull(dto.getCode());
		assertNull(dto.getIdentifier());
		
		request.setFilter(Map.of("name", "Divers"));
		// Two matches fail unless useFirstResultIfManyGot is TRUE.
		assertThrows(BusinessInputValidationException.class, () -> readOneBusiness.process(request));
		request.setUseFirstResultIfManyGot(Boolean.TRUE);
		assertEquals("Divers", readOneBusiness.process(request).getName());
		
		request.setUseFirstResultIfManyGot(null);
		request.setFilter(Map.of("code", "Z"));
		// Going back to null restores the strict mode. No match at all throws NoResultException
		// instead of a validation exception.
		assertThrows(NoResultException.class, () -> readOneBusiness.process(request));
	}
	
	@Test
	void readManyCountAndChart() {
		// The codes are the first three letters of each name: Ali, Agr and Boi.
		createCategories(Stream.of("Alimentation", "Agriculture", "Boissons").map(name -> request(name.substring(0, 3), name)).toArray(CategoryRequestDto[]::new));
		CategoryGetManyRequestDto request = new CategoryGetManyRequestDto();
		request.setPage(new PageDto(1, 1));
		CategoryGetManyResponseDto response = readManyBusiness.process(request);
		assertEquals(1, response.getDatas().size());
		assertEquals(1, response.getCount());
		// One item is on the page and counted, while the total covers all three rows.
		assertEquals(3, response.getTotal());
		request.setPage(new PageDto(0, 1));
		// The two pages differ in their first element.
		assertNotEquals(response.getDatas().get(0).getName(), readManyBusiness.process(request).getDatas().get(0).getName());
		
		request.setFilter(Map.of("name", "Boissons"));
		assertEquals(1, countBusiness.process(request));
		
		// The expected chart groups all three rows by initial, A to 2 and B to 1, even though the
		// request still carries the Boissons filter.
		assertEquals(List.of(Map.of("initiale", "A", "nombre", 2L), Map.of("initiale", "B", "nombre", 1L)), chartBusiness.process(request).getChart().getDataSets());
	}
	
	@Test
	void validator() {
		String identifier = createCategories(request("A", "Alimentation"), request("B", "Boissons")).getIdentifiers().iterator().next();
		StringList messages = new StringList();
		// Only the existing identifier is returned, and the unknown one is named in the message.
		assertEquals(1, validator.validateInstancesByIdentifiers(Set.of(identifier, "inconnu"), messages).size());
		assertEquals(List.of("Identifiants catégorie n'existe pas. [inconnu]"), messages);
		
		messages.clear();
		// For an existing identifier, Boolean.FALSE makes the call return true and record
		// "catégorie n'existe pas".
		assertTrue(validator.validateInstanceExistenceByIdentifier(identifier, Boolean.FALSE, messages));
		assertEquals(List.of("catégorie n'existe pas"), messages);
	}
	
	@Test
	void publish() {
		// One create fires one event whose audit carries who, the functionality label and CREATE.
		createBusiness.process(request("A", "Alimentation"));
		assertEquals(1, events.received.size());
		BusinessEvent event = events.received.get(0);
		assertTrue(event.message().startsWith("catégorie a été créée. identifiant="));
		Audit audit = event.audit();
		assertEquals(List.of("agent", "Création catégorie", "CREATE"), Arrays.asList(audit.who, audit.functionality, audit.what));
	}
	
	/**
	 * CDI observer bean that collects every fired BusinessEvent for the assertions.
	 */
	@Singleton
	static class Events {
		List<BusinessEvent> received = new ArrayList<>();
		
		void receive(@Observes BusinessEvent event) {
			received.add(event);
		}
	}
}
