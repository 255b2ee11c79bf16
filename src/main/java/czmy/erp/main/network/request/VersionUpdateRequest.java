/*
 * Asks the server for version update information with an empty POST body and passes the typed
 * reply to the listener. The parsed reply and any failure exception are both written to the debug
 * log as JSON before the listener is told. A null reply becomes an error carrying a locally built
 * message.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.ModelUpdateCheckInfo;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新检查网络请求的处理类
 **/
public class VersionUpdateRequest extends FrameVolleyRequest<NetDataT<ModelUpdateCheckInfo>> {

    @Override
    public String setUrl() {
        return NetworkAPI.getVersionUpdateUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        return new HashMap<>();
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelUpdateCheckInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelUpdateCheckInfo> object) {
        GloHelper.logD("versionUpdate", GloHelper.parseObject2JsonString(object));
        if (onVolleyRequestListener != null) {
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("没有内容");
                onVolleyRequestListener.error(error);
            } else {
                // Unlike the sibling requests, this check ignores case, so "True" or "TRUE" also
                // count as success.
                if (object.getSuccess().equalsIgnoreCase("true")) {
                    onVolleyRequestListener.success(object);
                } else {
                    onVolleyRequestListener.error(object.getError());
                }
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        // The exception itself is turned into JSON for the log, then forwarded unchanged through
        // failed.
        GloHelper.logD("versionUpdate", GloHelper.parseObject2JsonString(e));
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
