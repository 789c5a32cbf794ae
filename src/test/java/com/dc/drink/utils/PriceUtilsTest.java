/*
 * Checks PriceUtils.showRedPrice with a price and an old price: the old price is appended only
 * when it is positive and differs from the price. For example, ("99", "120") shows "¥ 99 ¥120",
 * "99" or "0" as the old price shows only "¥ 99", and an empty price shows "¥ --".
 */
package com.dc.drink.utils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    @Test
    public void oldPriceShowsStruckOnlyWhenItIsAPositiveOtherPrice() {
        TextView price = new TextView(RuntimeEnvironment.getApplication());
        PriceUtils.showRedPrice(price, "99", "120");
        assertEquals("¥ 99 ¥120", price.getText().toString());
        PriceUtils.showRedPrice(price, "99", "99");
        assertEquals("¥ 99", price.getText().toString());
        PriceUtils.showRedPrice(price, "99", "0");
        assertEquals("¥ 99", price.getText().toString());
        PriceUtils.showRedPrice(price, "", "120");
        assertEquals("¥ --", price.getText().toString());
    }
}
