/*
 * Posts to NetworkAPI.getPermissions() with no parameters and hands the parsed
 * NetDataT<PermissionsBean> to the registered listener, keeping no state between calls.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.main.model.receivedata.PermissionsBean;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GetPermissionsRequest extends FrameVolleyRequest<NetDataT<PermissionsBean>> {
    @Override
    public String setUrl() {
        return NetworkAPI.getPermissions();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // Returns an empty map rather than a TAG_DATA entry, so the body carries no fields; a
        // fresh map is built on each call.
        return new HashMap<>();
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<PermissionsBean>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<PermissionsBean> object) {
        // Three outcomes once a listener exists: a null reply gives an Error "no data", success
        // "true" gives success, anything else forwards the reply's Error; without a listener the
        // reply is dropped.
        if (onVolleyRequestListener != null) {
            if (object == null) {
                Error e = new Error();
                e.setMessage("no data");
                onVolleyRequestListener.error(e);
            } else if (object.getSuccess().equals("true")) {
                onVolleyRequestListener.success(object);
            } else {
                onVolleyRequestListener.error(object.getError());
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
