/*
 * Paged response whose items are category DTOs.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

public class CategoryGetManyResponseDto extends AbstractGetByPageResponseDto<CategoryDto> {

}
