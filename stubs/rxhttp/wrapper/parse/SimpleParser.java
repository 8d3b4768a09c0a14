// Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp, SimpleParser): parses a response body with Gson into the type given by the subclass's type argument.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class SimpleParser<T> {

    private final Type mType;

    /** Use as an anonymous subclass, e.g. {@code object : SimpleParser<Model>() {}}. */
    protected SimpleParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("SimpleParser needs a type argument");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public T onParse(Response response) throws IOException {
        ResponseBody body = response.body();
        T value = body == null ? null : new Gson().<T>fromJson(body.string(), mType);
        if (value == null) {
            throw new IOException("Empty response body from " + response.request().url());
        }
        return value;
    }
}
