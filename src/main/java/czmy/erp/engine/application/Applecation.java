/*
 * Application subclass that, on startup, keeps a static reference to itself and configures
 * logging. It then initializes the push SDK, the utility library and the crash handler, sends any
 * saved crash report, and picks the scanner broadcast action from the device brand. INSTANCE is
 * set first because the push setup calls getInstance. uploadException reads the crash file into
 * crashInfo and sends it URL-encoded as a GET query on a background thread.
 */
package czmy.erp.engine.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.SystemProperties;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;

import czmy.erp.crash.CrashHandler;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.main.constanse.Constant;
import czmy.erp.main.network.url.NetworkAPI;
import czmy.erp.main.utils.JpushTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class Applecation extends Application {

	private final String DEFAULT_TAG = "LOGGER";

	private static Applecation INSTANCE;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before any class from a secondary dex file is loaded.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		INSTANCE = this;
		initLogger();
		//极光推送集成
		JPushInterface.setDebugMode(false);
		JPushInterface.init(Applecation.getInstance());
		JpushTools.setBuilder(Applecation.getInstance());
		Utils.init(this);//附utilcode初始化
		CrashHandler.getInstance().init(this);
		uploadException();
		getBrand();
	}

	private void getBrand() {
		String brand = SystemProperties.get("ro.product.brand");
		// The brand property decides which broadcast action name Constance.ACTION_KAICOM_SCAN
		// holds, replacing its initial value.
		if(brand.equals("SUNMI")){
			Constance.ACTION_KAICOM_SCAN = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
		}else {
			Constance.ACTION_KAICOM_SCAN = "com.android.receive_scan_action";
		}
	}

	private void initLogger() {
		Logger.init(DEFAULT_TAG).methodCount(3); 
	}

	public static Applecation getInstance() {
		return INSTANCE;
	}

	public static Handler getMainHandler() {
		return SingleApple.MAINHANDLER;
	}

	private static class SingleApple {
		/**
		 * Created on first use of the holder class, so the Handler binds to the looper of
		 * whichever thread first calls getMainHandler.
		 */
		public static Handler MAINHANDLER = new Handler();
	}
	File file = new File(Constant.PATH+Constant.CRASH_FILE);
	String crashInfo = "";
	public void uploadException() {
		//读取异常信息
		if (file.exists()) {
			try (InputStreamReader isr = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
				 BufferedReader br = new BufferedReader(isr)) {
				String temp;
				while ((temp = br.readLine()) != null) {
					crashInfo = crashInfo + temp + "\n";
				}
				//如果异常信息不为空则提交异常信息
				if (!TextUtils.isEmpty(crashInfo)) {
					// The request runs on a new thread because Android rejects network calls on
					// the main thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								String path = "https://" + NetworkAPI.host("203.0.113.1:8012/") + "home/write_log?text=" + toURLEncoded(crashInfo);
								URL url = new URL(path);
								HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
								httpURLConnection.setRequestMethod("GET");
								httpURLConnection.connect();
								if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
									Log.d("TAG", "上传异常信息成功");
									// The file is deleted only after an HTTP 200 response.
									// Otherwise it stays, and the report is sent again on the next
									// start.
									file.delete();
								}
								httpURLConnection.disconnect();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String toURLEncoded(String text) {
		// Returns an empty string for null or empty input, or when encoding throws.
		if (text == null || text.equals("")) {
			return "";
		}
		try {
			String str = new String(text.getBytes(), "UTF-8");
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
		}
		return "";
	}
}
