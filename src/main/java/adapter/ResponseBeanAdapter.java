package adapter;

import com.beltavik.interfaces.beans.base.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson deserializer for the reply envelope {@link ResponseBean} (registered with
 * registerTypeHierarchyAdapter in WebApiModule). It reads code and message itself and parses data
 * as the declared type argument. A failed reply (code other than 0) often carries a data value of
 * another shape (an empty string, an empty array); there the data is left null instead of failing
 * the whole reply, so the caller still sees the code and message. An empty string that does not
 * fit the declared type also becomes null.
 */
public class ResponseBeanAdapter implements JsonDeserializer<ResponseBean<?>> {

    @Override
    public ResponseBean<?> deserialize(JsonElement json, Type typeOfT,
                                       JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        Class<?> raw = rawType(typeOfT);
        // A subclass is filled by a plain Gson with no adapters, which reads all of its fields and
        // does not call back into this adapter.
        if (raw != null && raw != ResponseBean.class) {
            // A subclass: let a plain Gson fill all of its fields.
            return (ResponseBean<?>) new Gson().fromJson(json, typeOfT);
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("ResponseBean expected an object but was " + json);
        }
        JsonObject obj = json.getAsJsonObject();
        ResponseBean<Object> bean = new ResponseBean<>();
        // A missing or non-primitive code reads as 0. Text that is not a number reads as -1, so it
        // is never taken for a successful 0.
        bean.setCode(readInt(obj.get("code")));
        JsonElement message = obj.get("message");
        // "msg" is used only when "message" is absent or JSON null.
        if (message == null || message.isJsonNull()) {
            message = obj.get("msg");
        }
        if (message != null && !message.isJsonNull()) {
            // An object or array message is kept as its JSON text.
            bean.setMessage(message.isJsonPrimitive() ? message.getAsString() : message.toString());
        }
        JsonElement data = obj.get("data");
        if (data != null && !data.isJsonNull()) {
            Type dataType = dataType(typeOfT);
            try {
                bean.setData(context.deserialize(data, dataType));
            } catch (RuntimeException e) {
                // Only a successful reply whose data is not an empty string rethrows. A failed
                // reply or "" leaves data null.
                if (bean.isSuccess() && !isEmptyString(data)) {
                    throw e;
                }
                bean.setData(null);
            }
        }
        return bean;
    }

    private static int readInt(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            // A string code is trimmed first, so " 0 " reads 0; "" throws and reads -1.
            return p.isNumber() ? p.getAsInt() : Integer.parseInt(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    private static boolean isEmptyString(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().isEmpty();
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            // A raw type that is not a Class gives null, and the caller then parses the envelope
            // itself.
            return raw instanceof Class ? (Class<?>) raw : null;
        }
        return null;
    }

    /**
     * A raw ResponseBean, or one with other than one type argument, parses data as Object, giving
     * Gson's maps, lists and doubles.
     */
    private static Type dataType(Type typeOfT) {
        if (typeOfT instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) typeOfT).getActualTypeArguments();
            if (args.length == 1) {
                return args[0];
            }
        }
        return Object.class;
    }
}
