package com.dc.drink.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import data.db.DatabaseManager;

/**
 * The application: keeps the app context and opens the local database at start.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Utils.init(this);
        DatabaseManager.getInstance().init(this);
    }
}
