/*
 * POSTs a printer name and pick id, as a PrintTaskSendStockPickParam serialized under TAG_DATA, to
 * the endpoint from NetworkAPI.printTaskSendStockPick. The reply is read as NetDataT of
 * ModelJianInfo and sorted into success, server error or a local "no data" error for
 * onVolleyRequestListener. setParams must run before the body is built.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelJianInfo;
import czmy.erp.main.model.requestdata.taskinfo.PrintTaskSendStockPickParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TaskPrintSendStockPickRequest extends FrameVolleyRequest<NetDataT<ModelJianInfo>>{

	/**
	 * Starts as an empty param, so building the body before setParams sends an object with neither
	 * field set.
	 */
	private PrintTaskSendStockPickParam printTaskSendStockPickParam=new PrintTaskSendStockPickParam();
	@Override
	public String setUrl() {
		return NetworkAPI.printTaskSendStockPick();
	}

	@Override
	public Method setMethod() {
		return Method.POST;
	}

	@Override
	public Map<String, String> setPostParams() {
		Map<String, String> args = new HashMap<String, String>();
		//添加请求的Data数据
		args.put(TAG_DATA, GloHelper.parseObject2JsonString(printTaskSendStockPickParam));
		return args;
	}

	/**
	 * Builds a fresh param on each call, so only this call's printerName and pickId are sent and
	 * nothing from earlier calls carries over.
	 */
	public void setParams(String printerName,String pickId)
	{
		printTaskSendStockPickParam=new PrintTaskSendStockPickParam();
		printTaskSendStockPickParam.setPickId(pickId);
		printTaskSendStockPickParam.setPrinterName(printerName);
	}
	
	@Override
	public Type setType() {
		// Captures the generic reply type at runtime for Gson.
		return new TypeToken<NetDataT<ModelJianInfo>>(){}.getType();
	}

	@Override
	public void SuccessLisener(NetDataT<ModelJianInfo> object) {
		if (onVolleyRequestListener != null) {
            // A missing reply becomes a "no data" Error. Only a success value that is exactly
            // "true" counts as success.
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
		// Forwards the exception to failed if a listener is registered.
		if(onVolleyRequestListener!=null)
    	{
    		onVolleyRequestListener.failed(ex);
    	}
	}

}
