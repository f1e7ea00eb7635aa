/*
 * Options for a dynamic query: the fields to project, an equality filter, a page, and a result
 * mode of ONE or MANY.
 */
package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.server.service.api.request.PageDto;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class DynamicQueryParameters<T> {

	private ResultMode resultMode;
	private List<String> projection;
	private Map<String,Object> filter;
	private PageDto page;
	
	public enum ResultMode {ONE,MANY}
}
