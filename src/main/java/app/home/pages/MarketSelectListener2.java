/*
 * Routes the favorite and share taps of a market share popup to one HomeMarketChild2Fragment:
 * favoriting reaches callAddMarket only after UserSession.ensureLoggedIn returns true, and sharing
 * reaches callShareMarket with no login check at all.
 */
package app.home.pages;

import com.dc.drink.model.PmMarket;
import com.dc.drink.ui.fragment.HomeMarketChild2Fragment;

import app.common.UserSession;
import app.dialog2.MarketSharePopup;

public class MarketSelectListener2 implements MarketSharePopup.OnMarketClickListener {
    public final HomeMarketChild2Fragment fragment;

    public MarketSelectListener2(HomeMarketChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFavorite(PmMarket m) {
        if (UserSession.ensureLoggedIn()) {
            HomeMarketChild2Fragment.callAddMarket(fragment, m);
        }
    }

    @Override
    public void onShare(PmMarket m) {
        HomeMarketChild2Fragment.callShareMarket(fragment, m);
    }
}
