/*
 * Updates an existing entity on top of the transaction base for existing entities. It adds code
 * and name checks to validation, copies code and name from the request onto the entity in prepare,
 * saves it with update and marks the audit as an update. Unlike creation, the request itself, not
 * a contained identifiable, is the source of the new code and name.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

public abstract class AbstractIdentifiableUpdateBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>
    ,V extends AbstractIdentifiableValidator<I>,R> extends AbstractIdentifiableTransactionOnExistingBusiness<I,P,V,R> {
    
    @Override
    protected Audit audit(I identifiable,R request){
        return super.audit(identifiable, request).whatIsUpdate();
    }
    
    @Override
    protected void validate(R request, StringList messages,I instance) {
        super.validate(request, messages, instance);
        // The code is checked only when it is not generated. The name check has no such switch and
        // runs whenever the request and validator support names.
        if(!isCodeGenerated() && (request instanceof CodableByString) && (getValidator() instanceof CodableValidator))
            validateCode(instance,(CodableByString)request, (CodableValidator)getValidator(), messages);
        
        if((request instanceof NamableByString) && (getValidator() instanceof NamableValidator))
            ((NamableValidator)getValidator()).validateName(((NamableByString)request).getName(), messages);
    }
    
    protected boolean isCodeGenerated(){
        return Boolean.FALSE;
    }
    
    protected void validateCode(I instance,CodableByString object,CodableValidator validator,StringList messages){
        // This stays null when the entity has no code, so the validator then gets no current code.
        String actualCode = null;
        if(instance instanceof CodableByString)
            actualCode = ((CodableByString)instance).getCode();
        // Unlike creation, the validator receives the entity's current code as well as the
        // requested one.
        validator.validateCode(object.getCode(), actualCode, messages);
    }
    
    @Override
    protected void prepare(I identifiable,R request){
        // The base preparation runs first. Code and name are then overwritten only when both the
        // entity and the request implement the matching interface.
        super.prepare(identifiable,request);
        
        if(identifiable instanceof CodableByString && request instanceof CodableByString)
            ((CodableByString)identifiable).setCode( ((CodableByString)request).getCode() );
        
        if(identifiable instanceof NamableByString && request instanceof NamableByString)
            ((NamableByString)identifiable).setName( ((NamableByString)request).getName() );
    }
    
    @Override
    protected void doTransact(I identifiable) {
        getPersistence().update(identifiable);
    }
    
    protected String getActionName(){
        return "Mise à jour";
    }
    
    protected String getActionDone(){
        return "mis";
    }
    
    @Override
    protected String conjugateActionDone() {
        return super.conjugateActionDone() + " à jour";
    }
}
