/*
 * Checks that UserActionUtils sends page entry, page exit and click records to the server's
 * user_actions collection, with ac codes 1, 2 and 3 and the page path. The test waits for all
 * three records, then sorts the lines before comparing, because the three requests may be stored
 * in any order.
 */
package com.dc.drink.utils;

import com.dc.drink.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserActionUtilsTest {

    @Test
    public void pageVisitsAndClicksReachTheServerLog() {
        BackendServer server = AppTestSupport.freshStart();
        UserActionUtils.actIn(UserActionUtils.SHOP_INDEX);
        UserActionUtils.actOut(UserActionUtils.SHOP_INDEX);
        UserActionUtils.actClick(UserActionUtils.SHOP_1499);
        AppTestSupport.await(() -> server.store().list("user_actions").size() == 3);

        List<String> logged = new ArrayList<>();
        for (JsonObject action : server.store().list("user_actions")) {
            logged.add(action.get("ac").getAsString() + " " + action.get("page").getAsString());
        }
        Collections.sort(logged);
        assertEquals(Arrays.asList("1 shop/index", "2 shop/index", "3 shop/1499"), logged);
    }
}
