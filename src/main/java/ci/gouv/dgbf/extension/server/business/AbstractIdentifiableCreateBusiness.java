/*
 * Creates one entity from a request in a fixed order: validate, instantiate the persistence's
 * entity class, build a create audit, copy fields, persist through the inherited transact, run the
 * post-transaction hook, log and build a CreateResponseDto. Validation works on the request itself
 * or, for an IdentifiableContainer, on the identifiable it carries, and it can hand an Object[] on
 * to setFields. Code and name are checked and copied only when the source object and the validator
 * or entity implement the matching interfaces. Generated codes or names skip their check.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.Constant;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableContainer;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.transaction.Transactional;

import java.util.UUID;

public abstract class AbstractIdentifiableCreateBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
    ,V extends AbstractIdentifiableValidator<I>,R> extends AbstractIdentifiableTransactionBusiness<I,P,V,R,CreateResponseDto> {
    
    protected AbstractIdentifiableCreateBusiness() {
        super(CreateResponseDto.class);
    }
    
    @Override
    public CreateResponseDto process(R request) {
        Object[] array = validate(request);
        I identifiable = instantiate(request, array);
        // The audit is built before setFields, so the entity it receives has no identifier, code
        // or name yet.
        Audit audit = audit(identifiable,request);
        setFields(identifiable, array, request);   
        transact(identifiable);
        listenAfterTransaction(identifiable, request);
        log(identifiable, audit);
        return respond(identifiable);
    }
    
    Object[] validate(R request){
        // A one-slot array lets the lambda pass its result out, since a lambda cannot assign a
        // local variable. If the validator never calls the lambda, the slot stays null and null is
        // returned.
        Object[] array = {null};
        requestValidator.validate(getClass(),request,messages -> array[0] = validate(request,messages));
        return (Object[]) array[0];
    }    
    
    protected Object[] validate(R request,StringList messages){
        Object object = getObject(request);
        // A null object, from a null request or a container holding nothing, returns the empty
        // array without adding any message.
        if(object == null)
            return Constant.EMPTY_OBJECT_ARRAY;
        return validateWhenObjectNotNull(request,object,messages);
    }
    
    Object getObject(R request){
        return request instanceof IdentifiableContainer ? ((IdentifiableContainer<?>)request).getIdentifiable() : request;
    }
    
    /**
     * Subclasses override this to add checks or to return values for setFields. The base version
     * always returns the empty array.
     */
    protected Object[] validateWhenObjectNotNull(R request,Object object,StringList messages){
        if(!isCodeGenerated() && (object instanceof CodableByString) && (getValidator() instanceof CodableValidator))
            validateCode((CodableByString)object, (CodableValidator)getValidator(), messages);
        
        if(!isNameGenerated() && (object instanceof NamableByString) && (getValidator() instanceof NamableValidator))
            validateName((NamableByString)object, (NamableValidator)getValidator(), messages);
        
        return Constant.EMPTY_OBJECT_ARRAY;
    }
    
    protected boolean isCodeGenerated(){
        return Boolean.FALSE;
    }
    
    protected void validateCode(CodableByString object,CodableValidator validator,StringList messages){
        validator.validateCode(object.getCode(), messages);
    }
    
    protected boolean isNameGenerated(){
        return Boolean.FALSE;
    }
    
    protected void validateName(NamableByString object,NamableValidator validator,StringList messages){
        validator.validateName(object.getName(), messages);
    }
    
    /**
     * The request and array are ignored here, and the entity is created reflectively from the
     * persistence's entity class.
     */
    I instantiate(R request,Object[] array){
        return classHelper.instantiate(getPersistence().getEntityClass(), null, null);
    }
    
    protected  void setFields(I identifiable,Object[] array,R request){
        Object object = getObject(request);
        // A new random UUID is assigned on every call, so the identifier never comes from the
        // request.
        identifiable.setIdentifier( UUID.randomUUID().toString());
        // Each field is copied only when both the entity and the source implement the interface. A
        // null source gets only the identifier.
        if(identifiable instanceof CodableByString && object instanceof CodableByString)
            ((CodableByString)identifiable).setCode( ((CodableByString)object).getCode() );
        if(identifiable instanceof NamableByString && object instanceof NamableByString)
            ((NamableByString)identifiable).setName( ((NamableByString)object).getName() );
    }
    
    protected Audit audit(I identifiable,R request){
        return super.audit(identifiable, request).whatIsCreate();
    }
    
    @Override @Transactional
    protected void doTransact(I identifiable) {
        getPersistence().create(identifiable);
    }
     
    protected String getActionName(){
        return "Création";
    }
    
    protected String getActionDone(){
        return "créé";
    }
}
