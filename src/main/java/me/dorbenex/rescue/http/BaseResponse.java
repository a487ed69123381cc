package me.dorbenex.rescue.http;

/**
 * The server envelope of every RescueApi call: {"code": int, "message": String, "data": T}.
 * code 200 is success; any other code (0 for a business error, 401 for a bad or missing token)
 * carries a message for the user and usually no data.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        return code == 200;
    }
}
