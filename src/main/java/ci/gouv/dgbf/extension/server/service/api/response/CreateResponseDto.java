/*
 * Creation response; it adds nothing to the message-and-identifier response.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

public class CreateResponseDto extends IdentifiableResponseDto {

}
