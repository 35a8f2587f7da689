/*
 * Response whose data is a list of TextEntry items.
 */
package app.net.response;

import app.feed.model.TextEntry;

import java.util.List;

public class ItemListResponse extends BaseResponse<List<TextEntry>> {}
