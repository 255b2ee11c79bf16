/*
 * Checks two request rules without any UI. RequestTools.getAuth builds an Auth whose sign is the
 * MD5 of the body, its own fields, the token and a fixed suffix. LoginRequest's SuccessLisener
 * turns a parsed envelope into exactly one listener call. The sign is recomputed from the Auth's
 * own random key and app fields, so the test holds whatever those values are.
 */
package czmy.erp;

import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.model.requestdata.Auth;
import czmy.erp.main.network.request.LoginRequest;
import czmy.erp.main.utils.RequestTools;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The rules every request rests on: the signed Auth and the server's envelope. */
public class RequestRulesTest extends AppTest {

    @Test
    public void signFollowsDataAndToken() throws Exception {
        Auth auth = RequestTools.getAuth("{\"A\":1}", "tok");
        // Order matters: body, random key, app id, app version, OS version, token, then the
        // suffix; any other order gives a different hash.
        String joined = "{\"A\":1}" + auth.getRandomKey() + auth.getAppId() + auth.getAppVersion()
                + auth.getOSVersion() + "tok" + "SIGN_SECRET_PLACEHOLDER";
        // %032x left-pads with zeros to 32 hex digits, so a digest whose first byte is below 0x10
        // still compares equal.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(joined.getBytes("UTF-8"))));
        assertEquals(md5, auth.getSign());
        assertEquals("tok", auth.getToken());
        // Two calls with the same body and token must give different random keys, so the sign is
        // never the same twice.
        assertNotEquals(auth.getRandomKey(), RequestTools.getAuth("{\"A\":1}", "tok").getRandomKey());
    }

    @Test
    public void envelopeGivesSuccessOrError() {
        List<String> seen = new ArrayList<>();
        LoginRequest request = new LoginRequest();
        request.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelLogin>>() {
            public void error(Error error) { seen.add("error " + error.getMessage()); }
            public void failed(Exception e) { seen.add("failed"); }
            public void success(NetDataT<ModelLogin> data) { seen.add("success " + data.getResult().getToken()); }
        });
        // Success is the string "true"; the token inside Result reaches success().
        request.SuccessLisener(GloHelper.parseJson2Bean("{\"Success\":\"true\",\"Result\":{\"Token\":\"t1\"}}", request.setType()));
        request.SuccessLisener(GloHelper.parseJson2Bean("{\"Success\":\"false\",\"Error\":{\"Code\":\"30\",\"Message\":\"密码错误\"}}", request.setType()));
        // A null envelope is reported through error() with the message "no data", not through
        // failed().
        request.SuccessLisener(null);
        assertEquals("[success t1, error 密码错误, error no data]", seen.toString());
    }
}
