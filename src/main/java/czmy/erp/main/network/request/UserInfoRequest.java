/*
 * Fetches the current user's profile with an empty POST body, stores it through UserTools and then
 * notifies any listener. The Context passed to the constructor is kept only so the success path
 * can store the result. The static request helper builds and starts a request in one step without
 * attaching a listener here, so its only effects are the stored profile and the log lines. A
 * missing or unsuccessful reply is logged and reported as an error.
 */
package czmy.erp.main.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelUserInfoGet;
import czmy.erp.main.network.url.NetworkAPI;
import czmy.erp.main.utils.UserTools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户信息的基础网络请求
 **/
@SuppressWarnings("ALL")
public class UserInfoRequest extends FrameVolleyRequest<NetDataT<ModelUserInfoGet>> {
    private Context mContext;

    public UserInfoRequest(Context context) {
        mContext = context;
    }

    /**
     * Fire-and-forget entry point; a caller that needs the result must build the request itself
     * and register its own listener.
     */
    public static void request(Context context) {
        new UserInfoRequest(context).start();
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getUserInfoUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        return new HashMap<>();
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelUserInfoGet>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelUserInfoGet> object) {
        if (object == null) {
            czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
            error.setMessage("未找到用户资料");
            GloHelper.logE("UUserInfo", "未找到用户资料");
            if (onVolleyRequestListener != null) {
                onVolleyRequestListener.error(error);
            }
        } else {
            if (object.getSuccess().equals("true")) {
                GloHelper.logE("UUserInfo", "找到用户资料：" + GloHelper.parseObject2JsonString(object.getResult()));
                // The profile is stored before success is signalled, so a listener that reads user
                // info in its callback already sees the new values.
                UserTools.updateUserInfo(mContext, object.getResult());
                if (onVolleyRequestListener != null) {
                    onVolleyRequestListener.success(object);
                }
            } else {
                GloHelper.logE("UUserInfo", "" + object.getError().getMessage());
                if (onVolleyRequestListener != null) {
                    onVolleyRequestListener.error(object.getError());
                }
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
