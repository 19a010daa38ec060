/*
 * Checked exception that carries only a message; ClientException and ServerException extend it.
 */
package unnamed;

public class AppException extends Exception {
    public AppException(String error) {
        super(error);
    }
}
