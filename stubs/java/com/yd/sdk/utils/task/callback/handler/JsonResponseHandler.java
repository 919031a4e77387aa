/* Stand-in for the Yd reward ad SDK (not served): a ResponseHandler that reads the answer as JSON into
 * the type the callback declares (ResultCallback<SomeBean>). When that type cannot be seen (e.g. a
 * lambda), the text is passed on as it is. */
package com.yd.sdk.utils.task.callback.handler;

import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.task.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonResponseHandler<M> extends ResponseHandler<M> {
    private final Class<?> resultType;

    public JsonResponseHandler(ResultCallback<M> callback) {
        super(callback);
        resultType = resultType(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected M convert(String body) {
        if (resultType == null || resultType == String.class) {
            return super.convert(body);
        }
        return (M) new JsonMapper().parse(resultType, body);
    }

    private static Class<?> resultType(ResultCallback<?> callback) {
        if (callback == null) {
            return null;
        }
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ResultCallback.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }
}
