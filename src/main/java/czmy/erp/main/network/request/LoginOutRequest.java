/*
 * Posts to NetworkAPI.logOutUrl() with no parameters and passes the NetDataObjT reply to the
 * registered listener; unlike LoginRequest, it does not call setWithNoToken(true).
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginOutRequest extends FrameVolleyRequest<NetDataObjT> {

    @Override
    public String setUrl() {
        return NetworkAPI.logOutUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // An empty map, not a TAG_DATA entry, so no fields are sent.
        return new HashMap<>();
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataObjT object) {
        // With a listener set, a null reply becomes Error "no data", success "true" goes to
        // success, and any other value forwards the reply's Error.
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
        // Exceptions reach failed, not error.
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
