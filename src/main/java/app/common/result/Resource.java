/*
 * Result of a request. success carries data with code 0 and no message, and error carries a code
 * and a message with null data.
 */
package app.common.result;

/**
 * 请求结果：成功时带数据，失败时带错误码与错误信息
 */
public final class Resource<T> {

    private final int code;
    private final String message;
    private final T data;

    private Resource(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(0, null, data);
    }

    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(code, message, null);
    }

    public boolean isSuccess() {
        // Only the code is checked, so error(0, message) also counts as a success.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
