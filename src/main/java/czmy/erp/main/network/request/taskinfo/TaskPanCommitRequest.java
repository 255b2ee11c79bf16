/*
 * Sends a TaskPanCommitParam (an id plus a list of PanMingxiParam items) as JSON under TAG_DATA by
 * POST to the endpoint from NetworkAPI.getPanCommitUrl. The reply is read as NetDataObjT and
 * passed to onVolleyRequestListener. setTaskPanCommitParam must be called before setPostParams,
 * which serializes whatever the field holds then.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.PanMingxiParam;
import czmy.erp.main.model.requestdata.taskinfo.TaskPanCommitParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点提交
 */
public class TaskPanCommitRequest extends FrameVolleyRequest<NetDataObjT>{

	/**
	 * One param object per request, changed in place rather than replaced.
	 */
	private TaskPanCommitParam taskPanCommitParam=new TaskPanCommitParam();
	@Override
	public String setUrl() {
		return NetworkAPI.getPanCommitUrl();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskPanCommitParam));
		return args;
	}

	/**
	 * Overwrites both id and items on the same object, so calling it again replaces both values
	 * for the next body.
	 */
	public void setTaskPanCommitParam(String id, List<PanMingxiParam> items)
	{
		taskPanCommitParam.setId(id);
		taskPanCommitParam.setItems(items);
	}
	@Override
	public Type setType() {
		return new TypeToken<NetDataObjT>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataObjT object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error. An exact "true" success value goes to success, and
            // anything else forwards the server's error.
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
		// Passes the exception straight to failed when a listener exists.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}

}
