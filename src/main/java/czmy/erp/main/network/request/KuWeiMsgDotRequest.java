/*
 * Asks NetworkAPI.getKuWeiUnReadCount() for data parsed as NetDataT<ModelKuWeiMsgDotInfo> and
 * routes the reply to the registered listener. The body is a fixed empty JSON object under
 * TAG_DATA, so every call sends the same request and nothing needs to be set beforehand.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.main.model.receivedata.warning.ModelKuWeiMsgDotInfo;
import czmy.erp.main.model.requestdata.warning.KuWeiSetReadParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class KuWeiMsgDotRequest extends FrameVolleyRequest<NetDataT<ModelKuWeiMsgDotInfo>> {

    KuWeiSetReadParam param;

    public KuWeiMsgDotRequest() {
        param = new KuWeiSetReadParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getKuWeiUnReadCount();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        final Map<String, String> param = new HashMap<>();
        // A literal "{}" rather than a serialized object, so the TAG_DATA key is always present
        // and holds an empty JSON object.
        param.put(TAG_DATA, "{}");
        return param;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelKuWeiMsgDotInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(final NetDataT<ModelKuWeiMsgDotInfo> object) {
        // With a listener set, a null reply gives Error "no data", success "true" gives success,
        // and otherwise the reply's Error is passed on.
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

    /**
     * Exceptions go to failed, kept apart from error.
     */
    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
