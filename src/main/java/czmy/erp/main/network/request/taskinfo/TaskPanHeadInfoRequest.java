package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanHeadInfo;
import czmy.erp.main.model.requestdata.taskinfo.TaskInfoParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 盘点单头信息
 */
public class TaskPanHeadInfoRequest extends FrameVolleyRequest<NetDataT<ModelPanHeadInfo>>{

	/**
	 * POSTs a TaskInfoParam as JSON under TAG_DATA to the endpoint from
	 * NetworkAPI.getStockPanHeadInfo and reads the reply as NetDataT of ModelPanHeadInfo. setId
	 * and setNo treat the param differently, so the order of calls decides which keys reach the
	 * body, as traced at each setter.
	 */
	private TaskInfoParam taskInfoParam=new TaskInfoParam();
	@Override
	public String setUrl() {
		return NetworkAPI.getStockPanHeadInfo();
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
	 * Writes into the current object. After setNo("A"), calling setId("B") sends both no A and id
	 * B.
	 */
	public void setId(String id)
	{
		taskInfoParam.setId(id);
	}
	
	/**
	 * Replaces the object before setting no, so an id set earlier is dropped. setId("B") then
	 * setNo("A") sends only no A.
	 */
	public void setNo(String no)
	{
		taskInfoParam=new TaskInfoParam();
		taskInfoParam.setNo(no);
	}
	@Override
	public Type setType() {
		return new TypeToken<NetDataT<ModelPanHeadInfo>>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataT<ModelPanHeadInfo> object) {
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
		// Passes exceptions unchanged to the listener's failed.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}
}
