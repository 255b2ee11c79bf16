/*
 * Posts a keyword search to NetworkAPI.getKuWeiListInfo() and reports the parsed
 * NetDataListT<ModelKuWeiListItemInfo> to the listener. setSearchKey writes into a
 * KuWeiListItemSearchParam made in the constructor, and setPostParams serializes that object to
 * JSON under TAG_DATA each time it runs.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.warning.ModelKuWeiListItemInfo;
import czmy.erp.main.model.requestdata.warning.KuWeiListItemSearchParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class KuWeiListItemInfoRequest extends FrameVolleyRequest<NetDataListT<ModelKuWeiListItemInfo>> {

    /**
     * Package-private and reused for every body, so a keyword stays in place until setSearchKey
     * overwrites it.
     */
    KuWeiListItemSearchParam param;

    public KuWeiListItemInfoRequest() {
        param = new KuWeiListItemSearchParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getKuWeiListInfo();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // The local map shadows the field of the same name, hence this.param on the next line to
        // reach the search object.
        final Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(this.param));
        return param;
    }

    public void setSearchKey(String key) {
        param.Keyword = key;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataListT<ModelKuWeiListItemInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(final NetDataListT<ModelKuWeiListItemInfo> object) {
        // A null reply yields an Error "no data"; success equal to "true" goes to success, and
        // other values pass the reply's Error on.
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
