/*
 * Outgoing view of a category: the identifier from the base plus code and name.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CategoryDto extends AbstractIdentifiableDto {

	private String code;
	private String name;
}
