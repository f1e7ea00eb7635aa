/*
 * Contract for types whose code is a String.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface CodableByString {

	String getCode();
	
	void setCode(String code);
}
