/*
 * Looks up details for one number set through setTaskDanHaoParam by posting it as a JSON field,
 * and passes the typed reply to the listener. The number is stored on the request's param object
 * and read only when setPostParams builds the body, so it must be set before sending. A null reply
 * becomes a "no data" error.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelChuKuDetails;
import czmy.erp.main.model.requestdata.taskinfo.TaskDanHaoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取单号信息的网络请求接口。
 **/
public class TaskChuKuDetailsRequest extends FrameVolleyRequest<NetDataT<ModelChuKuDetails>> {

    private TaskDanHaoParam taskDanHaoParam=new TaskDanHaoParam();

    @Override
    public String setUrl() {
        return NetworkAPI.getChuKuDetailsUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String,String> param=new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(taskDanHaoParam));
        return param;
    }

    /**
     * Sets only the number on the existing param object and leaves its other fields as they are.
     */
    public void setTaskDanHaoParam(String no){
        taskDanHaoParam.setNo(no);
    }

    @Override
    public Type setType() {
        // The TypeToken subclass keeps the generic argument ModelChuKuDetails at runtime, so the
        // reply can be parsed into it.
        return new TypeToken<NetDataT<ModelChuKuDetails>>(){}.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelChuKuDetails> object) {
        if (onVolleyRequestListener != null){
            if(object==null){
                czmy.erp.engine.model.network.Error error=new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            }else {
                // Only the exact string "true" means success.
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
