/*
 * Volley POST request that sends a string map as the form body and converts the text response to T
 * with Gson through a Type or a Class. The three constructors choose the parse target: none, a
 * Class or a Type. Parsed data goes to the success listener, and charset decoding failures go to
 * the error listener as ParseError.
 */
package czmy.erp.engine.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import czmy.erp.engine.tools.GloHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

public class VolleyPostRequest<T> extends Request<T> {
    private Class<T> mClazz;
    private Type mType;
    private Response.Listener<T> mListener;
    /**
     * Returned from getParams, so Volley URL-encodes it as the form body, UTF-8 by default; a null
     * or empty map sends no body.
     */
    private Map<String, String> mMap;

    /**
     * 不指定解析类型
     * @param url
     * @param listener
     * @param errorListener
     * @param map
     */
    public VolleyPostRequest(String url, Response.Listener<T> listener,
                             Response.ErrorListener errorListener, Map<String, String> map) {
        // Without a Class or Type, parseNetworkResponse delivers null to the listener.
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mMap = map;
    }

    /**
     * String转JavaBean
     * @param url
     * @param clazz
     * @param listener
     * @param errorListener
     * @param map
     */
    public VolleyPostRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                             Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        this.mClazz = clazz;
        this.mListener = listener;
        this.mMap = map;
    }

    /**
     * String转Gson(type)
     * @param url
     * @param type
     * @param listener
     * @param errorListener
     * @param map
     */
    public VolleyPostRequest(String url, Type type, Response.Listener<T> listener,
                             Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        this.mType = type;
        this.mListener = listener;
        this.mMap = map;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T data = null;
        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            GloHelper.logD(getClass(), json);
            // Type is checked before Class, the reverse of the GET request; with neither, data
            // stays null and a null success is delivered.
            if (mType != null) {
                data = GloHelper.parseJson2Bean(json, mType);
            } else if (mClazz != null) {
                data = GloHelper.parseJson2Bean(json, mClazz);
            }
            // Cache metadata is taken from the response headers, so the queue's cache follows the
            // server's caching headers.
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

}
