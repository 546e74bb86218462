package app.net.serialization;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a request body to the connection's stream.
 */
public interface Serializer {

    void write(Object body, OutputStream outputStream) throws IOException;
}
