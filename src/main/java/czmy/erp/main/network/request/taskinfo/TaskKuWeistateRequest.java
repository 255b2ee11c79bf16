/*
 * POSTs the id passed to the constructor, wrapped as JSON under TAG_DATA, to the endpoint from
 * NetworkAPI.getWareHouseState, and expects a NetDataT wrapping StockState. The reply is sorted
 * into success, the server's error or a local "no data" error before it reaches
 * onVolleyRequestListener.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.StockState;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TaskKuWeistateRequest extends FrameVolleyRequest<NetDataT<StockState>>{

	/**
	 * Set only by the constructor, since there is no setter, so one instance sends the same id on
	 * every body it builds.
	 */
	private String Id;
	
	public TaskKuWeistateRequest(String id) {
	Id=id;
	}
	@Override
	public String setUrl() {
		return	NetworkAPI.getWareHouseState();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		// A new Data wrapper is built on each call, so the JSON carries just the id and none of
		// this request's other fields.
		Data data= new Data();
		data.setId(Id);
		Map<String, String> args = new HashMap<String, String>();
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(data));
		return args;
	}

	@Override
	public Type setType() {
		return new TypeToken<NetDataT<StockState>>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataT<StockState> object) {
		if (onVolleyRequestListener != null) {
            // Null gives a "no data" Error. A success value other than the exact string "true"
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
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}
	
	/**
	 * Holds only the id as the body shape; its sole field is what GloHelper turns into JSON.
	 */
	class Data{
		private String Id;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}
		
		
	}

}
