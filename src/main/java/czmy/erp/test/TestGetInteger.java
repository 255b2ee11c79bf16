/*
 * Prints false, because String.equals never matches a boxed Integer.
 */
package czmy.erp.test;

public class TestGetInteger {

    public static void main(String[] args) {
        String a = "1";
        int b = 1;
        System.out.print(""+a.equals(b));
    }
}
