/*
 * POSTs a TaskShouCommitParam, an id with a list of ShouMingxiParam items, as JSON under TAG_DATA
 * to the endpoint from NetworkAPI.getShouCommitUrl, and reads the reply as NetDataObjT.
 * setTaskShouCommitParam must run before setPostParams, which serializes the field as it stands.
 * The reply then reaches onVolleyRequestListener as success, the server's error or a local "no
 * data" error.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.ShouMingxiParam;
import czmy.erp.main.model.requestdata.taskinfo.TaskShouCommitParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货提交
 */
public class TaskShouCommitRequest extends FrameVolleyRequest<NetDataObjT>{

	/**
	 * One param per request instance, changed in place rather than replaced.
	 */
	private TaskShouCommitParam taskShouCommitParam=new TaskShouCommitParam();
	@Override
	public String setUrl() {
		return NetworkAPI.getShouCommitUrl();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskShouCommitParam));
		return args;
	}

	/**
	 * Sets id and items together, so calling it again replaces both for the next body.
	 */
	public void setTaskShouCommitParam(String id, List<ShouMingxiParam> items)
	{
		taskShouCommitParam.setId(id);
		taskShouCommitParam.setItems(items);
	}
	@Override
	public Type setType() {
		// Lets Gson keep NetDataObjT as the target type at runtime.
		return new TypeToken<NetDataObjT>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataObjT object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error. An exact "true" success value goes to success, and
            // anything else, such as "True", forwards object.getError().
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else if(object.getSuccess().equals("true")){
                onVolleyRequestListener.success(object);
            }
            else{
            	onVolleyRequestListener.error(object.getError());
            }
        }
	}

	@Override
	public void FailedLisener(Exception ex) {
		// Passes the exception to failed only when a listener is set.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}
}
