/*
 * Unchecked error for a rejected request, carrying its validation messages joined by newlines.
 */
package ci.gouv.dgbf.extension.server.business;

public class BusinessInputValidationException extends RuntimeException {

	public BusinessInputValidationException(String message) {
		super(message);
	}
}
