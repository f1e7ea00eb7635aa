/*
 * Template for changing an entity that already exists, answering with an IdentifiableResponseDto.
 * process runs a fixed order: validate and load the entity, attach the audit, let subclasses
 * prepare it, run the transaction, call the after-transaction hook, log, then respond. Subclasses
 * customise the three-argument validate and prepare.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.IdentifiableResponseDto;

public abstract class AbstractIdentifiableTransactionOnExistingBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
	,V extends AbstractIdentifiableValidator<I>,R> extends AbstractIdentifiableTransactionBusiness<I,P,V,R,IdentifiableResponseDto> {

	protected AbstractIdentifiableTransactionOnExistingBusiness() {
		super(IdentifiableResponseDto.class);
	}
	
	@Override
	public IdentifiableResponseDto process(R request) {
		I identifiable = validate(request);
		Audit audit = audit(identifiable,request);
		prepare(identifiable, request);
		transact(identifiable);
		listenAfterTransaction(identifiable, request);
		log(identifiable, audit);
		return respond(identifiable);
	}
	
	/**
	 * A lambda cannot assign a local variable, so the one-slot array carries the loaded entity out
	 * of it. A request that does not implement IdentifiableByString passes a null identifier to
	 * validateInstanceByIdentifier. The subclass hook runs after the lookup, in the same message
	 * list.
	 */
	I validate(R request) {
		Object[] array = {null};
		requestValidator.validate(getClass(), request, messages -> {
			String identifier = request instanceof IdentifiableByString r ? r.getIdentifier() : null;
			I instance = getValidator().validateInstanceByIdentifier(identifier, messages);
			array[0] = instance;
			validate(request, messages, instance);
		});
		return (I) array[0];
	}
	
	protected void validate(R request,StringList messages,I instance) {}
	
	protected void prepare(I identifiable,R request) {}
}
