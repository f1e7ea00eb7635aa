/*
 * Base request carrying the audit who and session, with accessors from Lombok.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public abstract class AbstractAuditedRequestJsonDto {

	private String auditWho;
	private String auditSession;
}
