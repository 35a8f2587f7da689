/*
 * Response carrying an Attachment and a next token. Its setCode never sends a report.
 */
package app.net.response;

import app.feed.model.Attachment;

public class TokenResponse extends BaseResponse<Attachment> {
    public String nextToken;
}
