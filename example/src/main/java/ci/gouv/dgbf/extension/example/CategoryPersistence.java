/*
 * Category persistence through the injected entity manager.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

@ApplicationScoped
public class CategoryPersistence extends AbstractIdentifiablePersistence<Category> {

	@Inject EntityManager entityManager;
	
	public CategoryPersistence() {
		super(Category.class);
		// The French display name and feminine gender are read back by the business classes as the
		// subject name and gender of their messages.
		name = "catégorie";
		masculine = false;
	}
	
	@Override
	protected EntityManager getEntityManager() {
		return entityManager;
	}
}
