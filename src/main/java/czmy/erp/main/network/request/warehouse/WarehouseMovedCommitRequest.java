/*
 * Posts a warehouse move: a ModelWarehouseMovedParams built from a cell id, batch id, quantity and
 * target cell number is serialized to JSON under TAG_DATA and sent to the warehouse-moved URL.
 * setParams is the only place that parameter is created, so it must run before the body is built.
 * The NetDataObjT reply goes through SuccessLisener to success or error, and exceptions go through
 * FailedLisener to failed.
 */
package czmy.erp.main.network.request.warehouse;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.warehouse.ModelWarehouseMovedParams;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WarehouseMovedCommitRequest extends FrameVolleyRequest<NetDataObjT> {

    /**
     * Null until setParams runs; the constructor does not create it.
     */
    private ModelWarehouseMovedParams modelWarehouseMovedParams;

    public WarehouseMovedCommitRequest() {
        super();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getWarehouseMovedUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(TAG_DATA, GloHelper.parseObject2JsonString(modelWarehouseMovedParams));
        return paramsMap;
    }

    /**
     * Builds a fresh parameter on every call, so values from an earlier call never carry over. All
     * four values are strings, quantity included, and are stored as given.
     */
    public void setParams(String cellId, String batchId, String quantity, String inWarehouseCellNo) {
        modelWarehouseMovedParams = new ModelWarehouseMovedParams();
        modelWarehouseMovedParams.setCellId(cellId);
        modelWarehouseMovedParams.setBatchId(batchId);
        modelWarehouseMovedParams.setQuantity(quantity);
        modelWarehouseMovedParams.setInWarehouseCellNo(inWarehouseCellNo);
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>() {}.getType();
    }

    @Override
    public void SuccessLisener(NetDataObjT object) {
        if (onVolleyRequestListener != null) {
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else if ("true".equalsIgnoreCase(object.getSuccess())) {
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
