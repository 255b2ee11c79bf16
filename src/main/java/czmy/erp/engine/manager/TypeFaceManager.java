/*
 * Loads font files from the assets "fonts" folder at most once per name and hands out the cached
 * Typeface. get holds a static map shared by every caller and context, guarded by locking on the
 * map itself, so the check, the load and the store happen as one step. Each setter asks get for
 * one fixed file name, logs whether the result was null and applies the font to the TextView only
 * when loading succeeded. getTypeFacePath is separate from the cache and only builds a folder
 * path.
 */
package czmy.erp.engine.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;
import android.widget.TextView;

import czmy.erp.engine.tools.GloHelper;

import java.io.File;

public class TypeFaceManager {
    /**
     * Keyed by file name relative to the fonts folder; entries are never removed, so each loaded
     * font lives as long as the process.
     */
    private static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    /**
     * Example: get(c, "Butler_Bold.ttf") opens "fonts/Butler_Bold.ttf" on first use and returns
     * the same Typeface on later calls. A failed load is not cached, so it returns null and the
     * next call tries again.
     */
    public static Typeface get(Context c, String assetFilePath) {
        synchronized (cache) {
            Typeface typeface = null;
            if (!cache.containsKey(assetFilePath)) {
               try {
                   // A missing or unreadable asset makes createFromAsset throw; it is caught below
                   // rather than passed to the caller.
                   typeface = Typeface.createFromAsset(c.getAssets()
                        , String.format("fonts/%s", assetFilePath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                // Stored only after a successful load, so the map never holds a null typeface from
                // a failure.
                cache.put(assetFilePath, typeface);
              }else {
                typeface = cache.get(assetFilePath);
            }
             return typeface;
          }
    }

    /**
     * PMingLiU.ttf
     * Butler_Bold.ttf
     * Butler_Light.ttf
     * Butler_Medium.ttf
     * Butler_Regular.ttf
     * PingFang_SC_Medium.ttf
     * PingFang_SC_Regular.ttf
     * PingFang_SC_Light.ttf
     * */


    //設置細明體字體

    public  static void setPMingLiuTypeface(TextView textview){

        // Each setter below follows this pattern with its own file name; on a null result the
        // TextView keeps its current typeface.
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "PMingLiU.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }

    //設置butler bold 字體
    public  static void setButlerBoldTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "Butler_Bold.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }
    //設置butler light 字體
    public  static void  setButlerLightTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "Butler_Light.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }
    //設置butler medium 字體
    public  static void setButlerMediumTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "Butler_Medium.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }
    //設置butler regular 字體
    public  static void setButlerRegularTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "Butler_Regular.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }
    //設置pingfang light字體
    public  static void setPFscLightTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "PingFang_SC_Light.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }
    //設置pingfang medium字體
    public  static void setPFscMediumTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "PingFang_SC_Medium.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }

    //設置pingfang regular字體
    public  static void setPFscRegularTypeface(TextView textview){
        Typeface typeface = TypeFaceManager.get(textview.getContext(), "PingFang_SC_Regular.ttf");
        GloHelper.logD("typeface2 type null: "+(typeface==null));
        if(typeface!= null) {
            textview.setTypeface(typeface);
        }

    }

    /**
     * Gives "<files dir>/font" under the app's internal files directory; the folder is not created
     * here.
     */
    public static String getTypeFacePath(Context context){
        return context.getFilesDir().getPath()+ File.separator+"font" ;
    }
}
