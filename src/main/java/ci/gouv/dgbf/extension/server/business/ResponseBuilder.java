/*
 * Creates a response of the requested class and fills in only the fields its interfaces expose,
 * taking them from optional Arguments. The message, single identifier and identifier list are each
 * checked with a separate instanceof. A response that implements several of these interfaces gets
 * each field, and one that implements none comes back exactly as instantiated.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.MessagableByString;
import ci.gouv.dgbf.extension.core.segregation.StringIdentifiersContainer;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@ApplicationScoped
public class ResponseBuilder {
	
	@Inject ClassHelper classHelper;
	
	/**
	 * @param arguments can be nullable
	 */
	public <R> R build(Class<R> clazz,Arguments arguments) {
		// A null class fails before any instantiation is attempted.
		if(clazz == null)
			throw new IllegalArgumentException("Classe requise");
		R response = classHelper.instantiate(clazz,null,null);
		// Null arguments return the instance untouched, so its fields keep whatever values the
		// constructor gave them.
		if(arguments != null)
			processArguments(response, arguments);
		return response;
	}
	
	void processArguments(Object response,Arguments arguments) {
		if(response instanceof MessagableByString r) {
			r.setMessage(arguments.getMessage());
		}
		if(response instanceof IdentifiableByString r) {
			// The identifier is derived through AbstractIdentifiable.getIdentifier, so Arguments
			// passes in the entity rather than its identifier string.
			r.setIdentifier(AbstractIdentifiable.getIdentifier(arguments.getIdentifiable()));
		}
		if(response instanceof StringIdentifiersContainer r) {
			r.setIdentifiers(AbstractIdentifiable.getIdentifiers(arguments.getIdentifiables()));
		}
	}
	
	/**
	 * Chained setters allow new Arguments().setMessage(m).setIdentifiables(c) in a single
	 * expression.
	 */
	@Getter @Setter @Accessors(chain = true)
	public static class Arguments {
		private String message;
		private AbstractIdentifiable identifiable;
		private Collection<? extends AbstractIdentifiable> identifiables;	
	}
	
}
