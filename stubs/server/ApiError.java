package server;

/** Thrown by a Handler to answer {"error": code, "message": message, "val": null}; code > 0. */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
