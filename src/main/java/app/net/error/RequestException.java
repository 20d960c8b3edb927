/*
 * A checked exception that carries only a message string, passed through to Exception.
 */
package app.net.error;

public class RequestException extends Exception {
    public RequestException(String error){
        super( error );
    }
}
