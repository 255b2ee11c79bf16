/*
 * Posts a MessageId to NetworkAPI.setKuWeiWarningRead() and reports the outcome, parsed as
 * NetDataObjT, to the registered listener. setParam fills the KuWeiSetReadParam created in the
 * constructor and setPostParams serializes it under TAG_DATA, so setParam belongs before the body
 * is built.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.warning.KuWeiSetReadParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class KuWeiSetReadRequest extends FrameVolleyRequest<NetDataObjT> {

    KuWeiSetReadParam param;

    public KuWeiSetReadRequest() {
        param = new KuWeiSetReadParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.setKuWeiWarningRead();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        final Map<String, String> param = new HashMap<>();
        // this.param names the field because the local map on the line above has the same name.
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(this.param));
        return param;
    }

    /**
     * Overwrites any earlier id; if never called, MessageId stays null when the param is
     * serialized.
     */
    public void setParam(String msgId) {
        param.MessageId = msgId;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(final NetDataObjT object) {
        // A null reply becomes Error "no data"; success "true" reaches success, and anything else
        // passes on the reply's Error.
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
