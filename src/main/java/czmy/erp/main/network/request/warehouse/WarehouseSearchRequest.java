/*
 * Posts a search keyed by a warehouse code: a ModelWarehouseSearchParams carrying the code is sent
 * as JSON under TAG_DATA to the commodity-by-warehouse-number URL, and the reply is parsed into
 * NetDataT holding ModelWarehouseSearch. setWarehouseCode fills the parameter, and the base
 * request pulls URL, method, body and Gson type through the set* overrides. The outcome reaches
 * onVolleyRequestListener through SuccessLisener or FailedLisener.
 */
package czmy.erp.main.network.request.warehouse;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.warehouse.ModelWarehouseSearch;
import czmy.erp.main.model.requestdata.warehouse.ModelWarehouseSearchParams;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WarehouseSearchRequest extends FrameVolleyRequest<NetDataT<ModelWarehouseSearch>> {

    private ModelWarehouseSearchParams modelWarehouseSearchParams;

    public WarehouseSearchRequest() {
        super();
        // Created up front so setWarehouseCode can write into it and setPostParams always has an
        // object to serialize.
        modelWarehouseSearchParams = new ModelWarehouseSearchParams();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getCommodityByWarehouseNoUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(TAG_DATA, GloHelper.parseObject2JsonString(modelWarehouseSearchParams));
        return paramsMap;
    }

    /**
     * The code goes into the parameter's no field on the one shared object, so a later call
     * replaces an earlier code.
     */
    public void setWarehouseCode(String code) {
        modelWarehouseSearchParams.setNo(code);
    }

    @Override
    public Type setType() {
        // The anonymous TypeToken keeps the ModelWarehouseSearch argument so Gson can build the
        // typed payload.
        return new TypeToken<NetDataT<ModelWarehouseSearch>>() {}.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelWarehouseSearch> object) {
        if (onVolleyRequestListener != null) {
            // No parsed reply is reported as an error with the message "no data".
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else if (object.getSuccess().equals("true")) {
                onVolleyRequestListener.success(object);
            } else {
                onVolleyRequestListener.error(object.getError());
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null)
            onVolleyRequestListener.failed(e);
    }
}
