/*
 * Posts a sort and paging query to NetworkAPI.searchHomeCompleteListUrl() and reports the parsed
 * NetDataT<ModelHomeCpltTaskInfo> to the registered listener. One SortHomeTaskListParam lives as
 * long as the request: setParams fills it and setPostParams turns it into JSON under TAG_DATA, so
 * setParams must be called before setPostParams runs. setType supplies the generic type used to
 * parse the reply, and SuccessLisener then routes it to success or error.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.ModelHomeCpltTaskInfo;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GetHomeCpltTaskListRequest extends FrameVolleyRequest<NetDataT<ModelHomeCpltTaskInfo>> {

    /**
     * Created once in the constructor and never replaced in this class, so values written by
     * setParams persist across calls to setPostParams.
     */
    private SortHomeTaskListParam sortHomeTaskListParam;

    public GetHomeCpltTaskListRequest() {
        sortHomeTaskListParam = new SortHomeTaskListParam();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.searchHomeCompleteListUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        final Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(sortHomeTaskListParam));
        return param;
    }

    /**
     * Each argument is applied only when non-null, so null means keep the current value: after
     * setParams("a", "b", null, null, "20", "0"), a call setParams(null, null, null, null, null,
     * "20") changes only skipCount.
     */
    public void setParams(String orderBy, String type, String timeFrom, String timeTo, String takeCount, String skipCount) {
        if (orderBy != null) {
            sortHomeTaskListParam.setOrderBy(orderBy);
        }
        if (type != null) {
            sortHomeTaskListParam.setType(type);
        }
        if (timeFrom != null) {
            sortHomeTaskListParam.setTimeFrom(timeFrom);
        }
        if (timeTo != null) {
            sortHomeTaskListParam.setTimeTo(timeTo);
        }
        if (takeCount != null) {
            sortHomeTaskListParam.setTakeCount(takeCount);
        }
        if (skipCount != null) {
            sortHomeTaskListParam.setSkipCount(skipCount);
        }
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelHomeCpltTaskInfo>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelHomeCpltTaskInfo> object) {
        // A null reply becomes a local Error with message "no data"; otherwise success must equal
        // the string "true" exactly to reach the listener's success, and any other value forwards
        // the reply's own Error.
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
