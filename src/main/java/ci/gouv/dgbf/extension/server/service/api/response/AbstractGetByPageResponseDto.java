/*
 * Paged response: a message, one page of items, their count and a total.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public abstract class AbstractGetByPageResponseDto<D> {

	private String message;
	private List<D> datas;
	private Integer count;
	private Long total;
	
	/**
	 * count becomes the number of items on the page, or 0 when datas is null.
	 */
	public void setCountFromDatas() {
		count = datas == null ? 0 : datas.size();
	}
}
