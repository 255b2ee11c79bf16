/*
 * Sends an old and new password pair as one JSON-encoded POST field and reports whether the server
 * accepted it. setKeywordChangeParam fills the single param object held by the request, and
 * setPostParams serializes it when the body is built. SuccessLisener turns the untyped NetDataObjT
 * reply into a success or error callback.
 */
package czmy.erp.main.network.request;

import com.google.gson.reflect.TypeToken;

import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.Method;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.requestdata.login.KeywordChangeParam;
import czmy.erp.main.network.url.NetworkAPI;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

public class PasswordChangeRequest extends FrameVolleyRequest<NetDataObjT> {
    private KeywordChangeParam keywordChangeParam = new KeywordChangeParam();

    @Override
    public String setUrl() {
        return NetworkAPI.passwordChangeUrl();
    }

    @Override
    public Method setMethod() {
        return Method.POST;
    }

    @Override
    public Map<String, String> setPostParams() {
        // Hashtable rejects null values, so a null result from the JSON conversion would throw
        // here instead of sending an empty field.
        Map<String, String> param = new Hashtable<String, String>();
        param.put(TAG_DATA, GloHelper.parseObject2JsonString(keywordChangeParam));
        return param;
    }

    /**
     * Overwrites both passwords on each call, so the last pair set before sending is the one
     * posted.
     */
    public void setKeywordChangeParam(String oldPass, String newPass) {
        keywordChangeParam.setOldPassword(oldPass);
        keywordChangeParam.setNewPassword(newPass);
    }

    @Override
    public Type setType() {
        return new TypeToken<NetDataObjT>() {
        }.getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void SuccessLisener(NetDataObjT object) {
        if (onVolleyRequestListener != null) {
            if (object == null) {
                czmy.erp.engine.model.network.Error error = new czmy.erp.engine.model.network.Error();
                error.setMessage("no data");
                onVolleyRequestListener.error(error);
            } else {
                // Success requires the exact string "true"; anything else hands the server's error
                // to the listener.
                if (object.getSuccess().equals("true")) {
                    onVolleyRequestListener.success(object);
                } else {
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
