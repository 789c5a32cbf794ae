/*
 * Checked exception that carries a message and a numeric error code. The shorter constructors
 * default the message to "" and the code to 0.
 */
package app.api;

public class ApiException extends Exception {
    public String message;
    public int errorCode;

    public ApiException() {
        this("");
    }

    public ApiException(String message){
        this(message,0);
    }

    public ApiException(String message, int errorCode) {
        super(message);
        this.message = message;
        this.errorCode = errorCode;
    }
}
