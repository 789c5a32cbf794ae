// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: a target app's answer
// comes back through the activity's result; this stand-in's shares are settled at once, so there is none to read.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
