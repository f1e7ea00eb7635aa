/*
 * Static helpers: null-tolerant collection and string checks, and running a task so that runtime
 * exceptions are logged at SEVERE instead of propagated.
 */
package ci.gouv.dgbf.extension.core;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public interface Core {

	static void runAndLogWhenException(Runnable runnable) {
		try {
			runnable.run();
		} catch (RuntimeException exception) {
			Logger.getLogger(Core.class.getName()).log(Level.SEVERE, exception.getMessage(), exception);
		}
	}
	
	static void runIfStringNotBlank(String string,Runnable runnable) {
		if(string != null && !string.isBlank())
			runnable.run();
	}
	
	static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
	
	/**
	 * Returns null for a null or empty collection, otherwise the iterator's first element.
	 */
	static <T> T getFirstFromCollection(Collection<T> collection) {
		return isCollectionEmpty(collection) ? null : collection.iterator().next();
	}
}
