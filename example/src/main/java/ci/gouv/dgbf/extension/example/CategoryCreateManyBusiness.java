/*
 * Creates several categories from one request. buildInstances checks each code and name and packs
 * them into an Instance array. Messages collect across all entries, so a request reports every
 * problem at once. setFields then copies the packed values onto each instance's identifiable after
 * the inherited field setting.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCreateManyBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

@ApplicationScoped
public class CategoryCreateManyBusiness extends AbstractIdentifiableCreateManyBusiness<Category,CategoryPersistence,CategoryValidator,CategoriesRequestDto> {

	@Inject CategoryPersistence persistence;
	@Inject CategoryValidator validator;
	
	@Override
	protected Collection<Instance> buildInstances(CategoriesRequestDto request,Object object,StringList messages) {
		// Local to one call, so duplicates are caught only within a single request, not against
		// stored rows.
		Set<String> codes = new HashSet<>();
		return request.getCategories().stream().map(category -> {
			validator.validateCode(category.getCode(), messages);
			// For codes C then C, the second codes.add returns false, so addIfTrue records "Le
			// code C est en double".
			Core.runIfStringNotBlank(category.getCode(), () -> messages.addIfTrue(!codes.add(category.getCode()), String.format("Le code %s est en double", category.getCode())));
			validator.validateName(category.getName(), messages);
			Instance instance = new Instance();
			// Index 0 holds the code and index 1 the name; setFields reads them back in this
			// order.
			instance.setArray(new Object[] {category.getCode(),category.getName()});
			return instance;
		}).toList();
	}
	
	@Override
	protected void setFields(Collection<Instance> instances,CategoriesRequestDto request) {
		super.setFields(instances, request);
		instances.forEach(instance -> {
			instance.getIdentifiable().setCode((String) instance.getArray()[0]);
			instance.getIdentifiable().setName((String) instance.getArray()[1]);
		});
	}
	
	@Override
	protected CategoryPersistence getPersistence() {
		return persistence;
	}
	
	@Override
	protected CategoryValidator getValidator() {
		return validator;
	}
}
