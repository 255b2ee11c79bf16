/*
 * Builds a POST to the endpoint from NetworkAPI.getJianMarkCompleteUrl, whose body is one form
 * field under TAG_DATA holding a TaskJianMarkParam as JSON, and reports the reply to
 * onVolleyRequestListener. setTaskJianMarkRequest has to run before setPostParams, because the
 * body is serialized from the field at that moment.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.taskinfo.JianMingxiParam;
import czmy.erp.main.model.requestdata.taskinfo.TaskJianMarkParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskJianMarkRequest extends FrameVolleyRequest<NetDataObjT>{
	/**
	 * Created once and changed in place by the setter, so a reused instance keeps its last id and
	 * list until they are set again.
	 */
	private TaskJianMarkParam taskJianMarkParam=new TaskJianMarkParam();
	
	@Override
	public String setUrl() {
		return NetworkAPI.getJianMarkCompleteUrl();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskJianMarkParam));
		return args;
	}

	public void setTaskJianMarkRequest(String id,List<JianMingxiParam> idList)
	{
		taskJianMarkParam.setId(id);
		taskJianMarkParam.setIdList(idList);
	}
	@Override
	public Type setType() {
		// The anonymous TypeToken subclass keeps the generic type at runtime so Gson can read the
		// reply as NetDataObjT.
		return new TypeToken<NetDataObjT>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataObjT object) {
		if (onVolleyRequestListener != null) {
            // A null reply becomes a local Error with message "no data". Only a success value
            // exactly equal to "true" reaches success, so "True" or "false" forward the server's
            // error. Nothing happens when no listener is set.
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
		// Exceptions go to failed, apart from the error path used for replies the server rejects.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}

}
