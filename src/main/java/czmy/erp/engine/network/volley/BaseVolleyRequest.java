/*
 * Holds one Volley request queue shared by every subclass instance, built from the application
 * instance the first time it is needed. request() makes sure the queue exists and then enqueues
 * the given request.
 */
package czmy.erp.engine.network.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import czmy.erp.engine.application.Applecation;

public abstract class BaseVolleyRequest {
    protected static RequestQueue mRequestQueue;

    public static synchronized void initialize() {
        if (mRequestQueue == null) {
            synchronized (BaseVolleyRequest.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(Applecation.getInstance());
                }
            }
        }
    }
    protected void request(Request request){
        if(mRequestQueue==null){
            initialize();
        }
        mRequestQueue.add(request);
    }
}
