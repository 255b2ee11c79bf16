/*
 * Fetches content over HTTP: it can save a response body as a file in a directory, read a response
 * into a string, or ask the media scanner to index a saved file. downFile first checks for an
 * existing file. It then opens a stream through getInputStreamFromURL, hands it to FileTools to
 * write, and reports one of three status codes. It closes the stream itself whenever one was
 * opened. download and getInputStreamFromURL do not throw on failure; they print the stack trace
 * and return an empty or partial string, or null.
 */
package czmy.erp.engine.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {
	/**
	 * Return codes of downFile; only the failure code is negative.
	 */
	public final static int STATUS_DOWNLOAD_FAILED = -1;
	public final static int STATUS_DOWNLOAD_SUCCESS = 0;
	public final static int STATUS_DOWNLOAD_FILE_ALREADY_EXIST = 1;

	public static int downFile(String urlStr, String path, String fileName){
		InputStream inputStream = null;
		
		GloHelper.logD("debug", "download2 urlStr: " + urlStr);
		
		try {
			// If a file of the same name already exists, the method returns 1 before any
			// connection is made, so the existing file is kept as is.
			if( FileTools.isFileExist(path + "/" + fileName) ){
				return STATUS_DOWNLOAD_FILE_ALREADY_EXIST;	
			}
			inputStream = getInputStreamFromURL(urlStr);
			File resultFile = FileTools.write2SDFromInput(path, fileName, inputStream);
			GloHelper.logD("debug", "download2 httpDownloader (resultFile == null): " +( resultFile == null));
			// A null result from the writer and any exception both map to the failure code -1.
			if( resultFile == null ) {
				GloHelper.logD("debug", "download2 httpDownloader download failed, so return STATUS_DOWNLOAD_FAILED");
				return STATUS_DOWNLOAD_FAILED;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return STATUS_DOWNLOAD_FAILED;
		}finally{
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return STATUS_DOWNLOAD_SUCCESS;
	}

	public static String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			buffer = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));
			// Lines are joined without their line breaks, so a multi-line response comes back as
			// one string. An exception part-way returns whatever was read so far, which may be
			// empty.
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	public static InputStream getInputStreamFromURL(String urlStr) {
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(urlStr);
			urlConn = (HttpURLConnection) url.openConnection();
			// On a malformed URL or an I/O error the caller gets null rather than an exception.
			inputStream = urlConn.getInputStream();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	
	
	public static void updateMediaLib(Context cn, String filepath, String fileName){
		// With a null context nothing is broadcast.
		if( cn != null ){
			String fileName2 = "file://" + filepath + File.separator + fileName;
			Uri data = Uri.parse(fileName2);
			cn.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
			GloHelper.logD("debug", "download2 notify broadcast fileName: " + fileName2);
		}
		
	}
}
