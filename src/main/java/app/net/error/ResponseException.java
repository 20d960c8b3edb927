/*
 * A checked exception that carries only a message string, passed through to Exception.
 */
package app.net.error;

public class ResponseException extends Exception {
    public ResponseException(String error){
        super(error);
    }
}
