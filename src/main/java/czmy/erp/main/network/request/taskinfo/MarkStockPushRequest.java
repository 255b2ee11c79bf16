/*
 * Posts an id together with a list of ids as one JSON field and reports the server's untyped
 * acknowledgement to the listener. The param object is created with the request and filled by
 * setMarkStockPushParam. setPostParams serializes it when the body is built, so the ids must be
 * set before sending.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.MarkStockPushParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标记备货推送的网络请求接口。
 **/
public class MarkStockPushRequest extends FrameVolleyRequest<NetDataObjT> {

    private MarkStockPushParam markStockPushParam=new MarkStockPushParam();

    @Override
    public String setUrl() {
        return NetworkAPI.getMarkStockPush();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String,String> param=new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(markStockPushParam));
        return param;
    }

    /**
     * The list is stored as passed, not copied.
     */
    public void setMarkStockPushParam(String id,List<String> idList){
        // Both values are overwritten on each call, so a later call fully replaces the earlier id
        // and list.
        markStockPushParam.setId(id);
        markStockPushParam.setIdList(idList);
    }

    @Override
    public Type setType() {
        // The raw NetDataObjT type is enough here because the handler reads only the success flag
        // and the error from the reply.
        return new TypeToken<NetDataObjT>(){}.getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void SuccessLisener(NetDataObjT object) {
        if (onVolleyRequestListener != null){
            if(object==null){
                czmy.erp.engine.model.network.Error error=new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            }else {
                // Only the exact string "true" is treated as success; otherwise the server's error
                // object goes to the listener.
                if(object.getSuccess().equals("true")){
                    onVolleyRequestListener.success(object);
                }else {
                    onVolleyRequestListener.error(object.getError());
                }
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null){
            onVolleyRequestListener.failed(e);
        }
    }
}
