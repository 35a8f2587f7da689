/*
 * Names an ApiResponse whose payload is a VersionedResult of T.
 */
package ads.cpu.feed;

public final class ListResponse<T> extends ApiResponse<VersionedResult<T>> {
}
