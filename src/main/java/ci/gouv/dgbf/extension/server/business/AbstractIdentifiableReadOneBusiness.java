/*
 * Reads one entity through a dynamic query built from the projection and filter of a
 * GetOneRequestDto. doRead picks either a strict path, which requires exactly one match, or a
 * lenient path that takes the first element of a one-element page when the request asks for it.
 * The postConstruct here replaces the base one and names the functionality and message after the
 * persistence.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetOneRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.NoResultException;
import jakarta.persistence.NonUniqueResultException;

public abstract class AbstractIdentifiableReadOneBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
    ,Q extends AbstractDynamicQuery<I>,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>> 
        extends AbstractIdentifiableReadOneOnlyBusiness<I,P,D,M,GetOneRequestDto> {
    
    protected AbstractIdentifiableReadOneBusiness(Class<D> responseClass) {
        super(responseClass);
    }
    
    @Override
    protected I doRead(GetOneRequestDto request,Audit audit) {
        // A null flag counts as false, so the strict path is the default.
        return Boolean.TRUE.equals(request.getUseFirstResultIfManyGot()) ? readFirstResult(request) : readResult(request);
    }
    
    I readResult(GetOneRequestDto request) {
        DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
        parameters.setResultMode(DynamicQueryParameters.ResultMode.ONE);
        parameters.setProjection(request.getProjection());
        parameters.setFilter(request.getFilter());
        
        I instance;
        try {
            instance = getDynamicQuery().getOne(parameters);
        } catch (NonUniqueResultException exception) {
            throw new BusinessInputValidationException(String.format("Le filtre ne permet pas d'obtenir un et un seul élément. %s",request.getFilter()));
        } 
         
        // No match raises NoResultException, so this path never returns null.
        if(instance == null)
            throw new NoResultException(String.format("Le filtre ne permet pas d'obtenir un élément. %s",request.getFilter()));
        return instance;
    }
    
    I readFirstResult(GetOneRequestDto request) {
        DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
        parameters.setProjection(request.getProjection());
        parameters.setFilter(request.getFilter());
        // The query is limited with PageDto(0, 1) and its first element is taken, so several
        // matches are not an error on this path.
        parameters.setPage(new PageDto(0, 1));
        return Core.getFirstFromCollection(getDynamicQuery().getMany(parameters));
    }
    
    @PostConstruct
    void postConstruct(){
        this.functionality = String.format("Obtention %s", getPersistence().getName());
        this.message = String.format("%s a été %s",getPersistence().getName(),conjugate("obtenu",getPersistence().isMasculine()));
    }
    
    protected abstract Q getDynamicQuery();
}
