/*
 * Commits a task identified by an id. The id is put on a param object and posted as one JSON
 * field, and the untyped acknowledgement is mapped to the listener's success or error callback.
 * setTaskInfoParam must be called before sending, because setPostParams reads the param object
 * when the body is built.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.TaskInfoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交拣货任务接口的网络请求处理类
 **/
public class TaskJianCommitRequest extends FrameVolleyRequest<NetDataObjT> {

    private TaskInfoParam taskInfoParam=new TaskInfoParam();

    @Override
    public String setUrl() {
        return NetworkAPI.getJianCommitUrl();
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

    /**
     * Only the id is set; any other field of the shared param object keeps its current value.
     */
    public void setTaskInfoParam(String id){
        taskInfoParam.setId(id);
    }

    @Override
    public Type setType() {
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
                // Success requires the exact string "true"; anything else forwards the server's
                // own error object.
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
        // Exceptions reported by the base class are passed through unchanged.
        if (onVolleyRequestListener != null){
            onVolleyRequestListener.failed(e);
        }
    }
}
