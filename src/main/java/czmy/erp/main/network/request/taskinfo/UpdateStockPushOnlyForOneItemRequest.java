/*
 * Posts a TaskRuCommitParam, holding a task id and a list of RuMingxiParam items, as JSON under
 * TAG_DATA to the updateStockPushOnly_ForOneItem URL, and reads the reply as a NetDataObjT status.
 * setTaskRuCommitParam fills the parameter before sending. The base request then collects URL,
 * method, body and Gson type through the set* overrides and hands the parsed reply to
 * SuccessLisener, or an exception to FailedLisener.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.RuMingxiParam;
import czmy.erp.main.model.requestdata.taskinfo.TaskRuCommitParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateStockPushOnlyForOneItemRequest  extends FrameVolleyRequest<NetDataObjT> {
    private TaskRuCommitParam taskRuCommitParam;

    public UpdateStockPushOnlyForOneItemRequest() {
        super();
        // One parameter object lives for the whole request and is filled in place rather than
        // replaced.
        taskRuCommitParam = new TaskRuCommitParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.updateStockPushOnly_ForOneItem();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String, String> paramsMap = new HashMap<>();
        // The id and the item list together become one JSON string in a single form field, not
        // separate fields.
        paramsMap.put(TAG_DATA, GloHelper.parseObject2JsonString(taskRuCommitParam));
        return paramsMap;
    }

    /**
     * Fills the shared parameter that setPostParams later serializes; call it before the request
     * is sent so the body carries both the id and the items.
     */
    public void setTaskRuCommitParam(String id, List<RuMingxiParam> ruMingxiParamList) {
        taskRuCommitParam.setId(id);
        taskRuCommitParam.setItems(ruMingxiParamList);
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>(){}.getType();
    }

    @Override
    public void SuccessLisener(NetDataObjT object) {
        if (onVolleyRequestListener != null) {
            // A null reply becomes an error with the message "no data" so the listener still hears
            // an outcome.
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
