/*
 * Builds a chart of category counts grouped by the first letter of the name, with one data set per
 * initial in alphabetical order. The request is not read, so the query always covers every
 * category.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractReadChartOnlyBusiness;
import ci.gouv.dgbf.extension.server.service.api.entity.ChartDto;
import ci.gouv.dgbf.extension.server.service.api.response.GetChartResponseDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.Map;

@ApplicationScoped
public class CategoryChartBusiness extends AbstractReadChartOnlyBusiness<CategoryGetManyRequestDto,GetChartResponseDto> {

	@Inject EntityManager entityManager;
	
	public CategoryChartBusiness() {
		super(GetChartResponseDto.class);
	}
	
	@Override
	protected ChartDto doProcess(CategoryGetManyRequestDto request) {
		ChartDto chart = new ChartDto();
		// Each row is [initial, count] and becomes a map under the keys "initiale" and "nombre",
		// which the application reads back.
		chart.setDataSets(entityManager.createQuery("SELECT left(t.name,1),COUNT(t) FROM Category t GROUP BY left(t.name,1) ORDER BY left(t.name,1)", Object[].class)
				.getResultStream().map(row -> Map.<String,Object>of("initiale", row[0], "nombre", row[1])).toList());
		return chart;
	}
}
