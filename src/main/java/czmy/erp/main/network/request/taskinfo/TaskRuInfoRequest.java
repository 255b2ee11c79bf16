/*
 * Fetches Ru head data by POSTing a TaskInfoParam as JSON under TAG_DATA to the endpoint from
 * NetworkAPI.getStockRuHeadInfo, reading the reply as NetDataT of ModelRuInfo. Both setters
 * replace the param, so only the last call made before setPostParams decides the body.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelRuInfo;
import czmy.erp.main.model.requestdata.taskinfo.TaskInfoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TaskRuInfoRequest extends FrameVolleyRequest<NetDataT<ModelRuInfo>>{
	/**
	 * Replaced by either setter, so it never holds both an id and a no at once after a setter
	 * call.
	 */
	private TaskInfoParam taskInfoParam=new TaskInfoParam();

	@Override
	public String setUrl() {
		return NetworkAPI.getStockRuHeadInfo();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(taskInfoParam));
		return args;
	}

	/**
	 * Starts a new param, so a no set earlier is dropped. setNo("A") then setId("B") sends only id
	 * B.
	 */
	public void setId(String id)
	{
		taskInfoParam=new TaskInfoParam();
		taskInfoParam.setId(id);
	}
	
	/**
	 * Also starts fresh, discarding any earlier id.
	 */
	public void setNo(String no)
	{
		taskInfoParam=new TaskInfoParam();
		taskInfoParam.setNo(no);
	}
	@Override
	public Type setType() {
		return new TypeToken<NetDataT<ModelRuInfo>>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataT<ModelRuInfo> object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error, an exact "true" gives success, and any other value
            // forwards the server's error.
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
		// Forwards exceptions unchanged to failed.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}

}
