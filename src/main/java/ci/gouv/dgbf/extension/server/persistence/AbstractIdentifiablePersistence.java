/*
 * Entity-manager access for identifiable entities: persist, merge, lookup by primary key, and
 * projected lookup by many identifiers. It also holds the entity's display name and grammatical
 * gender for messages; the gender is masculine unless a subclass changes it.
 */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;

import jakarta.persistence.EntityManager;

import java.util.Collection;
import java.util.List;

import lombok.Getter;

@Getter
public abstract class AbstractIdentifiablePersistence<I extends AbstractIdentifiable> {

	protected Class<I> entityClass;
	protected String name;
	protected boolean masculine = true;
	
	protected AbstractIdentifiablePersistence(Class<I> entityClass) {
		this.entityClass = entityClass;
	}
	
	protected abstract EntityManager getEntityManager();
	
	public void create(I identifiable) {
		getEntityManager().persist(identifiable);
	}
	
	public void create(Collection<I> identifiables) {
		identifiables.forEach(this::create);
	}
	
	public void update(I identifiable) {
		getEntityManager().merge(identifiable);
	}
	
	public I getByIdentifier(String identifier) {
		return getEntityManager().find(entityClass, identifier);
	}
	
	/**
	 * Delegates to the shared criteria select with an IN predicate on identifier and no page. A
	 * null or empty projection returns whole entities; otherwise it returns new instances with
	 * only the projected fields set.
	 */
	public List<I> getByIdentifiers(Collection<String> identifiers,List<String> projection) {
		return AbstractDynamicQuery.select(getEntityManager(), entityClass, projection, (builder,root) -> root.get("identifier").in(identifiers), null);
	}
	
	/**
	 * Existence is tested with a full find, so the entity is loaded.
	 */
	public boolean isExistByIdentifier(String identifier) {
		return getByIdentifier(identifier) != null;
	}
}
