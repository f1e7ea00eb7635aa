/*
 * Response to a batch creation: a message plus the identifiers of the created entities, both
 * settable through the two segregation interfaces.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import ci.gouv.dgbf.extension.core.segregation.MessagableByString;
import ci.gouv.dgbf.extension.core.segregation.StringIdentifiersContainer;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CreateManyResponseDto implements MessagableByString,StringIdentifiersContainer {

	private String message;
	private Collection<String> identifiers;
}
