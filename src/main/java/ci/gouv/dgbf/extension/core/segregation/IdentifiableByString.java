/*
 * Contract for types identified by a String identifier.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface IdentifiableByString {

	String getIdentifier();
	
	void setIdentifier(String identifier);
}
