/*
 * Audited input for creating or updating one category. The application leaves the identifier unset
 * on creation and sets it for updates, where the existing-entity business reads it through
 * IdentifiableByString.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CategoryRequestDto extends AbstractAuditedRequestJsonDto implements IdentifiableByString,CodableByString,NamableByString {

	private String identifier;
	private String code;
	private String name;
}
