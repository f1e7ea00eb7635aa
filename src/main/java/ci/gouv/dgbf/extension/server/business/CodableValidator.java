/*
 * Code checks that append to a message list; actualCode holds the current code on update.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

public interface CodableValidator {

	void validateCode(String code,StringList messages);
	
	void validateCode(String code,String actualCode,StringList messages);
}
