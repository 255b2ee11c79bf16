/*
 * Small string helpers: one pulls an integer out of mixed text, the other puts a space after each
 * hyphen.
 */
package czmy.erp.engine.tools;

public class CacuTools {

    /**
     * 从字符串中获取数据
     * @param string
     * @return
     */
    public static int getIntFromStr(String string) {
        int result = 0;
        if (string != null) {
            // 总体去掉英文,得到统一格式的数字
            String firstStr = string.replaceAll("[a-zA-Z]", "");
            String lastStr = "";
            // 如果存在小数点
            int pointIndex = firstStr.indexOf(".");
            // Keeps only the part before the first dot, so "12.5kg" becomes "12.5" and then "12",
            // giving 12; "-3.7" gives -3.
            if (pointIndex != -1) {
                lastStr = firstStr.substring(0, pointIndex);
            } else {
                lastStr = firstStr;
            }
            // Anything still non-numeric, such as a space or an empty string, makes parseInt fail,
            // and the method returns 0.
            try {
                result = Integer.parseInt(lastStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 如果转换失败,则返回0
                result = 0;
            }
        }

        return result;
    }

    /**
     * 自动换行的时候,添加空格
     * @param content
     * @return
     */
    public static String fixAutoLine(String content) {
        String result = "";
        if (content != null) {
            // "A-B " becomes "A- B".
            result = content.trim().replaceAll("-", "- ");
        }
        return result;
    }
}
