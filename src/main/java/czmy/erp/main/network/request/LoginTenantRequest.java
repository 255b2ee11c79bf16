/*
 * Sends the name and password set by setNamePwd to NetworkAPI.getLoginTenant() and hands the
 * NetDataListT<ModelTenantAccount> reply to the listener. setNamePwd writes into a
 * LoginTenantParam built in the constructor, and setPostParams serializes it to JSON under
 * TAG_DATA, so setNamePwd must be called before the body is built for those fields to be sent.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelTenantAccount;
import czmy.erp.main.model.requestdata.login.LoginTenantParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据用户名，密码去网络检索租户帐号，
 */

public class LoginTenantRequest extends FrameVolleyRequest<NetDataListT<ModelTenantAccount>> {

    private LoginTenantParam loginTenantData;

    public LoginTenantRequest() {

        loginTenantData = new LoginTenantParam();
        // Flags the request with setWithNoToken(true), matching LoginRequest.
        setWithNoToken(true);
    }

    @Override
    public String setUrl() {
        return NetworkAPI.getLoginTenant();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        final Map<String, String> param = new HashMap<>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(loginTenantData));
        return param;
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataListT<ModelTenantAccount>>() {
        }.getType();
    }

    @Override
    public void SuccessLisener(NetDataListT<ModelTenantAccount> object) {
        // A null reply becomes Error "no data"; success must equal "true" to reach success,
        // otherwise the reply's Error is passed on.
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

    /**
     * Overwrites both fields on each call, null values included.
     */
    public void setNamePwd(String name, String pwd) {
        loginTenantData.setUserName(name);
        loginTenantData.setPassword(pwd);
    }
}
