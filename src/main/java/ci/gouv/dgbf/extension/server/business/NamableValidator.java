/*
 * Name check that appends any problem to a message list.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

public interface NamableValidator {

	void validateName(String name,StringList messages);
}
