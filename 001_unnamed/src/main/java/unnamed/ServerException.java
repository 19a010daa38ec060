/*
 * AppException subtype that carries only a message and differs from ClientException by type alone.
 */
package unnamed;

public class ServerException extends AppException {

    public ServerException(String error) {
        super(error);
    }

}
