/*
 * Paged, filtered listing of categories. doRead passes the request's filter and page to the
 * dynamic query, while count passes only the filter.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableReadManyOnlyBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.List;

@ApplicationScoped
public class CategoryReadManyBusiness extends AbstractIdentifiableReadManyOnlyBusiness<Category,CategoryPersistence,CategoryDto,CategoryMapper,CategoryGetManyRequestDto,CategoryGetManyResponseDto> {

	@Inject CategoryPersistence persistence;
	@Inject CategoryDynamicQuery dynamicQuery;
	@Inject CategoryMapper mapper;
	
	public CategoryReadManyBusiness() {
		// Tells the inherited read flow which response type to build.
		super(CategoryGetManyResponseDto.class);
	}
	
	@Override
	protected List<Category> doRead(CategoryGetManyRequestDto request,Audit audit) {
		DynamicQueryParameters<Category> parameters = new DynamicQueryParameters<>();
		parameters.setFilter(request.getFilter());
		parameters.setPage(request.getPage());
		return dynamicQuery.getMany(parameters);
	}
	
	@Override
	protected Long count(CategoryGetManyRequestDto request) {
		// The page is left out, so all matches are counted. The tests expect a total of 3 with a
		// page size of 1.
		return dynamicQuery.count(request.getFilter());
	}
	
	@Override
	protected CategoryPersistence getPersistence() {
		return persistence;
	}
	
	@Override
	protected CategoryMapper getMapper() {
		return mapper;
	}
}
