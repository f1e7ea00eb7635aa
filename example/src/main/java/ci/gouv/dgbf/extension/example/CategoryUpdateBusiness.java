/*
 * Category update: plugs the category persistence and validator into the generic update business.
 * The application sends it a CategoryRequestDto carrying the identifier, the code and the new
 * name.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableUpdateBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class CategoryUpdateBusiness extends AbstractIdentifiableUpdateBusiness<Category,CategoryPersistence,CategoryValidator,CategoryRequestDto> {

	@Inject CategoryPersistence persistence;
	@Inject CategoryValidator validator;
	
	@Override
	protected CategoryPersistence getPersistence() {
		return persistence;
	}
	
	@Override
	protected CategoryValidator getValidator() {
		return validator;
	}
}
