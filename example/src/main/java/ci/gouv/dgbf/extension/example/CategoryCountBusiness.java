/*
 * Counts the categories matching the request's filter by delegating to the dynamic query. The
 * query loads the matching identifiers and returns how many there are; the request's page is not
 * passed on.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCountOnlyBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class CategoryCountBusiness extends AbstractIdentifiableCountOnlyBusiness<CategoryGetManyRequestDto,Category,CategoryPersistence> {

	@Inject CategoryPersistence persistence;
	@Inject CategoryDynamicQuery dynamicQuery;
	
	@Override
	protected long doCount(CategoryGetManyRequestDto request) {
		return dynamicQuery.count(request.getFilter());
	}
	
	@Override
	protected CategoryPersistence getPersistence() {
		return persistence;
	}
}
