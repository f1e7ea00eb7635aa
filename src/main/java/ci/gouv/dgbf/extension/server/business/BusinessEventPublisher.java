/*
 * Wraps a message and its audit in a BusinessEvent record and fires it through CDI. Every observer
 * of BusinessEvent, such as the tests' Events bean, receives it.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;

@ApplicationScoped
public class BusinessEventPublisher {

	@Inject Event<BusinessEvent> events;
	
	public void publish(String message,Audit audit) {
		events.fire(new BusinessEvent(message, audit));
	}
	
	public record BusinessEvent(String message,Audit audit) {}
}
