/*
 * main removes the whitespace from a sample string and prints the result; nk is a separate
 * arithmetic helper.
 */
package czmy.erp.test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestNK {
    public static void main(String[] args){
        String str = "123 45 67\n89";
        str = trim(str);
        System.out.print(str);
    }

    /**
     * Pairs blocks of size 2k+1: q = n/(2k+1) gives 2q, or 2q+1 when the remainder is at least k.
     * For n=8 and k=2, q=1 and the remainder 3 ≥ 2, so the result is 3.
     */
    private static int nk(int n,int k){
        int rel = 0;

            rel = n/(k*2+1);
            if(n%(k*2+1)>=k){
                rel = 2*rel+1;
            }else{
                rel *= 2;
            }
        System.out.println(rel);
        return rel;
    }

    public static String trim(String str)
    {
        // A null input yields an empty string.
        String dest = "";
        if (str!=null)
        {
            // The pattern can match empty, but replaceAll still strips every whitespace run, so
            // "123 45 67\n89" becomes "123456789".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
