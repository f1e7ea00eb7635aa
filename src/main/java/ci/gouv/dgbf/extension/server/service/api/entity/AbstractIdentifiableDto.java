/*
 * Base DTO whose String identifier gets a getter and setter from Lombok.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public abstract class AbstractIdentifiableDto {

	private String identifier;
}
