/*
 * Provides the shared base for business actions that turn a request R into a response O.
 * Subclasses implement process, while this class holds the injected helpers and builds the French
 * functionality label and result message once after injection. It also logs results both to
 * java.util.logging and to the event publisher. The message is assembled from overridable hooks
 * for the subject, its gender, the action name and its past participle, so subclasses change the
 * wording by overriding those hooks.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.core.LogMessageFormatter;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.segregation.DeleteByIdentifier;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractActionBusiness<R, O> {
    
    @Inject protected LogMessageFormatter logMessageFormatter;
    @Inject protected ValidationHelper validationHelper;
    @Inject protected ClassHelper classHelper;
    @Inject protected ResponseBuilder responseBuilder;
    @Inject protected BusinessEventPublisher eventPublisher;
    @Inject protected RequestValidator requestValidator;
    
    /**
     * Kept so that subclasses can create the response reflectively, as the read-many respond does.
     */
    Class<O> responseClass;
    /**
     * Both stay null until postConstruct runs, so they can only be used after container injection.
     */
    protected String functionality,message;
    
    protected AbstractActionBusiness(Class<O> responseClass) {
        this.responseClass = responseClass;
    }
    
    protected void listenAfterValidate(R request){}
    
    public abstract O process(R request);
    
    /**
     * A logger named after the runtime subclass is looked up on each call. The message goes to the
     * event publisher whatever the level, even when the logger itself filters it out.
     */
    protected void log(String message,Audit audit,Level level){
        Logger.getLogger(getClass().getName()).log(level, message);
        eventPublisher.publish(message, audit);
    }
    
    protected void log(String message,Audit audit){
        log(message, audit,Level.INFO);
    }
    
    @PostConstruct
    void postConstruct(){
        // With the defaults this gives functionality "Action sujet" and message "sujet a été
        // fait". A feminine subject adds "e", giving "faite".
        this.functionality = String.format("%s %s", getActionName(),getSubjectName());
        this.message = String.format("%s a été %s",getSubjectName(),conjugateActionDone());
    }
    
    protected String getSubjectName(){
        return "sujet";
    }
    
    protected boolean getIsSubjectNameMasculine(){
        return Boolean.TRUE;
    }
    
    /**
     * This only appends "e" for the feminine form, so "créé" becomes "créée". Irregular
     * participles need their own override of the calling hook.
     */
    protected String conjugate(String act,boolean isMasculine){
        return act+(isMasculine ? "" : "e");
    }
    
    protected String getActionName(){
        return "Action";
    }
    
    protected String getActionDone(){
        return "fait";
    }
    
    protected String conjugateActionDone(){
        return conjugate(getActionDone(), getIsSubjectNameMasculine());
    }
    
    /**
     * The audit's who and session are read only inside the inner lambda, at the moment the deletor
     * is actually called with the identifier.
     */
    protected void deleteIfIdentifierNotBlankAndLogWhenException(String identifier,DeleteByIdentifier<?> deletor,Audit audit) {
        Core.runAndLogWhenException(() -> {
            Core.runIfStringNotBlank(identifier, () -> {
                deletor.deleteByIdentifier(identifier, audit.who,audit.session); 
            });
        });
    }
}
