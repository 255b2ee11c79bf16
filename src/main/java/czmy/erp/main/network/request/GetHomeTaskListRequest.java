/*
 * Posts a sort query to NetworkAPI.getHomeTaskListUrl() and reports the parsed
 * NetDataListT<ModelHomeTaskInfo> to the registered listener. setParams fills a
 * SortHomeTaskListParam and setPostParams serializes it to JSON under TAG_DATA; clear swaps in a
 * fresh param so later bodies start from its defaults.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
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

public class GetHomeTaskListRequest extends FrameVolleyRequest<NetDataListT<ModelHomeTaskInfo>> {

    private SortHomeTaskListParam homeTaskListParam;

    public GetHomeTaskListRequest() {
        homeTaskListParam = new SortHomeTaskListParam();
    }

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
        final Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(homeTaskListParam));
        return param;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataListT<ModelHomeTaskInfo>>() {
        }.getType();
    }

    /**
     * Unlike GetHomeCpltTaskListRequest.setParams, this sets no take or skip counts; a null
     * argument leaves the matching field untouched, so a value once set stays until clear is
     * called.
     */
    public void setParams(String orderBy, String type, String timeFrom, String timeTo) {
        if (orderBy != null) {
            homeTaskListParam.setOrderBy(orderBy);
        }
        if (type != null) {
            homeTaskListParam.setType(type);
        }
        if (timeFrom != null) {
            homeTaskListParam.setTimeFrom(timeFrom);
        }
        if (timeTo != null) {
            homeTaskListParam.setTimeTo(timeTo);
        }
    }

    /**
     * The only way to drop a value, since setParams ignores nulls: setParams("x", null, null,
     * null), then clear(), then setParams(null, "t", null, null) sends type "t" with orderBy no
     * longer "x".
     */
    public void clear() {
        homeTaskListParam = new SortHomeTaskListParam();
    }

    @Override
    public void SuccessLisener(NetDataListT<ModelHomeTaskInfo> object) {
        if (onVolleyRequestListener != null) {
            if (object == null) {
                Error e = new Error();
                e.setMessage("no data");
                onVolleyRequestListener.error(e);
            } else if (object.getSuccess().equals("true")) {
                onVolleyRequestListener.success(object);
            } else {
                onVolleyRequestListener.error(object.getError());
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
