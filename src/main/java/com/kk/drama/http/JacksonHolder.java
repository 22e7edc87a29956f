package com.kk.drama.http;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The one ObjectMapper the app parses server data with. Data that doesn't parse throws an
 * IllegalArgumentException, which the requests catch like any other failure.
 */
public class JacksonHolder {
    private static final JacksonHolder INSTANCE = new JacksonHolder();
    private final Mapper mapper = new Mapper();

    public static JacksonHolder instance() {
        return INSTANCE;
    }

    public Mapper mapper() {
        return mapper;
    }

    /**
     * Only these two String overloads are wrapped; readValue on bytes, streams or readers still
     * throws Jackson's checked exceptions.
     */
    public static class Mapper extends ObjectMapper {
        @Override
        public <T> T readValue(String content, Class<T> valueType) {
            try {
                return super.readValue(content, valueType);
            } catch (Exception e) {
                // The parse error stays as the cause, so its message and position still reach the
                // log.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public <T> T readValue(String content, TypeReference<T> valueTypeRef) {
            try {
                return super.readValue(content, valueTypeRef);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
