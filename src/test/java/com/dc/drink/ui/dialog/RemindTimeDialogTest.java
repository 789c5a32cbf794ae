/*
 * Exercises the reminder-time dialog hosted by the auction alert screen. The three time fields
 * start from the given texts, and the minute choice switches between 5 and 30. Tapping a field
 * opens a wheel popup whose picked value fills that field; the sure button passes all three texts
 * to the listener and closes the dialog.
 */
package com.dc.drink.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.activity.AuctionSetAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindTimeDialogTest {
    @Test
    public void picksThreeReminderTimesOnWheelsAndAMinuteChoice() {
        AppTestSupport.freshStart();
        AuctionSetAlertActivity host = start(AuctionSetAlertActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuctionSetAlertActivity.class));
        String[] picked = new String[3];
        // An empty first text shows the "暂不提醒" label, the second shows "5", and selectFiveMinutes
        // marks the 5-minute choice.
        RemindTimeDialog dialog = new RemindTimeDialog(host).setTimeTexts("", "5", "").selectFiveMinutes();
        dialog.setOnSureListener((t1, t2, t3) -> {
            picked[0] = t1;
            picked[1] = t2;
            picked[2] = t3;
        });
        assertEquals("暂不提醒", dialog.tvTime1.getText().toString());
        assertEquals("5", dialog.tvTime2.getText().toString());
        assertTrue(dialog.iv5.isSelected());
        // The minute choice is exclusive: selecting 30 deselects 5.
        tap(dialog.layout30);
        assertTrue(dialog.tv30.isSelected());
        assertFalse(dialog.tv5.isSelected());

        tap(dialog.layoutTime1);
        // The wheel is found as the application's latest popup window and must be a showing
        // RemindTimePop.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheel instanceof RemindTimePop && wheel.isShowing());
        tap(withText(wheel.getContentView(), "2"));
        assertEquals("2", dialog.tvTime1.getText().toString());
        tap(dialog.btnSure);
        // The listener gets the raw texts, not the labels: "2", "5" and an empty third join as
        // "2,5,".
        assertEquals("2,5,", String.join(",", picked));
        assertFalse(dialog.isShowing());
    }
}
