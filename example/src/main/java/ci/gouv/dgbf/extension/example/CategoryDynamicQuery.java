/*
 * Criteria-based queries over Category entities through the injected entity manager, with an added
 * count by equality filter.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.List;
import java.util.Map;

@ApplicationScoped
public class CategoryDynamicQuery extends AbstractDynamicQuery<Category> {

	@Inject EntityManager entityManager;
	
	public CategoryDynamicQuery() {
		super(Category.class);
	}
	
	@Override
	protected EntityManager getEntityManager() {
		return entityManager;
	}
	
	/**
	 * Loads every match projected to the identifier alone, with no page set, and returns the list
	 * size. A null filter matches all rows.
	 */
	public long count(Map<String,Object> filter) {
		DynamicQueryParameters<Category> parameters = new DynamicQueryParameters<>();
		parameters.setProjection(List.of("identifier"));
		parameters.setFilter(filter);
		return getMany(parameters).size();
	}
}
