/*
 * Counts entities for a request. process validates, runs the post-validation hook, builds a read
 * audit and delegates the count to doCount. It then logs the count at FINE and returns it through
 * respond, which subclasses may override to adjust the number.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import java.util.logging.Level;

public abstract class AbstractIdentifiableCountOnlyBusiness<R,I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>> 
    extends AbstractActionBusiness<R,Long> {
        
    protected AbstractIdentifiableCountOnlyBusiness() {
        super(Long.class);
    }
    
    @Override
    public Long process(R request) {
        validate(request);
        listenAfterValidate(request);
        Audit audit = audit(request);
        Long count = doCount(request);
        log(count, audit);
        return respond(count);
    }
    
    void validate(R request){
        // The subclass validate hook receives the messages list from the request validator, and
        // this lambda is the only path by which subclass checks reach it.
        requestValidator.validate(getClass(),request,messages -> validate(request,messages));
    }
    
    protected void validate(R request,StringList messages){}
    
    protected abstract long doCount(R request);
    
    /**
     * The primitive long from doCount is boxed back to Long in process, so respond can never hand
     * back null.
     */
    protected long respond(long count){
        return count;
    }
    
    protected Audit audit(R request){
        Audit audit = Audit.instantiate(functionality,request);
        audit.whatIsRead();
        return audit;
    }
    
    /**
     * A message of "sujet a été fait" with a count of 3 logs "sujet a été fait. nombre=3".
     */
    void log(Long count,Audit audit){
        String computedMessage = String.format("%s. nombre=%s",message,count);
        log(computedMessage, audit,Level.FINE);
    }
    
    protected abstract P getPersistence();
}
