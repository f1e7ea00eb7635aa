/*
 * List of validation messages. Each addIf method appends its message only when its condition holds
 * and returns that condition, so a caller can branch on the same check. For example, addIfBlank("
 * ", m) adds m and returns true.
 */
package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.Collection;

public class StringList extends ArrayList<String> {

	public boolean addIfTrue(boolean condition,String message) {
		if(condition)
			add(message);
		return condition;
	}
	
	public boolean addIfNull(Object object,String message) {
		return addIfTrue(object == null, message);
	}
	
	public boolean addIfBlank(String string,String message) {
		return addIfTrue(string == null || string.isBlank(), message);
	}
	
	public boolean addIfCollectionEmpty(Collection<?> collection,String message) {
		return addIfTrue(Core.isCollectionEmpty(collection), message);
	}
}
