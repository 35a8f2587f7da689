package oo0Oo0oO.oOO0o00O.ooOOOoOo.errors;

/**
 * Exception that carries an integer error code.
 */
public class CodedException extends Exception{
    public int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }


}
