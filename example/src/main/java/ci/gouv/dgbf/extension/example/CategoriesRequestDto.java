/*
 * Carries a batch of category requests, with the audit data inherited from the audited request
 * base, to the create-many business.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CategoriesRequestDto extends AbstractAuditedRequestJsonDto {

	private List<CategoryRequestDto> categories;
}
