/*
 * Chart data as a list of data sets, each one a map from key to value.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ChartDto {

	private List<Map<String,Object>> dataSets;
}
