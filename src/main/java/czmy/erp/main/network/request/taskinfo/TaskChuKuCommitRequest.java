/*
 * Submits an id, a remark and a list of detail items as one JSON field and reports the server's
 * acknowledgement to the listener. Both setter overloads fill the shared param object; the
 * single-item overload wraps its item in a list and delegates to the list overload. setPostParams
 * serializes the param object when the body is built, so it must be filled before sending.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.ChuKuMingxiParam;
import czmy.erp.main.model.requestdata.taskinfo.TaskChuKuCommitParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库提交的网络请求接口。
 **/
public class TaskChuKuCommitRequest extends FrameVolleyRequest<NetDataObjT> {

    private TaskChuKuCommitParam taskChuKuCommitParam = new TaskChuKuCommitParam();

    @Override
    public String setUrl() {
        return NetworkAPI.getChuKuCommitUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(taskChuKuCommitParam));
        return param;
    }

    public void setTaskChuKuCommitParam(String id, String remark, ChuKuMingxiParam item) {
        // A fresh one-element list is built on each call, so passing item X sends items [X] and
        // replaces any earlier list.
        List<ChuKuMingxiParam> items = new ArrayList<>();
        items.add(item);
        setTaskChuKuCommitParam(id, remark, items);
    }

    /**
     * All three fields are overwritten together, so a second call discards the first call's id,
     * remark and items.
     */
    public void setTaskChuKuCommitParam(String id, String remark, List<ChuKuMingxiParam> items) {
        taskChuKuCommitParam.setId(id);
        taskChuKuCommitParam.setRemark(remark);
        taskChuKuCommitParam.setItems(items);
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>() {
        }.getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void SuccessLisener(NetDataObjT object) {
        if (onVolleyRequestListener != null) {
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else {
                // Success requires the exact string "true"; other values pass the server's error
                // to the listener.
                if (object.getSuccess().equals("true")) {
                    onVolleyRequestListener.success(object);
                } else {
                    onVolleyRequestListener.error(object.getError());
                }
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
