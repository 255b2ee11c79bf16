/*
 * Turns a subclass's answers to the RequestAbstract callbacks into a Volley GET or POST request
 * and sends it through the shared queue. start() reads the method, url, parse type and parameters
 * from the subclass. For POST it also adds an Auth entry built from the Data parameter and, unless
 * setWithNoToken(true) was called, the stored login token. Volley's responses reach the two
 * listener fields, which log them and then post SuccessLisener or FailedLisener to a Handler, so
 * the subclass callback runs on a later turn of the delivering thread's loop.
 */
package czmy.erp.engine.network.volley;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.engine.application.Applecation;
import czmy.erp.engine.manager.NetworkManager;
import czmy.erp.engine.network.RequestAbstract;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.model.requestdata.Auth;
import czmy.erp.main.utils.RequestTools;
import czmy.erp.main.utils.UserTools;

import java.util.Map;

public abstract class FrameVolleyRequest<T> extends BaseVolleyRequest implements RequestAbstract<T> {

    /**
     * Uses the runtime subclass's canonical name; for an anonymous subclass this is null.
     */
    protected final String TAG = getClass().getCanonicalName();

    public static final String TAG_DATA = "Data";
    public static final String TAG_AUTH = "Auth";
    /**
     * When true, start() puts an empty token into the Auth entry instead of the stored login
     * token.
     */
    private boolean withNoToken = false;
    protected OnVolleyRequestListener<T> onVolleyRequestListener;

    public void start(){
        // With no method, start() only logs and sends nothing.
        if(setMethod()==null){
            GloHelper.logE(FrameVolleyRequest.class,"please set request method");
        }else{
            switch (setMethod()){
                case GET:
                    GloHelper.logD(FrameVolleyRequest.this.getClass(),
                            "Method:"+setMethod()+"\n" +
                                    "Type:"+setType().toString()+"\n" +
                                    "url:"+setUrl()+"\n" +
                                    "params:"+setPostParams());
                    Log.i("tmdGet","通过广播接收到数据===" + "Method:"+setMethod()+"\n" +
                            "Type:"+setType().toString()+"\n" +
                            "url:"+setUrl()+"\n" +
                            "params:"+setPostParams());
                    VolleyGetRequest<T> getRequest = new VolleyGetRequest<T>(setUrl(),setType(),successListener,failedListener);
                    // The timeout is 5000 ms with zero retries, so the request fails after the
                    // first timeout and the backoff multiplier never applies.
                    getRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));//设置请求超时时间，重试次数，退避倍数
                    request(getRequest);
                    break;
                case POST:
                    // For POST, setPostParams must return a non-null, mutable map; its Data entry
                    // is read and an Auth entry is written into it before it becomes the form
                    // body.
                    Map<String,String> postParams = FrameVolleyRequest.this.setPostParams();

                    String token = "";
                    ModelLogin userLoginInfo= UserTools.getUserLoginInfo( Applecation.getInstance());
                    if(!withNoToken){
                        token = userLoginInfo.getToken();//登录返回值解析后的token值
                        GloHelper.logD("frame_request_get_Token", TextUtils.isEmpty(token) ? "empty" : "****");
                    }

                    // Auth is built from the Data value and the token, so the Data entry has to be
                    // in the map before start() runs.
                    String DataValue = postParams.get(FrameVolleyRequest.TAG_DATA);
                    Auth auth = RequestTools.getAuth(DataValue,token);
                    String authValues = GloHelper.parseObject2JsonString(auth);
                    // Overwrites any Auth entry the subclass supplied.
                    postParams.put(FrameVolleyRequest.TAG_AUTH,authValues);

                    GloHelper.logD(FrameVolleyRequest.this.getClass(),
                            "Method:"+setMethod()+"\n" +
                            "Type:"+setType()+"\n" +
                            "url:"+setUrl()+"\n" +
                            "params:"+DataValue);

                    Log.i("tmdPost","Method:"+setMethod()+"\n" +
                            "Type:"+setType()+"\n" +
                            "url:"+setUrl()+"\n" +
                            "params:"+DataValue);

                    VolleyPostRequest<T> postRequest = new VolleyPostRequest<T>(setUrl(),setType(),successListener,failedListener,postParams);
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));//设置请求超时时间，重试次数，退避倍数
                    request(postRequest);
                    break;
            }
        }
    }
    private Response.Listener<T> successListener = new Response.Listener<T>() {
        @Override
        public void onResponse(final T response) {
            GloHelper.logD(FrameVolleyRequest.this.TAG,"FrameVolleyRequest_success:"+GloHelper.parseObject2JsonString(response));
            // The Handler binds to the looper of the thread running onResponse; posting defers
            // SuccessLisener to a later message on that same thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FrameVolleyRequest.this.SuccessLisener(response);
                }
            });

        }
    };
    private Response.ErrorListener failedListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            GloHelper.logD(FrameVolleyRequest.this.TAG,"FrameVolleyRequest_Error:"+error.getMessage());
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // When offline, the user also sees a toast.
                    if(!NetworkManager.isNetworkConnected(Applecation.getInstance())){
                        ToastUtils.showShort("网络状况不太好啊.");
                    }
                    // FailedLisener runs on every failure, whether or not the toast was shown.
                    FrameVolleyRequest.this.FailedLisener(error);
                }
            });
        }
    };

    public void setWithNoToken(boolean withNoToken) {
        this.withNoToken = withNoToken;
    }

    public void setOnVolleyRequestListener(OnVolleyRequestListener<T> listener){
        this.onVolleyRequestListener = listener;
    }

    public interface OnVolleyRequestListener<T>{
        void error(czmy.erp.engine.model.network.Error error);
        void failed(Exception e);
        void success(T t);
    }
}
