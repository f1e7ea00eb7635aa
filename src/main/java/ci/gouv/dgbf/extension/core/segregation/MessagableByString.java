/*
 * Lets response objects receive a human-readable message string.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface MessagableByString {

	void setMessage(String message);
}
