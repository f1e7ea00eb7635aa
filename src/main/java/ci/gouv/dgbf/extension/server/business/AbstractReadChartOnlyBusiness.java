/*
 * Base for read-only actions that return a chart. process validates the request, calls a
 * post-validation hook, builds an Audit marked as a read, asks the subclass for the ChartDto, logs
 * the number of data sets and wraps the chart in a new response. No transaction or persistence
 * step is involved.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.CollectionHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.ChartDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.GetChartResponseDto;

import jakarta.inject.Inject;

import java.util.logging.Level;

public abstract class AbstractReadChartOnlyBusiness<R extends AbstractAuditedRequestJsonDto,O extends GetChartResponseDto> extends AbstractActionBusiness<R, O> {

	@Inject CollectionHelper collectionHelper;
	
	protected AbstractReadChartOnlyBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	@Override
	public O process(R request) {
		validate(request);
		listenAfterValidate(request);
		Audit audit = audit(request);
		ChartDto chart = doProcess(request);
		log(chart, audit);
		return respond(chart);
	}
	
	void validate(R request) {
		// The request validator calls this lambda with its message list; subclass rules go in the
		// two-argument validate, which adds nothing by default.
		requestValidator.validate(getClass(), request, messages -> {
			validate(request,messages);
		});
	}
	
	protected void validate(R request,StringList messages) {}
	
	protected abstract ChartDto doProcess(R request);
	
	protected O respond(ChartDto chart) {
		// The response is instantiated reflectively and carries only the chart.
		O response = classHelper.instantiate(responseClass,null,null);
		response.setChart(chart);
		return response;
	}
	
	protected Audit audit(R request) {
		Audit audit = Audit.instantiate(functionality, request);
		audit.whatIsRead();
		return audit;
	}
	
	void log(ChartDto chart,Audit audit) {
		// chart must be non-null here. For example, with three data sets the log reads "<message>.
		// #ensemble=3", written at FINE.
		String computedMessage = String.format("%s. #ensemble=%s", message,collectionHelper.getSize(chart.getDataSets()));
		log(computedMessage, audit, Level.FINE);
	}
	
}
