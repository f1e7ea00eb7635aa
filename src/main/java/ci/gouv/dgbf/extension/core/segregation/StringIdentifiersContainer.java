/*
 * Lets a response receive the identifiers of several affected entities.
 */
package ci.gouv.dgbf.extension.core.segregation;

import java.util.Collection;

public interface StringIdentifiersContainer {

	void setIdentifiers(Collection<String> identifiers);
}
