/*
 * Builds Gson instances that choose which concrete class to create from a type field inside the
 * JSON. A Builder sets the target class, an optional outer subType, the name of the type field and
 * a map from type values to subclasses. build() then registers a TargetDeserializer for the target
 * class and, if subType is set, a SubtypeDeserializer for it. When an outer subType object is
 * parsed, its type value is stored in the parser and the object is parsed again with a Gson where
 * only the target class has a custom adapter, so nested target-class fields can reuse the stored
 * value. Unknown type values yield null rather than an exception.
 */
package com.baidu.galdera.thirdpart.push.beans;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * gson 类型转换工具类
 *
 */

public class TypedGsonParser<T> {
    private Class<T> targetClass;
    private Type subType;
    /**
     * Name of the JSON key holding the type value, looked up on both outer subType objects and
     * target-class objects.
     */
    private String typeField;
    /**
     * Last type value read, shared across calls: it persists after a parse, so a later target
     * object without its own type field reuses whatever value was seen before.
     */
    private String typeValue;
    /**
     * When true, TargetDeserializer ignores any type field on the object itself and uses only the
     * stored typeValue.
     */
    private boolean cachedTypeOnly;

    private Gson gson;
    private Gson gsonWithAdapter;
    private Builder<T> builder;
    /**
     * Registering the same type value twice keeps only the later class.
     */
    private HashMap<String, Class<? extends T>> subtypeMap = new HashMap<>();

    private TypedGsonParser() {
    }

    public <V> V fromJson(String json, Class<V> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <V> V fromJson(String jsonStr, Type type) {
        return gson.fromJson(jsonStr, type);
    }

    private void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    private String getTypeValue() {
        return this.typeValue;
    }

    private Builder<T> getBuilder() {
        return this.builder;
    }

    public int getSubtypeCount() {
        return subtypeMap.size();
    }

    /**
     * Created once on first use. It has no subType adapter, which is what lets SubtypeDeserializer
     * call it on the same JSON without re-entering itself.
     */
    public Gson getGsonWithAdapter() {
        if (gsonWithAdapter == null) {
            gsonWithAdapter = new GsonBuilder().registerTypeAdapter(this.targetClass, getBuilder().getDeserializer()).create();
        }
        return gsonWithAdapter;
    }

    public Gson getGson() {
        return gson;
    }

    public static class Builder<T> {
        private TypedGsonParser<T> parser;
        private TargetDeserializer deserializer;

        public Builder() {
            parser = new TypedGsonParser<>();
            parser.builder = this;
        }

        public Builder<T> setTypeField(String typeField) {
            parser.typeField = typeField;
            return this;
        }

        public Builder<T> registerSubtype(String typeValue, Class<? extends T> type) {
            parser.subtypeMap.put(typeValue, type);
            return this;
        }

        public Builder<T> setTargetClass(Class<T> targetClass) {
            parser.targetClass = targetClass;
            return this;
        }

        public Builder<T> setSubType(Type subType) {
            parser.subType = subType;
            return this;
        }

        public Builder<T> setCachedTypeOnly(boolean on) {
            parser.cachedTypeOnly = on;
            return this;
        }

        public TypedGsonParser<T> build() {
            deserializer = new TargetDeserializer(parser);

            GsonBuilder builder = new GsonBuilder();
            if (parser.targetClass == null) {
                throw new IllegalStateException("targetClass can not be Null: ");
            }
            builder.registerTypeAdapter(parser.targetClass, deserializer);

            if (parser.subType != null) {
                SubtypeDeserializer subtypeDeserializer = new SubtypeDeserializer(parser);
                builder.registerTypeAdapter(parser.subType, subtypeDeserializer);
            }
            parser.gson = builder.create();
            return parser;
        }

        private TargetDeserializer getDeserializer() {
            return deserializer;
        }


        /**
         * A JSON null yields an empty string instead of null; a non-primitive element such as an
         * object makes getAsString throw.
         */
        private String readTypeValue(JsonElement element) {
            String value = "";
            if (!element.isJsonNull()) {
                value = element.getAsString();
            }
            return value;
        }

        /**
         * Hook for Builder subclasses, called after each target object is created, with the type
         * value that chose its class.
         */
        protected void onDeserialized(T targetObj, String typeStr) {
            // to override
        }

        protected void onSubtypeDeserialized(Object obj, String typeStr) {
            // to override
        }

        private boolean hasSubtype(String typeValue) {
            return parser.subtypeMap.containsKey(typeValue);
        }

        private class SubtypeDeserializer implements JsonDeserializer<Object> {
            private final TypedGsonParser parser;

            private SubtypeDeserializer(TypedGsonParser parser) {
                this.parser = parser;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                Gson gson = parser.getGsonWithAdapter();
                // The cast requires a JSON object; any other element throws ClassCastException.
                JsonObject jsonObject = (JsonObject) jsonElement;
                JsonElement typeElement;
                String typeStr = null;
                if (jsonObject.has(parser.typeField)) {
                    typeElement = jsonObject.get(parser.typeField);
                    typeStr = readTypeValue(typeElement);
                    // remember the type value for the nested target deserialization
                    parser.setTypeValue(typeStr);
                }
                // A missing type field leaves typeStr null, and a null or unregistered value makes
                // the whole outer object null.
                if (!hasSubtype(typeStr)) {
                    return null;
                }
                Object subObj = gson.fromJson(jsonElement, parser.subType);
                onSubtypeDeserialized(subObj, typeStr);
                return subObj;
            }
        }

        private class TargetDeserializer implements JsonDeserializer<T> {
            private final TypedGsonParser<T> parser;

            private TargetDeserializer(TypedGsonParser<T> parser) {
                this.parser = parser;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                JsonElement typeElement;
                String typeStr;

                Gson gson = parser.gson;
                T targetObj;
                JsonObject jsonObject = (JsonObject) jsonElement;


                // get returns null when the key is absent, which sends control to the stored-value
                // branch below.
                typeElement = jsonObject.get(parser.typeField);

                if(parser.cachedTypeOnly) { // just use cached type value if cachedTypeOnly is true
                    typeStr = parser.getTypeValue();
                } else if (typeElement != null) {
                    typeStr = readTypeValue(typeElement);
                } else {
                    typeStr = parser.getTypeValue();
                }

                if (!hasSubtype(typeStr)) {
                    return null;
                }

                // registerTypeAdapter matches the exact type, so parsing as the registered
                // subclass uses plain reflection instead of coming back here, as long as no
                // registered subclass is targetClass itself.
                targetObj = (T) gson.fromJson(jsonElement, parser.subtypeMap.get(typeStr));

                onDeserialized(targetObj, typeStr);

                return targetObj;
            }
        }
    }
}
