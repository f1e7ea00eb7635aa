/*
 * Response wrapping the chart built by a chart business.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import ci.gouv.dgbf.extension.server.service.api.entity.ChartDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class GetChartResponseDto {

	private ChartDto chart;
}
