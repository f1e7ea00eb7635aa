/*
 * Embeddable audit trail stored in the owning entity's AUDIT_* columns: who, session,
 * functionality, kind of action and time.
 */
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.time.LocalDateTime;

@Embeddable
public class Audit {

	@Column(name = "AUDIT_WHO") public String who;
	@Column(name = "AUDIT_SESSION") public String session;
	@Column(name = "AUDIT_FUNCTIONALITY") public String functionality;
	@Column(name = "AUDIT_WHAT") public String what;
	@Column(name = "AUDIT_WHEN") public LocalDateTime when;
	
	/**
	 * Who and session are copied only from audited request DTOs; any other request leaves them
	 * null. The time is the local clock when the audit is created. The what field stays unset
	 * until a whatIs method is chained, as in instantiate(f, r).whatIsRead().
	 */
	public static Audit instantiate(String functionality,Object request) {
		Audit audit = new Audit();
		audit.functionality = functionality;
		if(request instanceof AbstractAuditedRequestJsonDto r) {
			audit.who = r.getAuditWho();
			audit.session = r.getAuditSession();
		}
		audit.when = LocalDateTime.now();
		return audit;
	}
	
	public static void set(AbstractIdentifiable identifiable,Audit audit) {
		identifiable.setAudit(audit);
	}
	
	/**
	 * The whatIs methods set the kind and return this so that they can be chained after
	 * instantiate.
	 */
	public Audit whatIsCreate() {
		what = "CREATE";
		return this;
	}
	
	public Audit whatIsRead() {
		what = "READ";
		return this;
	}
	
	public Audit whatIsUpdate() {
		what = "UPDATE";
		return this;
	}
}
