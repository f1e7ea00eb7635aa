/*
 * Creates several entities from one request. During validation, the subclass method buildInstances
 * turns the request into Instance holders, and each holder then gets a fresh entity and
 * identifier. The whole collection is audited, persisted in one doTransact call, logged and
 * returned as a CreateManyResponseDto. The entity list is taken from the holders after instantiate
 * and before setFields, so changes that setFields makes to those entities are visible through it.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateManyResponseDto;

import jakarta.transaction.Transactional;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

public abstract class AbstractIdentifiableCreateManyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
    ,V extends AbstractIdentifiableValidator<I>,R> extends AbstractIdentifiablesTransactionBusiness<I,P,V,R,CreateManyResponseDto> {
    
    protected AbstractIdentifiableCreateManyBusiness() {
        super(CreateManyResponseDto.class);
    }
    
    @Override
    public CreateManyResponseDto process(R request) { 
        Collection<Instance> instances = validate(request);
        instantiate(request, instances);
        // The entities are read after instantiate, so none of them is null. Stream.toList gives an
        // unmodifiable list.
        Collection<I> identifiables = instances.stream().map(instance -> instance.identifiable).toList();
        Audit audit = audit(identifiables, request);
        setFields(instances, request);
        transact(identifiables);
        listenAfterTransaction(identifiables, request);
        log(identifiables, audit);
        return respond(identifiables); 
    }
    
    Collection<Instance> validate(R request){
        // This uses the same one-slot holder as the single create. If the validator never calls
        // the lambda, null is returned.
        Object[] array = {null};
        requestValidator.validate(getClass(),request,messages -> array[0] = validate(request,messages));
        return (Collection<Instance>) array[0];
    }
    
    protected Collection<Instance> validate(R request,StringList messages){
        Object object = getObject(request);
        // Only a null request gets here, because getObject returns the request itself. The empty
        // list also skips the emptiness message.
        if(object == null)
            return List.of();
        return validateWhenObjectNotNull(request,object,messages);
    }
    
    Object getObject(R request){
        return request;
    }
    
    protected Collection<Instance> validateWhenObjectNotNull(R request,Object object,StringList messages){
        Collection<Instance> instances = buildInstances(request, object, messages);
        // An empty collection from buildInstances adds a validation message rather than passing
        // silently.
        messages.addIfCollectionEmpty(instances, "La collection d'instances à créer est vide.");
        return instances;
    }
    
    protected abstract Collection<Instance> buildInstances(R request,Object object,StringList messages);
    
    void instantiate(R request,Collection<Instance> instances){
        // Each holder gets its own reflectively created instance of the persistence's entity
        // class.
        instances.forEach(instance -> instance.identifiable = classHelper.instantiate(getPersistence().getEntityClass(), null, null));
    }
    
    protected void setFields(Collection<Instance> instances, R request){
        // Only identifiers are set here, one random UUID per entity. Subclasses override this to
        // copy other fields.
        instances.forEach(instance -> instance.identifiable.setIdentifier( UUID.randomUUID().toString()));
    }
    
    protected Audit audit(Collection<I> identifiables, R request){
        return super.audit(identifiables, request).whatIsCreate();
    }
    
    @Override @Transactional
    protected void doTransact(Collection<I> identifiables) {
        getPersistence().create(identifiables);
    }
    
    @Getter @Setter
    public class Instance{
        Object[] array;
        I identifiable;        
    }
    
    @Override
    protected String getActionName(){
        return "Création";
    }
    
    @Override
    protected String getActionDone(){
        return "créé";
    }
}
