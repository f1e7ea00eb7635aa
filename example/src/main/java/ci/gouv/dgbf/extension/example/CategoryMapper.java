/*
 * Copies identifier, code and name from a Category entity into a new CategoryDto; the audit is not
 * carried over.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.IdentifiableMapper;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class CategoryMapper implements IdentifiableMapper<Category,CategoryDto> {

	@Override
	public CategoryDto map(Category category) {
		CategoryDto dto = new CategoryDto();
		dto.setIdentifier(category.getIdentifier());
		dto.setCode(category.getCode());
		dto.setName(category.getName());
		return dto;
	}
}
