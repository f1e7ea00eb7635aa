/*
 * Shared constants: a reusable zero-length Object array.
 */
package ci.gouv.dgbf.extension.core;

public interface Constant {

	Object[] EMPTY_OBJECT_ARRAY = new Object[0];
}
