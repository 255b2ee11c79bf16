/*
 * Sends the same TaskRuCommitParam shape as TaskRuCommitRequest, but to the endpoint from
 * NetworkAPI.updateStockPushOnly_ForOneItem. The param is serialized as JSON under TAG_DATA by
 * POST, and the NetDataObjT reply is sorted for onVolleyRequestListener. The setter has to run
 * before setPostParams, because the body reflects the field only when it is built.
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
 * 入库明细保存
 */
public class TaskRuDetailSaveRequest extends FrameVolleyRequest<NetDataObjT>{

	/**
	 * Created once per request and changed in place by setTaskRuCommitParam.
	 */
	private TaskRuCommitParam taskRuCommitParam=new TaskRuCommitParam();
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
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskRuCommitParam));
		return args;
	}

	/**
	 * Replaces id and items on the existing object, so repeating the call sends only the latest
	 * pair.
	 */
	public void setTaskRuCommitParam(String id,List<RuMingxiParam> items)
	{
		taskRuCommitParam.setId(id);
		taskRuCommitParam.setItems(items);
	}
	@Override
	public Type setType() {
		// The anonymous subclass keeps NetDataObjT as the runtime type Gson reads into.
		return new TypeToken<NetDataObjT>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataObjT object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error. Only the exact string "true" counts as success.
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
		// Hands the exception to failed when a listener exists.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}

}
