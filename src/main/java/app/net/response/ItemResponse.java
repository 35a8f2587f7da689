/*
 * Response whose data is a single VideoDetail.
 */
package app.net.response;

import app.feed.model.VideoDetail;

public class ItemResponse extends BaseResponse<VideoDetail> {}
