/*
 * Formats a double with exactly two decimals through one shared DecimalFormat "0.00", for example
 * 3.14159 to "3.14" and 5 to "5.00", using the default locale's symbols.
 */
package cc.telnero.djbkapp.duojinbaika.tools;

import java.text.DecimalFormat;

public class NumberTools {
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static String doubleTo2PointText(double value) {
        return decimalFormat.format(value);
    }
}
