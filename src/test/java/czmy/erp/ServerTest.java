/*
 * Sends the app's LoginRequest and GetHomeTaskListRequest through Volley to ErpServer and checks
 * which listener callback each answer reaches. into funnels error, failed and success into one
 * list, so a test polls that list's size with waitUntil and then tells the outcome by the entry's
 * type: Error, Exception, or the parsed NetDataT or NetDataListT. The task-list request needs a
 * saved login, so the happy path stores the login result through UserTools before starting it.
 */
package czmy.erp;

import android.content.Context;
import android.net.ConnectivityManager;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.main.model.receivedata.ModelHomeTaskInfo;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.network.request.GetHomeTaskListRequest;
import czmy.erp.main.network.request.LoginRequest;
import czmy.erp.main.utils.UserTools;
import czmy.erp.stub.ErpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own requests through Volley to the server stand-in and back to their listeners. */
public class ServerTest extends AppTest {

    /**
     * Each callback appends its argument to seen, so entries keep arrival order and their runtime
     * type shows which callback fired.
     */
    static <T> FrameVolleyRequest.OnVolleyRequestListener<T> into(List<Object> seen) {
        return new FrameVolleyRequest.OnVolleyRequestListener<T>() {
            public void error(Error error) { seen.add(error); }
            public void failed(Exception e) { seen.add(e); }
            public void success(T t) { seen.add(t); }
        };
    }

    /** Sends zhangsan's login with the given password; its answer goes into seen. */
    private static void sendLogin(String password, List<Object> seen) {
        LoginRequest login = new LoginRequest();
        login.setOnVolleyRequestListener(into(seen));
        login.setLoginParam("zhangsan", password, "1");
        // start returns before any answer arrives; callers wait on the size of seen.
        login.start();
    }

    @Test
    public void loginThenTaskList() {
        List<Object> seen = new ArrayList<>();
        sendLogin("123456", seen);
        waitUntil(() -> seen.size() == 1);
        ModelLogin user = ((NetDataT<ModelLogin>) seen.get(0)).getResult();
        // Saved so that the task-list request below runs as this logged-in user.
        UserTools.updateUserLogin(RuntimeEnvironment.getApplication(), user);
        waitUntil(() -> UserTools.getUserLoginInfo(RuntimeEnvironment.getApplication()).getToken() != null);
        GetHomeTaskListRequest tasks = new GetHomeTaskListRequest();
        tasks.setOnVolleyRequestListener(into(seen));
        tasks.start();
        waitUntil(() -> seen.size() == 2);
        List<ModelHomeTaskInfo> list = ((NetDataListT<ModelHomeTaskInfo>) seen.get(1)).getResult();
        assertEquals(7, list.size());
        // Passes if some task has either the given title or the id t1.
        assertTrue(list.stream().anyMatch(t -> "SH20240301001".equals(t.getTitle()) || "t1".equals(t.getId())));
    }

    @Test
    public void wrongPasswordAndBadTokenComeBackAsErrors() {
        List<Object> seen = new ArrayList<>();
        // Neither request waits for the other: the wrong password and the request without a valid
        // token each end in error(), so two Error entries are expected, in any order.
        sendLogin("wrong", seen);
        GetHomeTaskListRequest tasks = new GetHomeTaskListRequest();
        tasks.setOnVolleyRequestListener(into(seen));
        tasks.start();
        waitUntil(() -> seen.size() == 2);
        for (Object answer : seen) {
            assertTrue(String.valueOf(answer), answer instanceof Error);
        }
    }

    @Test
    public void offlineRequestComesBackAsAFailure() {
        ErpServer.stop();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the server stopped, the login ends in failed() with an
        // Exception rather than in error(), and a toast is shown.
        shadowOf(network).setActiveNetworkInfo(null);
        List<Object> seen = new ArrayList<>();
        sendLogin("123456", seen);
        waitUntil(() -> seen.size() == 1);
        assertTrue(String.valueOf(seen.get(0)), seen.get(0) instanceof Exception);
        assertTrue(ShadowToast.showedToast("网络状况不太好啊."));
    }
}
