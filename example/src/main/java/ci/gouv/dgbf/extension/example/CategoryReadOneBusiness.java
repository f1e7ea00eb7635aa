/*
 * Wires the generic read-one business for categories to the category persistence, dynamic query
 * and mapper, and declares CategoryDto as its response type. The application calls it with a code
 * filter to fetch one category.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadOneBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class CategoryReadOneBusiness extends AbstractIdentifiableReadOneBusiness<Category,CategoryPersistence,CategoryDynamicQuery,CategoryDto,CategoryMapper> {

	@Inject CategoryPersistence persistence;
	@Inject CategoryDynamicQuery dynamicQuery;
	@Inject CategoryMapper mapper;
	
	public CategoryReadOneBusiness() {
		super(CategoryDto.class);
	}
	
	@Override
	protected CategoryPersistence getPersistence() {
		return persistence;
	}
	
	@Override
	protected CategoryDynamicQuery getDynamicQuery() {
		return dynamicQuery;
	}
	
	@Override
	protected CategoryMapper getMapper() {
		return mapper;
	}
}
