/*
 * Shows a small popup with favorite and share actions for one PmMarket item and dims the host
 * activity while it is open. showAt stores the item, dims the window to 0.65 and places the popup
 * relative to the anchor view. A click on either action passes the stored item to the optional
 * listener and dismisses, and the dismiss listener restores full opacity. The constructor casts
 * its context to BaseActivity, so it must be given one.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MarketSharePopup extends PopupWindow implements View.OnClickListener {

    public MarketSharePopup(Context context) {
        super(context);
        this.activity = (BaseActivity) context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_market_share, null);
        favButton = contentView.findViewById(R.id.tvFav);
        shareButton = contentView.findViewById(R.id.tvShare);
        // 设置按钮监听
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        this.setContentView(contentView);
        this.setWidth(SizeUtils.dp2px(158.0F));
        this.setHeight(SizeUtils.dp2px(86.0F));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // A background drawable is set alongside setOutsideTouchable so that outside touches can
        // dismiss the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on each dismissal, including outside touches, so the dimming applied in
                // showAt is undone.
                setBackgroundAlpha(1f);
            }
        });
    }

    public BaseActivity activity;
    public View contentView;
    public TextView favButton;
    public TextView shareButton;
    public PmMarket market;

    public MarketSharePopup showAt(View parent, PmMarket market) {
        this.market = market;
        setBackgroundAlpha(0.65f);
        // The x offset is half the screen width less 106 dp, and the y offset lifts the popup 115
        // dp from its drop-down position. On a 1080-pixel screen at 3 pixels per dp this gives x
        // 222 and y -345.
        this.showAsDropDown(parent, ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(106.0F), -SizeUtils.dp2px(115.0F));
        return this;
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The alpha applies to the whole activity window: 0.65 while the popup is shown and 1
        // after dismissal.
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public OnMarketClickListener itemClickListener;

    public MarketSharePopup setOnItemClickListener(OnMarketClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    public interface OnMarketClickListener {
        void onFavorite(PmMarket market);
        void onShare(PmMarket market);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFav:
                // The market passed to showAt is handed over, and the popup closes whether or not
                // a listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onFavorite(market);
                }
                dismiss();
                break;
            case R.id.tvShare:
                if (itemClickListener != null) {
                    itemClickListener.onShare(market);
                }
                dismiss();
                break;
        }
    }
}
