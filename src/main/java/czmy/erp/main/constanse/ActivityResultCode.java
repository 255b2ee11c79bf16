/*
 * Holds one shared integer code, 100, for the regular scan.
 */
package czmy.erp.main.constanse;

public class ActivityResultCode {

    /**
     * Not final, so code can reassign it at run time.
     */
    public static int CODE_REGULAR = 100;//常规扫描


}
