/*
 * Validates identifiers and loads the matching entities through the persistence that each subclass
 * supplies. Problems are added as French messages to a caller-supplied StringList instead of being
 * thrown. The entity display name is read from persistence once, right after injection, and every
 * message uses it, so getPersistence must already work at that point. The boolean checks return
 * their flag; the lookup methods return the fetched instances, or null when no lookup took place,
 * so a caller can gather every message and still reuse the entities.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.core.LogicHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableValidator<T extends AbstractIdentifiable> {

	private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableValidator.class.getName());

	protected String name;

	@Inject protected ValidationHelper validationHelper;
	@Inject protected LogicHelper logicHelper;

	@PostConstruct
	void listenPostConstruct() {
		initialize();
	}
	
	protected void initialize() {
		// Every message takes its name from here, so a subclass that overrides initialize must
		// call super, or the messages print null.
		name = getPersistence().getName();		
	}
	
	protected abstract AbstractIdentifiablePersistence<T> getPersistence();
	
	public boolean validateNullity(final Object instance,final StringList messages) {
		// The flag from addIfNull is returned unchanged, so the caller receives the same outcome
		// that decided whether a message was recorded.
		Boolean isNull = messages.addIfNull(instance, String.format("%s est obligatoire", name));
		LOGGER.log(Level.FINEST, "Nullité validée. entité = {0} est nulle = {1}", new Object[] {name,isNull});
		return isNull;
	}

	public boolean validateIdentifier(final String identifier,final StringList messages) {
		boolean isBlank = messages.addIfBlank(identifier, String.format("Identifiant %s est obligatoire", name));
		LOGGER.log(Level.FINER, "Identifiant validé. entité = {0}, identifiant = {1}, est blanc = {2}", new Object[] {name,identifier,isBlank});
		return isBlank;
	}
	
	public boolean validateIdentifiers(final Set<String> identifiers,final StringList messages) {
		boolean isEmpty = messages.addIfCollectionEmpty(identifiers, String.format("Un identifiant %s est obligatoire", name));
		LOGGER.log(Level.FINER, "Ensemble Identifiants validé. entité = {0}, #identifiants = {1}, est vide = {2}", new Object[] {name,identifiers == null ? null : identifiers.size(),isEmpty});
		return isEmpty;
	}
	
	public T validateInstanceByIdentifier(final String identifier,final StringList messages) {
		T instance = null;
		boolean isBlank = validateIdentifier(identifier, messages);
		// Persistence is queried only for a non-blank identifier. A blank one returns null with
		// just the "obligatoire" message, so a missing identifier never also produces an "n'existe
		// pas" message.
		if(isBlank == Boolean.FALSE) {
			instance = getPersistence().getByIdentifier(identifier);
			messages.addIfNull(instance, String.format("%s n'existe pas", name));
		}
		LOGGER.log(Level.FINER, "Instance validée. entité = {0}, identifiant = {1}, instance est nulle = {2}", new Object[] {name,identifier,instance == null});
		return instance;
	}
	
	public Collection<T> validateInstancesByIdentifiers(final Set<String> identifiers,final StringList messages) {
		Collection<T> instances = null;
		boolean isEmpty = validateIdentifiers(identifiers, messages);
		if(isEmpty == Boolean.FALSE) {
			// getByIdentifiers must return a non-null collection, because it is streamed directly
			// below.
			instances = getPersistence().getByIdentifiers(identifiers,null);
			
			Collection<String> existingIdentifiers = instances.stream().map(i -> i.getIdentifier()).toList();
			// The requested identifiers that were not returned are collected here. For example, a
			// request for {A,B,C} that finds A and C gives [B] and a single message listing it.
			// contains on a List makes the check cost grow with the product of the two sizes.
			Collection<String> unexistingIdentifiers = identifiers.stream().filter(identifier -> existingIdentifiers.contains(identifier) == Boolean.FALSE).toList();
			messages.addIfTrue(unexistingIdentifiers.isEmpty() == Boolean.FALSE, String.format("Identifiants %s n'existe pas. %s", name,unexistingIdentifiers));
		}
		LOGGER.log(Level.FINER, "Instances validées. entité = {0}, identifiants = {1}, instance est nulle = {2}", new Object[] {name,identifiers,instances == null});
		return instances;
	}
	
	public Collection<T> validateInstancesByIdentifiersByCondition(final Set<String> identifiers,final Boolean condition,final StringList messages) {
		// Any value other than Boolean.TRUE, including null, skips validation and returns an
		// immutable empty list without adding messages.
		if(Boolean.TRUE.equals(condition) == Boolean.FALSE)
			return Collections.emptyList();
		return validateInstancesByIdentifiers(identifiers, messages);
	}
	
	public Collection<T> validateInstancesByIdentifiersByConditionIfIdentifiersNotEmpty(final Set<String> identifiers,final Boolean condition,final StringList messages) {
		// An empty identifier set returns null and records nothing, whereas
		// validateInstancesByIdentifiers would record a required-identifier message.
		return Core.isCollectionEmpty(identifiers) ? null : validateInstancesByIdentifiersByCondition(identifiers, condition, messages);
	}
	
	/**
	 * @return nullable
	 */
	public Boolean validateInstanceExistenceByIdentifier(final String identifier,final Boolean mustExist,final StringList messages) {
		// result stays null when the identifier is blank, which is the nullable case documented
		// above.
		Boolean result = null,isExist = null;
		Boolean isBlank = validateIdentifier(identifier, messages);
		if(Boolean.TRUE.equals(isBlank) == Boolean.FALSE) {
			isExist = getPersistence().isExistByIdentifier(identifier);
			// A message is added whenever the actual existence differs from mustExist, in either
			// direction. A null mustExist never equals isExist, so it always adds one. isExist
			// must be non-null, since equals is called on it.
			result = messages.addIfTrue(isExist.equals(mustExist) == Boolean.FALSE, String.format("%s n'existe pas", name));
		}
		LOGGER.log(Level.FINER, "Instance existence validée. entité = {0}, identifiant = {1}, doit exister = {2}, existe = {3}", new Object[] {name,identifier,mustExist,isExist});
		return result;
	}
	
}
