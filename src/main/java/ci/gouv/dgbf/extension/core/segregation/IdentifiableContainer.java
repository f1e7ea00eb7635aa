/*
 * Contract for a holder that exposes one identifiable object.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface IdentifiableContainer<T> {

	T getIdentifiable();
}
