/*
 * Fetches task info by either an id or a number, posts the chosen key as a JSON field, and passes
 * the typed ModelJianInfo reply to the listener. It uses the same TaskInfoParam as the commit
 * request but lets callers choose which key to send. Each setter replaces the whole param object,
 * so only the last key set is posted.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelJianInfo;
import czmy.erp.main.model.requestdata.taskinfo.TaskInfoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 拣货单信息的网络请求处理逻辑
 **/
public class TaskJianInfoRequest extends FrameVolleyRequest<NetDataT<ModelJianInfo>> {

    private TaskInfoParam taskInfoParam=new TaskInfoParam();

    @Override
    public String setUrl() {
        return NetworkAPI.getStockPickInfo();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String,String> param=new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(taskInfoParam));
        return param;
    }

    public void setId(String id){
        // Starting from a new object clears any number set earlier, so setNo("A1") followed by
        // setId("7") posts only id 7.
        taskInfoParam=new TaskInfoParam();
        taskInfoParam.setId(id);
    }

    public void setNo(String no){
        // Likewise, this discards any id set before, so the two keys are never sent together.
        taskInfoParam=new TaskInfoParam();
        taskInfoParam.setNo(no);
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelJianInfo>>(){}.getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void SuccessLisener(NetDataT<ModelJianInfo> object) {
        if (onVolleyRequestListener != null){
            if(object==null){
                czmy.erp.engine.model.network.Error error=new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            }else {
                // Only the exact string "true" counts as success.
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
