/*
 * Posts a TaskInfoParam as JSON under TAG_DATA to the Yi detail URL and parses the reply into
 * NetDataT holding ModelYiInfo. Callers choose the lookup key with setId or setNo. The base
 * request then gathers URL, method, body and Gson type from the set* overrides. SuccessLisener and
 * FailedLisener pass the outcome on to onVolleyRequestListener when it is not null.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelYiInfo;
import czmy.erp.main.model.requestdata.taskinfo.TaskInfoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TaskYiInfoRequest  extends FrameVolleyRequest<NetDataT<ModelYiInfo>> {
    private TaskInfoParam taskInfoParam;

    public TaskYiInfoRequest() {
        super();
        // A default parameter exists from the start, so building the body never depends on setId
        // or setNo having been called.
        taskInfoParam = new TaskInfoParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getYiDetail();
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
        // Each setter builds a new parameter, so only the key from the most recent setId or setNo
        // call is sent; the two are never combined.
        taskInfoParam = new TaskInfoParam();
        taskInfoParam.setId(id);
    }

    public void setNo(String no) {
        taskInfoParam = new TaskInfoParam();
        taskInfoParam.setNo(no);
    }

    @Override
    public Type setType() {
        // Gson needs the full generic type, which the anonymous TypeToken subclass captures at
        // runtime.
        return new TypeToken<NetDataT<ModelYiInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelYiInfo> object) {
        if (onVolleyRequestListener != null) {
            // No parsed body is treated as an error carrying the message "no data".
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
