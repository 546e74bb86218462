package app.net.json;

import app.payment.sdk.net.json.annotation.JsonField;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Builds the Gson that reads and writes each field under the name its JsonField gives.
 */
public class GsonProvider {

    public Gson create() {
        return new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
                JsonField name = field.getAnnotation(JsonField.class);
                return name != null ? name.value() : field.getName();
            }
        }).create();
    }
}
