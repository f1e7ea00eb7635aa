/*
 * Base for read operations on identifiable entities, filling in the read-side parts of the shared
 * action business. Subject name and gender come from the persistence, the action is named
 * "Obtention"/"obtenu", and audits are marked READ. Subclasses supply the persistence and mapper,
 * and they may add checks by overriding validate(request, messages).
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;

public abstract class AbstractIdentifiableReadBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,D extends AbstractIdentifiableDto
	,M extends IdentifiableMapper<I,D>,R,O> extends AbstractActionBusiness<R, O> {

	protected AbstractIdentifiableReadBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	/**
	 * Hands the overridable hook to requestValidator along with this class, which names the
	 * logger.
	 */
	void validate(R request) {
		requestValidator.validate(getClass(), request, messages -> validate(request,messages));
	}
	
	protected void validate(R request,StringList messages) {}
	
	/**
	 * Builds a READ audit from the functionality and the request's author and session; nothing
	 * here attaches it to an entity.
	 */
	protected Audit audit(R request) {
		return Audit.instantiate(functionality, request).whatIsRead();
	}
	
	protected D mapToDto(I identifiable) {
		return getMapper().map(identifiable);
	}
	
	protected abstract P getPersistence();
	
	protected abstract M getMapper();
	
	@Override
	protected String getSubjectName() {
		return getPersistence().getName();
	}
	
	@Override
	protected boolean getIsSubjectNameMasculine() {
		return getPersistence().isMasculine();
	}
	
	@Override
	protected String getActionName() {
		return "Obtention";
	}
	
	@Override
	protected String getActionDone() {
		return "obtenu";
	}
}
