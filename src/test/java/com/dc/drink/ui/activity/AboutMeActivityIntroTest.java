package com.dc.drink.ui.activity;

import android.content.Intent;

import com.dc.drink.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;
import data.db.SessionProviderHolder;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityIntroTest {

    @Test
    public void savingOnlyANewNicknameKeepsTheIntro() throws Exception {
        BackendServer server = AppTestSupport.freshStart();
        logInBuyer();
        AboutMeActivity me = start(AboutMeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        me.nicknameEdit.setText("老王头");
        // Tapping rightText sends the save. settle keeps polling the store until the nickname
        // lands, so the sign is read only after the save went through.
        tap(me.rightText);
        settle(() -> "老王头".equals(Store.text(server.store().find("users", "userId", "1"), "nickname")));
        assertEquals("收藏老酒二十年", Store.text(server.store().find("users", "userId", "1"), "sign"));
        // The session's user is polled separately, so its sign is read only once it shows the new
        // nickname.
        settle(() -> "老王头".equals(SessionProviderHolder.getSessionProvider().getUser().getNickname()));
        assertEquals("收藏老酒二十年", SessionProviderHolder.getSessionProvider().getUser().getSign());
    }
}
