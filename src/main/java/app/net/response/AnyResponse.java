/*
 * Response whose data is left untyped, as a plain Object.
 */
package app.net.response;

public class AnyResponse extends BaseResponse<Object> {}
