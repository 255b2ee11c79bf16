/*
 * File helpers for external storage and plain paths: creating directories and files, deleting
 * them, checking size and existence, saving a Bitmap as PNG, copying a stream, a file or a
 * directory tree, and classifying a file by its extension. Some helpers join a relative name to
 * the external storage root held in SDPATH, while the ByFullPath variants and the copy, bitmap and
 * path helpers take paths as given. Checked I/O exceptions are caught inside each method and show
 * up only as a log line or a return value such as null, false, 0 or -1.
 */
package czmy.erp.engine.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>文件工具类</p>
 *
 */
public class FileTools {
    /**
     * Read once when the class loads; the trailing slash lets relative names be appended directly.
     */
    private static String SDPATH = Environment.getExternalStorageDirectory() + "/";
    /**
     * Buffer size of 4096 bytes, used by write2SDFromInput for each read.
     */
    private static final int FILESIZE = 4 * 1024;

    public static File createSDdir(String dir) {
        File dirFile = new File(SDPATH + dir);
        // Directories are created only while external storage is mounted; the File is returned
        // either way, so it may not exist on return.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static File createSDdirByFullPath(String dir){
        File dirFile = new File(dir);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static File createFile(String fileName) {
        File file = new File(SDPATH + fileName);
        try {
            // createNewFile leaves an existing file untouched; if the parent directory is missing,
            // the IOException is logged and the File is still returned.
            file.createNewFile();
        } catch (IOException e) {
            Log.d("debug", "createSDFile IOException!");
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Deletes the files and subdirectories under the storage root and then the root itself.
     */
    public static void deleteAllSDcardDir() {
        deleteAllSDcardDir(new File(SDPATH));
    }

    /**
     * Depth-first: each regular file is deleted, each subdirectory is emptied recursively, and the
     * directory itself is removed last, because File.delete only removes empty directories.
     */
    private static void deleteAllSDcardDir(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteAllSDcardDir(f);
                }
            }
            file.delete();
        }
    }

    public static void delSDcardFile(String file) {
        File f = new File(SDPATH + file);
        // Only regular files are deleted; a directory at that path is left in place, and the log
        // then reports that it still exists.
        if (f.exists() && f.isFile()) {
            f.delete();
        }
        Log.d("debug", "download2 delete file result file.exists(): " + f.exists());
    }

    public static void delFileByFullPath(String path){
        File f = new File(path);
        if (f.exists() && f.isFile()) {
            f.delete();
        }
        Log.d("debug", "download2 delete file result file.exists(): " + f.exists());
    }

    public static long getFileSizesByFullPath(File f){
        long size = 0;
        if (f != null && f.isFile() && f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // available() on a freshly opened stream reports the bytes readable from the file,
                // which here is its length; any exception leaves the size at 0.
                size = fis.available();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    public static long getFileSizesByFullPath(String filePath){
        long size = 0;
        File file = new File(filePath);
        // Missing paths and directories give 0.
        if (file != null && file.exists() && file.isFile()) {
            size = getFileSizesByFullPath(file);
        }
        return size;
    }

    public static boolean isFileExist(String filename) {

        boolean isFileExist = false;
        if (filename != null) {
            File file = new File(SDPATH + filename);
            // Also true for directories, since only exists() is checked.
            if (file != null && file.exists()) {
                isFileExist = true;
            }
        }

        return isFileExist;
    }

    public static boolean isFileExistByFullPath(String filePath) {

        boolean isFileExist = false;
        if (filePath != null) {
            File file = new File(filePath);
            // Same rule as isFileExist, applied to the path as given.
            if (file != null && file.exists()) {
                isFileExist = true;
            }
        }

        return isFileExist;
    }

    public static boolean saveBitmap2Img(Context context, Bitmap bitmap, String dir, String fileName) {
        boolean saveResult = false;
        FileOutputStream fos = null;

        if (bitmap != null) {
            // The directory is created on demand, and fileName is then joined to it with a slash.
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                fos = new FileOutputStream(dir + "/" + fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (context != null) {
                    Log.e(context.getClass().getSimpleName(),
                    "shot_picture_error"
                    );
                } else {
                    Log.e("saveBitmap2Img",
                    "shot_picture_error"
                    );
                }
                return saveResult;
            }

            if (fos != null) {
                try {
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    try { fos.close(); } catch (IOException ignored) { }
                    if (context != null) {
                        Log.e(context.getClass().getSimpleName(),
                        "shot_picture_error"
                        );
                    } else {
                        Log.e("saveBitmap2Img",
                                "shot_picture_error"
                        );
                    }
                    return saveResult;
                }

            }

            // Reached only when the stream opened and compression, flush and close threw nothing.
            saveResult = true;
        }
        // A null bitmap returns false without touching the file system.
        return saveResult;
    }

    public static File write2SDFromInput(String dir, String fileName,
                                         InputStream input) {
        GloHelper.logD("debug", "download2 dir: " + dir + " fileName: " + fileName);
        File file = null;
        OutputStream output = null;
        try {
            // dir and fileName are relative to SDPATH, so the file lands at SDPATH + dir + "/" +
            // fileName.
            createSDdir(dir);
            file = createFile(dir + "/" + fileName);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[FILESIZE];
            int length = 0;

            // Copies until read returns -1 or 0; the caller keeps ownership of input, which is not
            // closed here.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            GloHelper.logD("debug", "download2 load2 File success");
        } catch (Exception e) {
            e.printStackTrace();
            GloHelper.logD("debug", "download2 load2 File failed");
            // Any exception makes the method return null, even though a partly written file may
            // remain on disk.
            file = null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        GloHelper.logD("debug", "download2 load2 image done, so return (file == null): " + (file == null));
        return file;
    }

    /**
     * 复制文件夹
     *
     * @param fromPath
     * @param toPath
     * @return
     */
    public static int copyDoc2Doc(String fromPath, String toPath) {
        int returnstate = 0;
        File d = new File(fromPath);
        File[] files = null;
        // Returns -1 only when fromPath does not exist; otherwise it returns 0, whatever the
        // nested copies return.
        if (!d.exists()) {
            returnstate = -1;
            return returnstate;
        }
        files = d.listFiles();
        File todir = new File(toPath);
        if (!todir.exists()) {
            todir.mkdirs();
        }
        // toPath must end with a slash, since child names are appended directly: copying "/a/" to
        // "/b/" sends /a/x.txt to /b/x.txt and recurses into /a/s/ with target /b/s/.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                copyDoc2Doc(files[i].getPath() + "/",
                        toPath + files[i].getName() + "/");
            } else {
                copySdcardFile(files[i].getPath(),
                        toPath + files[i].getName());
            }
        }
        return returnstate;
    }

    /**
     * 复制文件
     *
     * @param fromFile
     * @param toFile
     * @return
     */
    public static int copySdcardFile(String fromFile, String toFile) {
        int returnstate = 0;
        // Rebuilds the parent directory by dropping the last path segment: "/b/s/x.txt" splits
        // into "", "b", "s", "x.txt" and yields "/b/s/".
        String[] arr = toFile.split("/");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i < arr.length - 1) {
                sb.append(arr[i] + "/");
            }
        }
        File f = new File(sb.toString());
        if (!f.exists()) {
            f.mkdirs();
        }

        try {
            FileInputStream fosfrom = new FileInputStream(fromFile);
            FileOutputStream fosto = new FileOutputStream(toFile);

            byte[] bt = new byte[1024];
            int c;
            // Copies in 1 KB chunks; any exception, including a missing source, returns -1.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }

            fosfrom.close();
            fosto.close();

        } catch (Exception ex) {
            returnstate = -1;
        }
        return returnstate;
    }

    /**
     * 从路径中获取文件名
     * @return
     */
    public static String getFileNameByPath(String path){
        // A path with no slash yields one segment and returns ""; "/a/b.png" gives "b.png", and
        // split drops a trailing slash, so "/a/" gives "a".
        String[] strs = path.split("/");
        if(strs.length <= 1){
            return "";
        }
        return strs[strs.length - 1];
    }

    /**
     * 根据文件名获取文件类型
     * @param fileName
     * @return
     */
    public static String getFileTypeByFileName(String fileName ){
        // Takes the text after the last dot: "x.tar.gz" gives "gz", and a name with no dot or
        // ending in a dot gives "".
        int index = fileName.lastIndexOf(".");
        if(index == -1){
            return "";
        }else{
            return fileName.substring(index+1);
        }
    }

    /**
     * 获取文件类型
     * @param filePath 文件路径
     * @return
     */
    public static String getFileType(String filePath){
        // A bare name such as "b.png" has no slash, so getFileNameByPath returns "" and the type
        // is "".
        String fileName = getFileNameByPath(filePath);
        if(TextUtils.isEmpty(fileName)){
            return "";
        }else{
            return getFileTypeByFileName(fileName);
        }
    }

    /**
     * 判断是否为图片
     * @param fileTypeStr
     * @return
     */
    public static boolean isImage(String fileTypeStr) {
        // The comparison is exact and case-sensitive, so "PNG" does not count as an image here.
        return fileTypeStr.equals("png") || fileTypeStr.equals("jpg") ||
                fileTypeStr.equals("jpeg") || fileTypeStr.equals("bmp") ||
                fileTypeStr.equals("gif");
    }

    public static boolean isGif(String fileTypeStr) {
        return fileTypeStr.equals("gif");
    }
    public static boolean isVoice(String fileTypeStr) {
        // Case-insensitive, so "wav" matches "WAV".
        return fileTypeStr.equalsIgnoreCase("mp3") ||
                fileTypeStr.equalsIgnoreCase("WMA") ||
                fileTypeStr.equalsIgnoreCase("WAV") ||
                fileTypeStr.equalsIgnoreCase("ASF") ||
                fileTypeStr.equalsIgnoreCase("FLAC") ||
                fileTypeStr.equalsIgnoreCase("APE");
    }

    public static boolean isVideo(String fileTypeStr) {
        // Case-insensitive like isVoice; "ASF" counts as both voice and video.
        return fileTypeStr.equalsIgnoreCase("mp4") ||
                fileTypeStr.equalsIgnoreCase("MPEG-1") ||
                fileTypeStr.equalsIgnoreCase("MPEG-2") ||
                fileTypeStr.equalsIgnoreCase("MPEG-4") ||
                fileTypeStr.equalsIgnoreCase("AVI") ||
                fileTypeStr.equalsIgnoreCase("MOV") ||
                fileTypeStr.equalsIgnoreCase("ASF") ||
                fileTypeStr.equalsIgnoreCase("WMV") ||
                fileTypeStr.equalsIgnoreCase("NAVI") ||
                fileTypeStr.equalsIgnoreCase("3GP") ||
                fileTypeStr.equalsIgnoreCase("MKV") ||
                fileTypeStr.equalsIgnoreCase("FLV") ||
                fileTypeStr.equalsIgnoreCase("RMVB") ||
                fileTypeStr.equalsIgnoreCase("WebM");
    }
}
