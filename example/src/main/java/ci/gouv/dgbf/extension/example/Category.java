/*
 * JPA entity for a category: a string code and name on top of the inherited string identifier and
 * embedded audit.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Entity @Getter @Setter
public class Category extends AbstractIdentifiable implements CodableByString,NamableByString {

	private String code;
	private String name;
}
