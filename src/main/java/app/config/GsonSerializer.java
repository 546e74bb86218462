package app.config;

import app.net.serialization.Serializer;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes request bodies as JSON and holds the Gson that parses the responses.
 */
public class GsonSerializer implements Serializer {

    public final Gson parser;

    public GsonSerializer(Gson parser) {
        this.parser = parser;
    }

    public static GsonSerializer create(Gson gson) {
        return new GsonSerializer(gson);
    }

    /**
     * Closes the stream, so the whole body is sent before the response is read.
     */
    @Override
    public void write(Object body, OutputStream outputStream) throws IOException {
        Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        parser.toJson(body, writer);
        writer.close();
    }
}
