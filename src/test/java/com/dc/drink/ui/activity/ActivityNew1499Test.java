package com.dc.drink.ui.activity;

import android.app.Activity;

import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dialog2.SubscribeSuccessDialog;
import backend.BackendServer;

import com.dc.drink.AppTestSupport;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ActivityNew1499Test {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    @Test
    public void job69_theSubscribeSuccessDialogShowsItsTextUntilItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeSuccessDialog dialog = new SubscribeSuccessDialog(activity).setContent("预约成功");
        assertEquals(List.of("预约成功", "知道了"), dialogTexts());
        tap(dialog.confirmButton);
        assertFalse(dialog.isShowing());
    }
}
