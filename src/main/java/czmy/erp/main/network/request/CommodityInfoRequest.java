/*
 * Extends FrameVolleyRequest without a type argument, so the success callback takes a plain
 * Object. Every set method here returns null and both callbacks are empty, so no listener is told
 * of any outcome.
 */
package czmy.erp.main.network.request;

import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;

import java.lang.reflect.Type;
import java.util.Map;

public class CommodityInfoRequest extends FrameVolleyRequest {


    @Override
    public String setUrl() {
        return null;
    }

    @Override
    public Method setMethod() {
        return null;
    }

    @Override
    public Map<String, String> setPostParams() {
        return null;
    }

    @Override
    public Type setType() {
        return null;
    }

    @Override
    public void SuccessLisener(Object object) {

    }

    @Override
    public void FailedLisener(Exception e) {

    }
}
