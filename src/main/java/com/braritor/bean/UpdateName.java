package com.braritor.bean;

/**
 * The older user API's answer to a nickname or password change: status 0 is a refusal with its
 * message.
 */
public class UpdateName {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
