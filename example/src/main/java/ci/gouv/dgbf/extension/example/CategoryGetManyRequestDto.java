/*
 * Audited request for listing categories: a field-name-to-value equality filter and an optional
 * page. The count and chart businesses reuse it.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CategoryGetManyRequestDto extends AbstractAuditedRequestJsonDto {

	private Map<String,Object> filter;
	private PageDto page;
}
