/*
 * Audited request to fetch one entity by equality filter, with an optional projection and a flag
 * about multiple matches.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class GetOneRequestDto extends AbstractAuditedRequestJsonDto {

	private List<String> projection;
	private Map<String,Object> filter;
	private Boolean useFirstResultIfManyGot;
}
