/*
 * Base for actions that write a collection of entities together. The entities are stamped with one
 * Audit built from the request, and the subclass's doTransact runs inside a @Transactional method.
 * Afterwards the action can log a message listing the entities and build a response that carries
 * their identifiers. functionality, message, the formatters, responseBuilder and responseClass
 * come from AbstractActionBusiness. The subject name and gender that it uses come from the
 * persistence.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.transaction.Transactional;

import java.util.Collection;

public abstract class AbstractIdentifiablesTransactionBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R,O> extends AbstractActionBusiness<R, O> {

	protected AbstractIdentifiablesTransactionBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	protected Audit audit(Collection<I> identifiables,R request) {
		// A single Audit instance is shared by every entity, so they all record the same audit
		// values.
		Audit audit = Audit.instantiate(functionality, request);
		identifiables.forEach(identifiable -> {
			Audit.set(identifiable, audit);
		});
		return audit;
	}
	
	@Transactional
	protected void transact(Collection<I> identifiables) {
		doTransact(identifiables);
	}
	
	protected abstract void doTransact(Collection<I> identifiables);
		
	protected void listenAfterTransaction(Collection<I> identifiables,R request) {}
	
	void log(Collection<I> identifiables,Audit audit) {
		String computedMessage = logMessageFormatter.formatDoneFunctionality(message, identifiables);
		log(computedMessage,audit);
	}
	
	O respond(Collection<I> identifiables) {
		// Only the message and the collection are set; the single identifiable stays null, so only
		// identifier-list responses get meaningful identifiers.
		ResponseBuilder.Arguments arguments = new ResponseBuilder.Arguments();
		arguments.setMessage(message);
		arguments.setIdentifiables(identifiables);
		O response = buildResponse(identifiables,arguments);
		// This runs after the builder has filled the standard fields, so a subclass can add or
		// overwrite fields on the finished response.
		processResponse(identifiables,response);
		return response;
	}
	
	protected O buildResponse(Collection<I> identifiables,ResponseBuilder.Arguments arguments) {
		return responseBuilder.build(getResponseClass(), arguments);
	}
	
	protected void processResponse(Collection<I> identifiables,O response) {}
	
	/**
	 * A subclass can override this to instantiate a more specific subtype of O.
	 */
	protected Class<? extends O> getResponseClass() {
		return responseClass;
	}
	
	protected abstract P getPersistence();
	
	protected abstract V getValidator();
	
	@Override
	protected String getSubjectName() {
		return getPersistence().getName();
	}
	
	@Override
	protected boolean getIsSubjectNameMasculine() {
		return getPersistence().isMasculine();
	}
	
}
