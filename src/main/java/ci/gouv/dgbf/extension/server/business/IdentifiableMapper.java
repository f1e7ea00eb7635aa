package ci.gouv.dgbf.extension.server.business;

public interface IdentifiableMapper<I,D> {

	D map(I identifiable);
}
