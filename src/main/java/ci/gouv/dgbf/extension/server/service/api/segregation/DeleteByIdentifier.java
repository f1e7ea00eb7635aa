/*
 * Contract to delete one entity by identifier while recording the audit author and session.
 */
package ci.gouv.dgbf.extension.server.service.api.segregation;

public interface DeleteByIdentifier<T> {

	T deleteByIdentifier(String identifier,String auditWho,String auditSession);
}
