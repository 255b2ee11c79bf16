/*
 * Posts sort and filter options for the home task list and hands the parsed list reply to the
 * inherited listener. Callers fill the one SortHomeTaskListParam held by the request through
 * setParams, and can reset it with clear. setPostParams serializes that object when the body is
 * built, so every change has to come before the request is sent. SuccessLisener splits the parsed
 * result into a success callback or an error callback.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.ModelHomeTaskInfo;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class MyTestRequest extends FrameVolleyRequest<NetDataListT<ModelHomeTaskInfo>> {

    SortHomeTaskListParam sortHomeTaskListParam=new SortHomeTaskListParam();

    @Override
    public String setUrl() {
        return NetworkAPI.getHomeTaskListUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String,String> param=new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(sortHomeTaskListParam));
        return param;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataListT<ModelHomeTaskInfo>>(){}.getType();
    }

    /**
     * Null arguments are skipped, so setParams("time", null, null, null) changes only the order
     * and keeps any earlier type and time bounds.
     */
    public void setParams(String orderBy,String type,String timeFrom,String timeTo){
        if(orderBy!=null)sortHomeTaskListParam.setOrderBy(orderBy);
        if(type!=null)sortHomeTaskListParam.setType(type);
        if(timeFrom!=null)sortHomeTaskListParam.setTimeFrom(timeFrom);
        if(timeTo!=null)sortHomeTaskListParam.setTimeTo(timeTo);
    }

    public void clear(){
        // Replaces the whole param object instead of clearing fields, because setParams ignores
        // nulls and so cannot unset a value.
        sortHomeTaskListParam=new SortHomeTaskListParam();
    }

    @Override
    public void SuccessLisener(NetDataListT<ModelHomeTaskInfo> object) {
        if (onVolleyRequestListener != null){
            if(object==null){
                czmy.erp.engine.model.network.Error error=new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            }else {
                // Only the exact lowercase string "true" counts as success; any other value sends
                // the server's error object to the listener.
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
