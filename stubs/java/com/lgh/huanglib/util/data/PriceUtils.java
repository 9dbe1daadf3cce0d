// Stand-in for the private huanglib library: prices shown with two decimals.
package com.lgh.huanglib.util.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtils {

    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Text that is not a number is shown as given; none as 0.00. */
    public static String formatPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "0.00";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
