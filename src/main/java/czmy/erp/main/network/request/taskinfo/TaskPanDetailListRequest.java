/*
 * Requests Pan detail rows by POSTing a TaskPanDetailsParam as JSON under TAG_DATA to the endpoint
 * from NetworkAPI.getPanDetailList, and reads the reply as NetDataT of ModelPanPageInfo. Three
 * overloads fill the same param object without resetting it, so the body holds the union of every
 * call made before setPostParams. The reply then goes through the usual null, "true" and error
 * split.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanPageInfo;
import czmy.erp.main.model.requestdata.taskinfo.TaskPanDetailsParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 盘点任务，盘点明细列表
 */
public class TaskPanDetailListRequest extends FrameVolleyRequest<NetDataT<ModelPanPageInfo>>{

	/**
	 * Shared by all three overloads and never recreated, so fields set by one overload survive
	 * calls to the others.
	 */
	private TaskPanDetailsParam taskPanDetailsParam=new TaskPanDetailsParam();
	
	@Override
	public String setUrl() {
		return NetworkAPI.getPanDetailList();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskPanDetailsParam));
		return args;
	}
	
	/**
	 * Sets the id, the isComp flag and the take and skip counts, all as strings. A productBarcode
	 * left by the two-argument overload stays in the body.
	 */
	public void setTaskPanDetailsParam(String panId,String isComp,String takeCount,String skipCount)
	{
		taskPanDetailsParam.setPanDianId(panId);
		taskPanDetailsParam.setIsComplete(isComp);
		taskPanDetailsParam.setTakeCount(takeCount);
		taskPanDetailsParam.setSkipCount(skipCount);
	}
	
	/**
	 * Sets only the id and barcode, so any isComp, takeCount or skipCount from an earlier call is
	 * still sent.
	 */
	public void setTaskPanDetailsParam(String panId,String productBarcode)
	{
		taskPanDetailsParam.setPanDianId(panId);
		taskPanDetailsParam.setProductBarcode(productBarcode);
	}
	
	/**
	 * Changes only the id. On a new instance the other fields keep the param's defaults; otherwise
	 * they keep earlier values.
	 */
	public void setTaskPanDetailsParam(String panId)
	{
		taskPanDetailsParam.setPanDianId(panId);
	}
	@Override
	public Type setType() {
		return new TypeToken<NetDataT<ModelPanPageInfo>>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataT<ModelPanPageInfo> object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error. Only an exact "true" success value reaches success.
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
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}
}
