/*
 * Volley GET request that decodes the response body to text and converts it to T with Gson, using
 * a Class or a Type given at construction. The result goes to the success listener, and decoding
 * failures go to the error listener.
 */
package czmy.erp.engine.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import czmy.erp.engine.tools.GloHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class VolleyGetRequest<T> extends Request<T> {
    private Type mType;
    private final Response.Listener<T> mListener;
    private Class<T> mClass = null;//解析结果对象的类型

    public VolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mClass = clazz;
        mListener = listener;
    }

    public VolleyGetRequest(String url, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mType = type;
        mListener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T data = null;

        try {
            // The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
            // none is given.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            GloHelper.logD(getClass(), json);
            // A Class takes precedence over a Type; with neither, the raw JSON string is returned
            // unchecked as T, so T must then be String.
            if (mClass != null) {
                data = GloHelper.parseJson2Bean(json, mClass);
            } else if (mType != null) {
                data = GloHelper.parseJson2Bean(json, mType);
            } else {
                data = (T) json;
                GloHelper.logE(VolleyGetRequest.class,"data = null");
            }
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}
