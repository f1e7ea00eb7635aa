/*
 * Collects validation messages from a callback into a fresh list and logs the request and the
 * messages at FINER under the caller's logger. If any message was added, it then throws
 * BusinessInputValidationException with the messages joined by newlines.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class RequestValidator {

	public void validate(Class<?> klass,Object request,Consumer<StringList> consumer) {
		StringList messages = new StringList();
		consumer.accept(messages);
		Logger.getLogger(klass.getName()).log(Level.FINER, "Requête validée. requête = {0}, messages = {1}", new Object[] {request,messages});
		if(!messages.isEmpty())
			throw new BusinessInputValidationException(String.join("\n", messages));
	}
}
