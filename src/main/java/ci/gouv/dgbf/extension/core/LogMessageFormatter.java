/*
 * Builds log lines for a finished operation by appending the identifier, or the list of
 * identifiers, to the message. Message "Créée" with identifier "7" gives "Créée. identifiant=7". A
 * null entity or collection prints null in place of the value.
 */
package ci.gouv.dgbf.extension.core;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collection;

@ApplicationScoped
public class LogMessageFormatter {

	public String formatDoneFunctionality(String message,IdentifiableByString identifiable) {
		return String.format("%s. identifiant=%s", message,identifiable == null ? null : identifiable.getIdentifier());
	}
	
	public String formatDoneFunctionality(String message,Collection<? extends IdentifiableByString> identifiables) {
		return String.format("%s. identifiants=%s", message,identifiables == null ? null : identifiables.stream().map(IdentifiableByString::getIdentifier).toList());
	}
}
