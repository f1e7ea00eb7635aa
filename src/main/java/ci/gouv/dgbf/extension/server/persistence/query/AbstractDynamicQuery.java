/*
 * Builds JPA criteria queries from a map of field-equality filters, an optional list of projected
 * fields and an optional page. The instance methods supply the subclass's entity manager and
 * entity class, and the static select does the work; persistence classes also call it directly.
 * Projected rows become new entity instances through setters found by bean introspection. Every
 * projected name must therefore be a bean property with a setter, and the entity needs a
 * no-argument constructor.
 */
package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import jakarta.persistence.EntityManager;
import jakarta.persistence.NonUniqueResultException;
import jakarta.persistence.TypedQuery;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;
import jakarta.persistence.criteria.Selection;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public abstract class AbstractDynamicQuery<T> {

	protected Class<T> entityClass;
	
	protected AbstractDynamicQuery(Class<T> entityClass) {
		this.entityClass = entityClass;
	}
	
	protected abstract EntityManager getEntityManager();
	
	/**
	 * Fetches at most two rows so that a second match shows up without loading every match. Two
	 * rows raise NonUniqueResultException, and none gives null. The parameters' own page is
	 * ignored.
	 */
	public T getOne(DynamicQueryParameters<T> parameters) {
		List<T> instances = select(parameters, new PageDto(0, 2));
		if(instances.size() > 1)
			throw new NonUniqueResultException(String.format("Plusieurs %s correspondent au filtre %s", entityClass.getSimpleName(),parameters.getFilter()));
		return Core.getFirstFromCollection(instances);
	}
	
	public List<T> getMany(DynamicQueryParameters<T> parameters) {
		return select(parameters, parameters.getPage());
	}
	
	/**
	 * A null filter becomes an empty map, and and() of no predicates matches every row. Each entry
	 * is an equality on the named attribute: {code="A"} gives WHERE code = 'A'.
	 */
	List<T> select(DynamicQueryParameters<T> parameters,PageDto page) {
		Map<String,Object> filter = parameters.getFilter() == null ? Map.of() : parameters.getFilter();
		return select(getEntityManager(), entityClass, parameters.getProjection(), (builder,root) -> builder.and(filter.entrySet().stream()
				.map(entry -> builder.equal(root.get(entry.getKey()), entry.getValue())).toArray(Predicate[]::new)), page);
	}
	
	public static <T> List<T> select(EntityManager entityManager,Class<T> entityClass,List<String> projection,BiFunction<CriteriaBuilder,Root<T>,Predicate> where,PageDto page) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<Object> query = builder.createQuery();
		Root<T> root = query.from(entityClass);
		boolean projected = !Core.isCollectionEmpty(projection);
		if(projected)
			query.multiselect(projection.stream().<Selection<?>>map(root::get).toList());
		else
			query.select(root);
		// setFirstResult and setMaxResults take int, so both page fields must be non-null. first
		// is a row offset: PageDto(20, 10) returns rows 21 to 30.
		TypedQuery<Object> typedQuery = entityManager.createQuery(query.where(where.apply(builder, root)));
		if(page != null)
			typedQuery.setFirstResult(page.first()).setMaxResults(page.size());
		return typedQuery.getResultList().stream().map(result -> projected ? project(entityClass, projection, result) : entityClass.cast(result)).toList();
	}
	
	static <T> T project(Class<T> entityClass,List<String> projection,Object result) {
		// A row with a single projected field comes back as a scalar rather than an array, so it
		// is wrapped to share the loop. For example, projection ["identifier"] calls only
		// setIdentifier.
		Object[] values = result instanceof Object[] array ? array : new Object[] {result};
		try {
			T instance = entityClass.getDeclaredConstructor().newInstance();
			for(int index = 0; index < values.length; index = index + 1)
				new PropertyDescriptor(projection.get(index), entityClass).getWriteMethod().invoke(instance, values[index]);
			return instance;
		} catch (ReflectiveOperationException | IntrospectionException exception) {
			throw new IllegalArgumentException(String.format("Projection impossible %s", projection), exception);
		}
	}
}
