package net;

/** A failed call: an error code (the HTTP status, or -1 when no answer came) and a message. */
public class ErrorResponse {
    private final int errorCode;
    private final String message;

    public ErrorResponse(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
