/* Stand-in for the Yd reward ad SDK (not served): its JSON mapper, built on org.json. An object maps by
 * its own fields' names (superclass fields too; static and transient ones are left out). Handles
 * strings, numbers, booleans, org.json objects and arrays, lists and nested objects; null fields are
 * left out when writing. */
package com.yd.sdk.utils.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class JsonMapper {

    public String toJson(Object bean) {
        try {
            Object json = write(bean);
            return json == null ? null : json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Same as parse. */
    public <T> T fromJson(Class<T> cls, String json) {
        return parse(cls, json);
    }

    /** Null when the text is not a JSON object of that shape. */
    public <T> T parse(Class<T> cls, String json) {
        try {
            return cls.cast(read(cls, new JSONObject(json)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Object write(Object value) throws JSONException, IllegalAccessException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                Object json = write(item);
                array.put(json == null ? JSONObject.NULL : json);
            }
            return array;
        }
        JSONObject object = new JSONObject();
        for (Field field : fields(value.getClass())) {
            Object json = write(field.get(value));
            if (json != null) {
                object.put(field.getName(), json);
            }
        }
        return object;
    }

    private Object read(Type type, Object json) throws Exception {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        Class<?> cls = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (cls == String.class) {
            return json.toString();
        }
        if (cls == int.class || cls == Integer.class) {
            return number(json).intValue();
        }
        if (cls == long.class || cls == Long.class) {
            return number(json).longValue();
        }
        if (cls == double.class || cls == Double.class) {
            return number(json).doubleValue();
        }
        if (cls == float.class || cls == Float.class) {
            return number(json).floatValue();
        }
        if (cls == boolean.class || cls == Boolean.class) {
            return json instanceof Boolean ? json : Boolean.valueOf(json.toString());
        }
        if (cls == JSONObject.class || cls == JSONArray.class || cls == Object.class) {
            return json;
        }
        if (List.class.isAssignableFrom(cls)) {
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(read(itemType, array.get(i)));
            }
            return list;
        }
        JSONObject object = (JSONObject) json;
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        for (Field field : fields(cls)) {
            if (object.has(field.getName())) {
                Object value = read(field.getGenericType(), object.get(field.getName()));
                if (value != null) {
                    field.set(bean, value);
                }
            }
        }
        return bean;
    }

    private static Number number(Object json) {
        return json instanceof Number ? (Number) json : Double.valueOf(json.toString());
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
