/*
 * Application-scoped CDI bean with no members yet.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ValidationHelper {

}
