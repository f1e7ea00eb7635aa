/*
 * Response for an operation on one entity: a message plus that entity's identifier, returned by
 * the create and update flows.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.MessagableByString;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class IdentifiableResponseDto implements MessagableByString,IdentifiableByString {

	private String message;
	private String identifier;
}
