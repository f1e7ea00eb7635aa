/*
 * Reads a page of entities. After validation and the post-validation hook, it builds an audit,
 * fetches the entities with doRead and fetches the total separately with count. It then logs both,
 * maps each entity to a DTO and fills a response created from responseClass. Because the total
 * comes from its own query, it can be larger than the number of returned items.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import java.util.List;
import java.util.logging.Level;

public abstract class AbstractIdentifiableReadManyOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,D extends AbstractIdentifiableDto
    ,M extends IdentifiableMapper<I,D>,R extends AbstractAuditedRequestJsonDto,O extends AbstractGetByPageResponseDto<D>> extends AbstractIdentifiableReadBusiness<I,P,D,M,R,O> {
    
    protected AbstractIdentifiableReadManyOnlyBusiness(Class<O> responseClass) {
        super(responseClass);
    }
    
    @Override
    public O process(R request) {
        validate(request);
        listenAfterValidate(request);
        Audit audit = audit(request);
        List<I> identifiables = doRead(request, audit);
        // The count runs after the read with the same request, so the two results can disagree if
        // the data changes in between.
        Long total = count(request);
        log(identifiables, total, audit);        
        List<D> dtos = mapToDto(identifiables);
        return respond(request,dtos,total);
    }
    
    protected abstract List<I> doRead(R request,Audit audit);
    
    protected abstract Long count(R request);
    
    protected List<D> mapToDto(List<I> identifiables){
        return identifiables.stream().map(this::mapToDto).toList();
    }
    
    protected void log(List<I> identifiables,Long total,Audit audit){
        // The formatted done message is followed by " | " and the total, for example "... | 42".
        String computedMessage = String.format("%s | %s",logMessageFormatter.formatDoneFunctionality(message, identifiables),total);
        log(computedMessage, audit,Level.FINE);
    }
    
    protected O respond(R request,List<D> dtos,Long total){
        // The response is created reflectively from the class given to the constructor.
        O response = classHelper.instantiate(responseClass, null, null);
        response.setMessage( computeResponseMessage(request, dtos, total) );
        response.setDatas(dtos);
        // The count is taken from the datas set just above, so setDatas must come first. The total
        // is the separate count result.
        response.setCountFromDatas();
        response.setTotal(total);
        return response;
    }
    
    /**
     * This is a hook for a message that depends on the results. By default it returns the fixed
     * message built in postConstruct.
     */
    protected String computeResponseMessage(R request,List<D> dtos,Long total){
        return message;
    }
}
