/*
 * Paging window: first is a zero-based row offset and size is the row limit.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

public record PageDto(Integer first,Integer size) {

}
