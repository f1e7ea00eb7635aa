/*
 * Checks that deleteIfIdentifierNotBlankAndLogWhenException deletes only non-blank identifiers,
 * passes the audit's who and session to the deletor, and logs a deletion failure instead of
 * throwing it.
 */
package ci.gouv.dgbf.extension.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ci.gouv.dgbf.extension.core.Core;
import ci.gouv.dgbf.extension.server.business.AbstractActionBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.segregation.DeleteByIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class ActionBusinessTest {

	@Test
	void deleteIfIdentifierNotBlankAndLogWhenException() {
		List<String> calls = new ArrayList<>();
		// Records each call as "identifier,who,session" and fails on "refusé", so both the skip
		// and the failure can be seen.
		DeleteByIdentifier<Void> deletor = (identifier,who,session) -> {
			calls.add(String.join(",", identifier, who, session));
			if(identifier.equals("refusé"))
				throw new IllegalStateException("suppression impossible");
			return null;
		};
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		// Listens on the logger named after Core, since the test expects the failure message to be
		// logged there.
		Logger.getLogger(Core.class.getName()).addHandler(handler);
		Audit audit = new Audit();
		audit.who = "agent";
		audit.session = "session 1";
		AbstractActionBusiness<Object,Object> business = new AbstractActionBusiness<>(Object.class) {
			public Object process(Object identifier) {
				deleteIfIdentifierNotBlankAndLogWhenException((String) identifier, deletor, audit);
				return null;
			}
		};
		business.process("1");
		business.process(" ");
		business.process("refusé");
		// The blank " " never reaches the deletor, so two calls are recorded.
		assertEquals(List.of("1,agent,session 1", "refusé,agent,session 1"), calls);
		// The exception thrown for "refusé" ends up as one log message and does not escape
		// process.
		assertEquals(List.of("suppression impossible"), logged);
	}
}
