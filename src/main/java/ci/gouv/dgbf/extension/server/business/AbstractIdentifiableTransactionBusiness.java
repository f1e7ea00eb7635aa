/*
 * Base for operations that change one identifiable entity inside a transaction. Subclasses supply
 * the persistence, the validator and doTransact. This class builds and attaches the audit, wraps
 * doTransact in a @Transactional method, offers an after-transaction hook, and turns the entity
 * into a log line and a response.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.transaction.Transactional;

public abstract class AbstractIdentifiableTransactionBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R,O> extends AbstractActionBusiness<R, O> {

	protected AbstractIdentifiableTransactionBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	/**
	 * Attaching the audit to the entity lets it be stored with it; the action kind (what) is left
	 * unset here.
	 */
	protected Audit audit(I identifiable,R request) {
		Audit audit = Audit.instantiate(functionality, request);
		Audit.set(identifiable, audit);
		return audit;
	}
	
	@Transactional
	protected void transact(I identifiable) {
		doTransact(identifiable);
	}
	
	protected abstract void doTransact(I identifiable);
	
	protected void listenAfterTransaction(I identifiable,R request) {}
	
	void log(I identifiable,Audit audit) {
		log(logMessageFormatter.formatDoneFunctionality(message, identifiable),audit);
	}
	
	/**
	 * The response carries the shared message and the entity's identifier and is built as
	 * responseClass by responseBuilder.
	 */
	O respond(I identifiable) {
		return responseBuilder.build(responseClass, new ResponseBuilder.Arguments().setMessage(message).setIdentifiable(identifiable));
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
