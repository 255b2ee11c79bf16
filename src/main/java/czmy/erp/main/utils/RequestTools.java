/*
 * Builds the Auth object sent with network requests and turns error responses into integer codes.
 * getAuth gathers app id, app version, OS version, device id and a fresh random key, then signs
 * them with getSign. checkError shows the server's message to the user and returns its parsed
 * code.
 */
package czmy.erp.main.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.engine.application.Applecation;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.tools.MD5Util;
import czmy.erp.main.model.requestdata.Auth;
import czmy.erp.main.network.url.NetworkAPI;

import java.util.Random;

public class RequestTools {

    private static final String TAG = "RequestTools";


    private static final String SECRETKEY = "SECRET_KEY_PLACEHOLDER";
    /**
     * Null data is replaced with "" before signing, and a null device id with "". The device id is
     * stored in lower case and is not part of the signature. The signature covers data, random
     * key, app id, app version, OS version and token in that order, so the other side must join
     * them the same way.
     */
    public static Auth getAuth(String data, String token) {
        Auth auth = new Auth();
        String randomKey = getRandomKey(Applecation.getInstance());
        String appId = NetworkAPI.APP_ID;
        String appVersion = GloHelper.MySystemParam.getInstance(Applecation.getInstance()).versionName + "";
        String oSversion = GloHelper.getOSversion();
        String deviceId = GloHelper.MySystemParam.getInstance(Applecation.getInstance()).deviceid;

        if (data == null)
            data = "";
        if (deviceId == null)
            deviceId = "";

        String sign = getSign(data, randomKey, appId, appVersion, oSversion, token);

        auth.setRandomKey(randomKey);
        auth.setAppId(appId);
        auth.setAppVersion(appVersion);
        auth.setOSVersion(oSversion);
        auth.setToken(token);
        auth.setSign(sign);
        auth.setDeviceId(deviceId.toLowerCase());
        auth.setDebug(GloHelper.isDebug() + "");
        return auth;
    }

    /**
     * Joins device id, Android id, the current time in milliseconds and 10 random digits. Two keys
     * made in the same millisecond therefore still differ, unless the random digits repeat.
     */
    private static String getRandomKey(Context context) {
        GloHelper.MySystemParam mySystemParam=GloHelper.getMySystemParam(context,false);
        return mySystemParam.deviceid+ mySystemParam.androidId+System.currentTimeMillis()+getRandom(10);
    }

    /**
     * Builds a string of length decimal digits, each 0 to 9, keeping leading zeros, for example
     * "0473918265". A length of 0 gives "".
     */
    private static String getRandom(int length){
        Random random=new Random();
        String ran="";
        for (int i = 0; i<length; i++){
            ran+=random.nextInt(10);
        }
        return ran;
    }

    /**
     * Joins the fields in a fixed order plus a fixed suffix, hashes the result with MD5 and
     * lowercases it. The same inputs therefore always give the same sign. The value is logged
     * before it is returned.
     */
    private static String getSign(String data, String randomKey, String appid, String appVersion, String osVersion, String token) {
        String str=data + randomKey + appid + appVersion + osVersion + token + "SIGN_SECRET_PLACEHOLDER";
        String sign = MD5Util.MD(str);
        GloHelper.logD(TAG,"加密值："+sign.toLowerCase());
        return  sign.toLowerCase();
    }

    /**
     * A null error means success and gives ERROR_NONE. Otherwise the message is toasted and the
     * code is parsed as an int: "401" gives 401, while "abc" or a null code gives ERROR_UNKNOWN.
     */
    public static int checkError(Context context, czmy.erp.engine.model.network.Error error) {
        if (error == null) {
            return NetworkAPI.ERROR_NONE;
        } else {
            ToastUtils.showShort(error.getMessage());
            int code = NetworkAPI.ERROR_UNKNOWN;
            try {
                code = Integer.parseInt(error.getCode());
            } catch (Exception e) {
            }
            return code;
        }
    }

    public static void main(String[] args) {
        System.out.println(MD5Util.MD(SECRETKEY).toLowerCase());
    }
}
