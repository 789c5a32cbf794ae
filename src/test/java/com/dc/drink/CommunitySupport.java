package com.dc.drink;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.List;

import backend.BackendServer;
import backend.Store;

/** What the community tests share: fragments hosted as a screen shows them, and the stand-in's community records. */
public final class CommunitySupport {
    private CommunitySupport() {
    }

    /** A screen of the app's kind holding a page, as the app's home holds the community pages. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.fragment_empty;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    /** The fragment shown in a screen of its own, as a page of a pager shows it. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The stored records of collection whose field has value (copies). */
    public static List<JsonObject> records(BackendServer server, String collection, String field, String value) {
        synchronized (server.store()) {
            List<JsonObject> list = server.store().where(collection, o -> value.equals(Store.text(o, field)));
            list.replaceAll(JsonObject::deepCopy);
            return list;
        }
    }

    /** Whether the stored user follows the community user. */
    public static boolean follows(BackendServer server, String userId, String followed) {
        return records(server, "topic_follows", "userId", userId).stream()
                .anyMatch(f -> followed.equals(Store.text(f, "follow_userid")));
    }

    /** The list of the screen or fragment view with that id. */
    public static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** How many rows the list's adapter has (-1 before it has one). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
