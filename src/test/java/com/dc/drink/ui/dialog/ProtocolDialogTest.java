package com.dc.drink.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.blankj.utilcode.util.SPUtils;
import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dc.drink.LoginSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {
    private Activity host;
    private final boolean[] heard = new boolean[2];
    private ProtocolDialog dialog;

    /** The consent dialog as the start shows it while no consent is stored. */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        SPUtils.getInstance().put("key_apply_proctocol", false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new ProtocolDialog(host, () -> heard[0] = true);
        dialog.setCancelListener(() -> heard[1] = true);
        dialog.showProtocolText();
    }

    private void tapLink(String text) {
        Spanned content = (Spanned) dialog.remindContent.getText();
        for (ClickableSpan span : content.getSpans(0, content.length(), ClickableSpan.class)) {
            if (content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString().equals(text)) {
                span.onClick(dialog.remindContent);
            }
        }
    }

    @Test
    public void job1_linksOpenThePagesAndAgreeingStoresTheConsent() {
        tapLink("《服务协议》");
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("pages/protocol.html"));
        tapLink("《隐私政策》");
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").endsWith("pages/privacy.html"));
        assertTrue(dialog.isShowing());

        tap(dialog.btnSure);
        assertTrue(SPUtils.getInstance().getBoolean("key_apply_proctocol"));
        assertTrue(heard[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void decliningStoresNoConsent() {
        tap(dialog.btnCancel);
        assertFalse(SPUtils.getInstance().getBoolean("key_apply_proctocol"));
        assertTrue(heard[1]);
        assertFalse(heard[0] || dialog.isShowing());
    }
}
