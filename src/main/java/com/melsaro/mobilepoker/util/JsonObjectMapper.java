/*
 * Holds the one shared Jackson ObjectMapper, configured once when the class loads. Every caller
 * gets the same instance, so changing its settings affects all JSON reading and writing in the
 * app.
 */
package com.melsaro.mobilepoker.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * The one ObjectMapper of the app. Messages map by their annotated fields only; properties the
 * client does not know are skipped; a response nested in another one carries no "Response" tag and
 * takes its declared class.
 */
public class JsonObjectMapper {

    /**
     * Auto-detection is switched off for getters, setters and creators and switched on for fields
     * of any visibility, so only fields map. Null fields are left out of output. Unknown input
     * properties are ignored. Classes with no mapped fields write as an empty object instead of
     * failing. Polymorphic input without a type id falls back to the declared base type.
     */
    private static final ObjectMapper instance = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(MapperFeature.USE_BASE_TYPE_AS_DEFAULT_IMPL, true);

    private JsonObjectMapper() {
    }

    /**
     * The instance is shared; ObjectMapper is thread-safe for reading and writing once configured,
     * so callers must not reconfigure it.
     */
    public static ObjectMapper getInstance() {
        return instance;
    }
}
