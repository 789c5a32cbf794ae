// Stand-in for MagicIndicator (not served here): what a CommonNavigator shows, given by the app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The title of tab index: a View that implements IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator under the titles (a View that implements IPagerIndicator), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
