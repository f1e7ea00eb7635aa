/*
 * Reads a single entity. process validates, builds the audit, calls doRead, logs the result at
 * FINE and maps it to a DTO. The DTO then passes through respond, which returns it unchanged
 * unless overridden. Unlike the count and read-many flows, listenAfterValidate is not called here.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import java.util.logging.Level;

public abstract class AbstractIdentifiableReadOneOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
    ,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>,R extends AbstractAuditedRequestJsonDto> 
        extends AbstractIdentifiableReadBusiness<I,P,D,M,R,D> {
    
    protected AbstractIdentifiableReadOneOnlyBusiness(Class<D> responseClass){
        super(responseClass);
    }
    
    @Override
    public D process(R request){ 
        validate(request);
        Audit audit = audit(request);
        I identifiable = doRead(request, audit);
        log(identifiable,audit); 
        D dto = mapToDto(identifiable);
        return respond(dto); 
    }
    
    protected abstract I doRead(R request,Audit audit);
    
    /**
     * The done message is formatted together with the entity that was read, and it is published as
     * well as logged.
     */
    protected void log(I identifiable,Audit audit){
        String computedMessage = logMessageFormatter.formatDoneFunctionality(message, identifiable);
        log(computedMessage, audit,Level.FINE);
    }
    
    protected D respond(D dto){
        return dto;
    }
}
