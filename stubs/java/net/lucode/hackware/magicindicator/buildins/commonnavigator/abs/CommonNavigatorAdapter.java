// Stand-in for MagicIndicator (not served here): what a CommonNavigator shows, given by the app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** The title of tab index: a View that implements IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator under the titles (a View that implements IPagerIndicator), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** The share of the width tab index takes in adjust mode (1 each by default). */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    /** The tabs changed: the navigators showing this adapter build their titles anew. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
