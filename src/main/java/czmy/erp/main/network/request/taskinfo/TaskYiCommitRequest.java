/*
 * Sends a POST to the Yi commit URL carrying a TaskInfoParam as JSON under TAG_DATA, and reads the
 * reply as a NetDataObjT status with no typed payload. Callers set the id through setTaskInfoParam
 * before the base request asks setPostParams for the body. The parsed reply is then sorted into
 * success or error on onVolleyRequestListener, and exceptions go to failed.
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

public class TaskYiCommitRequest extends FrameVolleyRequest<NetDataObjT> {
    private TaskInfoParam taskInfoParam;

    public TaskYiCommitRequest() {
        super();
        // Created once here and never replaced, so each setTaskInfoParam call writes the id into
        // this same object.
        taskInfoParam = new TaskInfoParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getYiCommitUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(TAG_DATA, GloHelper.parseObject2JsonString(taskInfoParam));
        return paramsMap;
    }

    public void setTaskInfoParam(String id) {
        taskInfoParam.setId(id);
    }

    @Override
    public Type setType() {
        // The token names NetDataObjT as the type Gson parses the reply body into.
        return new TypeToken<NetDataObjT>(){}.getType();
    }

    @Override
    public void SuccessLisener(NetDataObjT object) {
        if (onVolleyRequestListener != null) {
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else if (object.getSuccess().equals("true")) {
                onVolleyRequestListener.success(object);
            } else {
                onVolleyRequestListener.error(object.getError());
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        // Exceptions go to failed(), separate from the error() path used for replies the server
        // marked unsuccessful.
        if (onVolleyRequestListener != null)
            onVolleyRequestListener.failed(e);
    }
}
