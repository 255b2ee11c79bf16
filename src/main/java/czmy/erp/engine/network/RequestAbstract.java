package czmy.erp.engine.network;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * <p>网络请求抽象类</p>
 * @see Method 请求方式
 * @see com.android.volley.VolleyError 请求失败
 *
 */
public interface RequestAbstract<T> {
    /**
     * You must set a request Method.
     *
     * {@link Method#GET} or {@link Method#POST}
     */
    Method setMethod();

    /**
     * Type used by Gson to parse the response.
     */
    Type setType();

    /**
     * Request url
     */
    String setUrl();

    /**
     * If Method is POST,you must return Params in here.
     * @return Map
     */
    Map<String,String> setPostParams();

    /**
     * If response success , return the Gson Object.
     * @param t
     */
    void SuccessLisener(T t);

    /**
     * Request failed
     * @param error
     * @see com.android.volley.VolleyError
     */
    void FailedLisener(Exception error);

}
