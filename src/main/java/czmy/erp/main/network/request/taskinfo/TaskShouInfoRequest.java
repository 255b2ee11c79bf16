/*
 * Builds a POST request that sends one TaskInfoParam as JSON under the TAG_DATA key to the Shou
 * detail URL and expects a NetDataT holding ModelShouInfo in reply. The base FrameVolleyRequest
 * asks the set* overrides for URL, method, body and Gson type, then hands a parsed reply to
 * SuccessLisener and an exception to FailedLisener, both of which forward to
 * onVolleyRequestListener only when one is set.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelShouInfo;
import czmy.erp.main.model.requestdata.taskinfo.TaskInfoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TaskShouInfoRequest  extends FrameVolleyRequest<NetDataT<ModelShouInfo>> {
    private TaskInfoParam taskInfoParam;

    public TaskShouInfoRequest() {
        super();
        // Starts with an empty parameter so setPostParams has an object to serialize even if
        // neither setId nor setNo is called.
        taskInfoParam = new TaskInfoParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getShouDetail();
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

    public void setId(String id) {
        // Replaces the parameter instead of editing it, so the last of setId and setNo wins:
        // calling setId("5") then setNo("A1") sends only the no, with the id left unset.
        taskInfoParam = new TaskInfoParam();
        taskInfoParam.setId(id);
    }

    public void setNo(String no) {
        taskInfoParam = new TaskInfoParam();
        taskInfoParam.setNo(no);
    }

    @Override
    public Type setType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson parses into
        // NetDataT of ModelShouInfo rather than an erased raw type.
        return new TypeToken<NetDataT<ModelShouInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelShouInfo> object) {
        if (onVolleyRequestListener != null) {
            // A null parsed reply is reported through error() with the message "no data" instead
            // of reaching success().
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
        if (onVolleyRequestListener != null)
            onVolleyRequestListener.failed(e);
    }
}
