/*
 * POSTs a TaskRuCommitParam, an id with a list of RuMingxiParam items, as JSON under TAG_DATA to
 * the endpoint from NetworkAPI.getRuCommitOnlyUrl, and reads the reply as NetDataObjT. It shares
 * its param type with TaskRuDetailSaveRequest but targets a different endpoint.
 * setTaskRuCommitParam must be called before setPostParams serializes the field.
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

/**
 * 入库提交
 */
public class TaskRuCommitRequest extends FrameVolleyRequest<NetDataObjT>{

	/**
	 * Kept for the life of the request and changed in place by the setter.
	 */
	private TaskRuCommitParam taskRuCommitParam=new TaskRuCommitParam();
	@Override
	public String setUrl() {
		return NetworkAPI.getRuCommitOnlyUrl();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskRuCommitParam));
		return args;
	}

	/**
	 * Overwrites id and items together, so a second call fully replaces what the next body
	 * carries.
	 */
	public void setTaskRuCommitParam(String id,List<RuMingxiParam> items)
	{
		taskRuCommitParam.setId(id);
		taskRuCommitParam.setItems(items);
	}
	@Override
	public Type setType() {
		return new TypeToken<NetDataObjT>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataObjT object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error, an exact "true" goes to success, and any other value
            // forwards object.getError().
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
		// Passes exceptions unchanged to failed, separate from server-reported errors.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}

}
