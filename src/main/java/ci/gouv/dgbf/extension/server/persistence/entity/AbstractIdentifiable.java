/*
 * Mapped superclass for entities keyed by a string identifier and carrying an embedded audit. The
 * static helpers read identifiers null-safely: a null entity gives null, and a null collection
 * gives null rather than an empty list.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Embedded;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

@MappedSuperclass @Getter @Setter
public abstract class AbstractIdentifiable implements IdentifiableByString {

	@Id protected String identifier;
	@Embedded protected Audit audit;
	
	public static String getIdentifier(AbstractIdentifiable identifiable) {
		return identifiable == null ? null : identifiable.getIdentifier();
	}
	
	public static Collection<String> getIdentifiers(Collection<? extends AbstractIdentifiable> identifiables) {
		// Each element is dereferenced, so the collection must not contain null.
		return identifiables == null ? null : identifiables.stream().map(identifiable -> identifiable.getIdentifier()).toList();
	}
}
