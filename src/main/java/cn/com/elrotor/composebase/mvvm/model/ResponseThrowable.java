package cn.com.elrotor.composebase.mvvm.model;

/** A failed request: the HTTP code, the backend's statecode, or -1 when there was no answer. */
public class ResponseThrowable extends Exception {
    public int code;

    public ResponseThrowable(int code, String message) {
        super(message);
        this.code = code;
    }

    public ResponseThrowable(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
