/*
 * AppException subtype that carries only a message and differs from ServerException by type alone.
 */
package unnamed;

public class ClientException extends AppException {

    public ClientException(String error) {
        super(error);
    }

}
