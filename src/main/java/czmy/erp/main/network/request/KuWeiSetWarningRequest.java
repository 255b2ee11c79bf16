/*
 * Posts a warning quantity for one cell, batch and product to NetworkAPI.setKuWeiWarningQuantity()
 * and reports the NetDataObjT reply to the listener. Two setters fill a shared
 * KuWeiWarningSettingRequestParams, and setPostParams serializes it to JSON under TAG_DATA, so the
 * body reflects whatever both setters have written by then.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.warning.KuWeiWarningSettingRequestParams;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class KuWeiSetWarningRequest extends FrameVolleyRequest<NetDataObjT> {

    KuWeiWarningSettingRequestParams param;

    public KuWeiSetWarningRequest() {
        param = new KuWeiWarningSettingRequestParams();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.setKuWeiWarningQuantity();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        final Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(this.param));
        return param;
    }

    /**
     * Writes all three identifiers, null included, and leaves WarnQuantity alone, so the two
     * setters may run in either order.
     */
    public void setRequestParams(String WarehouseCellNo, String BatchNo, String ProductId) {
        if (param != null) {
            param.WarehouseCellNo = WarehouseCellNo;
            param.BatchNo = BatchNo;
            param.ProductId = ProductId;
        }
    }

    /**
     * If this is never called WarnQuantity stays 0, the int default; for example,
     * setRequestParams("A1", "B2", "P3") alone sends a quantity of 0.
     */
    public void setRequestWarnQuantity(int Quantity) {
        if (param != null) {
            param.WarnQuantity = Quantity;
        }
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(final NetDataObjT object) {
        // A null reply gives Error "no data"; otherwise a success of "true" goes to success and
        // anything else to the reply's Error.
        if (onVolleyRequestListener != null) {
            if (object == null) {
                Error e = new Error();
                e.setMessage("no data");
                onVolleyRequestListener.error(e);
            } else if (object.getSuccess().equals("true")) {
                onVolleyRequestListener.success(object);
            } else {
                onVolleyRequestListener.error(object.getError());
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null) {
            onVolleyRequestListener.failed(e);
        }
    }
}
