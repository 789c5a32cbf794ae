/*
 * Opens the appraisal-result and error-report screens for goods 11004 with the seller logged in.
 * It checks the result texts the backend data yields, and the report form's character count and
 * single photo slot.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;

/** The appraisal result and the error report of the seller's goods, opened as the sell progress screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class SellResultScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        SellSupport.logInSeller();
    }

    @Test
    public void theAppraisalResultOfPassedGoods() {
        JDresultActivity result = start(JDresultActivity.class, JDresultActivity.createIntent(RuntimeEnvironment.getApplication(), "11004"));
        awaitText(result.tvResult, "真品 达标");
        assertEquals("鉴定达标", result.tvStatus.getText().toString());
        assertEquals("五粮液 第八代 52度 500ml", result.tvName.getText().toString());
        // Series and degree sit in two separate views; joined with a space, they must match the
        // middle of the full name above.
        assertEquals("第八代 52度", result.tvXL.getText() + " " + result.tvDS.getText());
        assertEquals("九五品", result.tvPX.getText().toString());
        assertEquals(View.VISIBLE, result.tvBottom.getVisibility());
    }

    @Test
    public void theErrorReportCountsTheTextAndTakesOnePhotoThatCanBeRemoved() throws Exception {
        JiuCuoActivity report = start(JiuCuoActivity.class, JiuCuoActivity.createIntent(RuntimeEnvironment.getApplication(), "11004"));
        report.etContent.setText("酒线不对");
        // The counter shows the number of characters typed, so the four-character text gives 4.
        assertEquals("4", report.tvCount.getText().toString());
        SellSupport.allowCameraAndStorage();
        // The picked file need not exist on disk; the screen takes its path as given.
        SellSupport.pick(report, report.ivPic, new java.io.File("/sdcard/DCIM/bottle.jpg"));
        assertEquals("/sdcard/DCIM/bottle.jpg", report.picturePath);
        assertEquals(View.VISIBLE, report.ivDelete.getVisibility());
        tap(report.ivDelete);
        // Deleting sets picturePath to an empty string, not null, and hides the delete icon again.
        assertEquals("", report.picturePath);
        assertEquals(View.GONE, report.ivDelete.getVisibility());
    }
}
