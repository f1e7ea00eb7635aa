/*
 * Creates an instance through the constructor that matches the given parameter types. Any
 * reflective failure becomes an IllegalArgumentException that keeps the cause.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ClassHelper {

	public <T> T instantiate(Class<T> klass,Class<?>[] parameterTypes,Object[] arguments) {
		try {
			return klass.getDeclaredConstructor(parameterTypes).newInstance(arguments);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalArgumentException(String.format("Impossible d'instancier %s", klass), exception);
		}
	}
}
