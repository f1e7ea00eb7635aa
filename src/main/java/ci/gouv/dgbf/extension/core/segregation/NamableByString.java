/*
 * Contract for types whose name is a String.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface NamableByString {

	String getName();
	
	void setName(String name);
}
