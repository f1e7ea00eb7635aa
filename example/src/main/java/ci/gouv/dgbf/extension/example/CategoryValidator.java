/*
 * Checks a category's code and name by appending French messages to a shared list instead of
 * throwing.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableValidator;
import ci.gouv.dgbf.extension.server.business.CodableValidator;
import ci.gouv.dgbf.extension.server.business.NamableValidator;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Map;

@ApplicationScoped
public class CategoryValidator extends AbstractIdentifiableValidator<Category> implements CodableValidator,NamableValidator {

	@Inject CategoryPersistence persistence;
	@Inject CategoryDynamicQuery dynamicQuery;
	
	@Override
	protected CategoryPersistence getPersistence() {
		return persistence;
	}
	
	@Override
	public void validateCode(String code,StringList messages) {
		validateCode(code, null, messages);
	}
	
	/**
	 * The duplicate count runs only when addIfBlank returns false and the code differs from
	 * actualCode, so passing the current code on update skips the query for an unchanged code. The
	 * two-argument overload passes null as actualCode, so every code that gets past the blank
	 * check is counted.
	 */
	@Override
	public void validateCode(String code,String actualCode,StringList messages) {
		if(!messages.addIfBlank(code, "Le code est obligatoire") && !code.equals(actualCode))
			messages.addIfTrue(dynamicQuery.count(Map.of("code", code)) > 0, String.format("Le code %s est déjà utilisé", code));
	}
	
	@Override
	public void validateName(String name,StringList messages) {
		messages.addIfBlank(name, "Le libellé est obligatoire");
	}
}
