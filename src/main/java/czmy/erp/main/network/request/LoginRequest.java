/*
 * Posts a user name, password and tenant id to NetworkAPI.getLoginUrl() and reports the parsed
 * NetDataT<ModelLogin> to the listener. setLoginParam fills the LoginParam made in the
 * constructor, setPostParams serializes it to JSON under TAG_DATA, and getLoginParam exposes that
 * same instance.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.model.requestdata.login.LoginParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends FrameVolleyRequest<NetDataT<ModelLogin>> {

    private LoginParam loginParam;

    public LoginRequest() {
        loginParam = new LoginParam();
        // Marks the request with setWithNoToken(true), as LoginTenantRequest's constructor also
        // does.
        setWithNoToken(true);
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getLoginUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        final Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(loginParam));
        return param;
    }

    /**
     * Unlike the task list setters, every value is written even when null, and type is always
     * fixed to "0"; repeated calls replace all four fields.
     */
    public void setLoginParam(String username, String password, String tenantid) {
        loginParam.setUserName(username);
        loginParam.setPassword(password);
        loginParam.setTenantId(tenantid);
        loginParam.setType("0");
    }

    /**
     * Returns the field itself, so changes made through it show up in the next setPostParams body.
     */
    public LoginParam getLoginParam() {
        return loginParam;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataT<ModelLogin>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataT<ModelLogin> object) {
        // A null reply gives Error "no data"; success "true" gives success, and otherwise the
        // reply's Error is passed on.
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
