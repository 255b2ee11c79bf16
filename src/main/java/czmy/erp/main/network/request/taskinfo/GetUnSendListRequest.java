/*
 * Requests one page of the unsent list by posting skip and take counts as JSON and hands the typed
 * result to the listener. The counts live in the inner Data object, which setParams fills and
 * setPostParams serializes when the body is built. If setParams is never called, both counts stay
 * at the int default of 0. The success handler turns a null reply into a "no data" error and
 * otherwise branches on the success flag.
 */
package czmy.erp.main.network.request.taskinfo;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.UnSendResult;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取未发货列表
 */
public class GetUnSendListRequest extends FrameVolleyRequest<NetDataT<UnSendResult>> {

    private Data data=new Data();

    @Override
    public String setUrl() {
        return NetworkAPI.getUnSendListUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        Map<String,String> param=new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(data));
        return param;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<UnSendResult>>(){}.getType();
    }


    /**
     * Holds the two paging counts sent in the body; it is created once per request and reused
     * across setParams calls.
     */
    class Data{
        private int SkipCount;
        private int TakeCount;
        public int getTakeCount() {
            return TakeCount;
        }

        public void setTakeCount(int takeCount) {
            TakeCount = takeCount;
        }

        public int getSkipCount() {
            return SkipCount;
        }

        public void setSkipCount(int skipCount) {
            SkipCount = skipCount;
        }
    }

    /**
     * The arguments are take first, then skip, so setParams(20, 40) sets TakeCount to 20 and
     * SkipCount to 40.
     */
    public void setParams(int TakeCount,int SkipCount){
        data.setTakeCount(TakeCount);
        data.setSkipCount(SkipCount);
    }

    @Override
    public void SuccessLisener(NetDataT<UnSendResult> object) {
        if (onVolleyRequestListener != null){
            if(object==null){
                czmy.erp.engine.model.network.Error error=new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            }else {
                // Only the exact string "true" is success; any other value forwards the server's
                // error.
                if(object.getSuccess().equals("true")){
                    onVolleyRequestListener.success(object);
                }else {
                    onVolleyRequestListener.error(object.getError());
                }
            }
        }
    }

    @Override
    public void FailedLisener(Exception e) {
        if (onVolleyRequestListener != null){
            onVolleyRequestListener.failed(e);
        }
    }
}
