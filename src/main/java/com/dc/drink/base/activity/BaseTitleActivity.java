/*
 * Builds the shared title bar for activities. initTitleBar looks up the bar's views once, sizes
 * the bar to sit under a transparent status bar, and sends clicks from the left container, the
 * centre container and the right image or text through onClick to hooks that subclasses can
 * override. The setters then choose whether each side shows text or an image, and they style the
 * centre title. Most setters skip their work while the matching view field is still null, so they
 * are meant to run after initTitleBar.
 */
package com.dc.drink.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

public abstract class BaseTitleActivity extends BaseActivity {

    /**
     * Every view field is public and is filled only by initTitleBar; each one stays null until
     * then, and also if the layout lacks the id.
     */
    public LinearLayout titleBar;
    public TextView centreText;
    public LinearLayout rightContainer;
    public ImageView rightImage;
    public TextView rightText;
    public RelativeLayout leftContainer;
    public ImageView leftImage;
    public TextView leftText;
    public View topLine;
    public RelativeLayout headContainer;
    public LinearLayout centreContainer;


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Turning off fitsSystemWindows lets the title bar draw under the status bar. The
        // header-height padding set below then keeps the bar's own content clear of it.
        getRootView().setFitsSystemWindows(false);
        setStatusBarTextColor(STATUS_TEXT_DARK);
        // findViewById returns null for any id missing from the layout, and the null checks in the
        // setters tolerate that.
        titleBar = findViewById(R.id.titleBar);
        leftContainer = findViewById(R.id.rl_left);
        centreText = findViewById(R.id.tv_centre_text);
        rightContainer = findViewById(R.id.rl_right);
        rightText = findViewById(R.id.tv_right_text);
        rightImage = findViewById(R.id.iv_right_img);
        leftImage = findViewById(R.id.iv_left_img);
        headContainer = findViewById(R.id.rl_head);
        leftText = findViewById(R.id.tv_left_text);
        topLine = findViewById(R.id.view_top_line);
        centreContainer = findViewById(R.id.llCentre);

        // 初始化高度和其位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        // The bar grows by the header height and gets the same amount as top padding, so its
        // content keeps SizeUtils.dp2px(53.0F). For example, with a header of 80 and
        // SizeUtils.dp2px giving 159, the height is 239, the padding is 80, and 159 is left for
        // content.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(53.0F);
        titleBar.setLayoutParams(layoutParams);
        // The top padding replaces any padding from the layout, and the left, right and bottom
        // padding are forced to 0.
        titleBar.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        titleBar.setVisibility(View.VISIBLE);
        // Listeners go on the left container, the centre container, the right image and the right
        // text. The right container itself gets none, so a tap on its empty area is not routed.
        leftContainer.setOnClickListener(this);
        centreContainer.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id picks a hook. Ids that are not
        // registered above fall through to default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_left:
                onLeftClick(v);
                break;
            case R.id.iv_right_img:
            case R.id.tv_right_text:
                onRightClick(v);
                break;
            case R.id.llCentre:
                onCentreClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * GONE also removes the bar's space from the layout, unlike INVISIBLE.
     */
    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }


    public void setTitleText(CharSequence title) {
        setTitleWithStyle(title, 0, 0);
    }

    public void setTitleWithSize(CharSequence title, int sp) {
        setTitleWithStyle(title, sp, 0);
    }

    /**
     * A value of 0 for sp or color means keep the current one, so a colour int of 0 cannot be
     * applied here. The color is a colour value, not a resource id. For example,
     * setTitleWithSize("A", 18) sets 18 sp and keeps the colour.
     */
    public void setTitleWithStyle(CharSequence title, int sp, int color) {
        if (centreText != null) {
            if (sp != 0) {
                centreText.setTextSize(sp);
            }
            if (color != 0) {
                centreText.setTextColor(color);
            }
            centreText.setText(title);
        }
    }


    /**
     * Changes only the title colour and the back icon, not the background. It has no null checks,
     * so it must run after initTitleBar.
     */
    public void applyWhiteStyle() {
        centreText.setTextColor(ColorUtils.getColor(R.color.white));
        leftImage.setImageResource(R.mipmap.ic_back_white);
    }

    /**
     * 设置左侧文字
     */

    public void setLeftText(CharSequence left_text) {
        setLeftTextWithStyle(left_text, 0, 0);
    }

    public void setLeftTextWithSize(CharSequence left_text, float sp) {
        setLeftTextWithStyle(left_text, sp, 0);
    }


    /**
     * Showing the left text hides the left image, so that side shows one or the other. The
     * container is made visible only when it is GONE; an INVISIBLE container stays hidden.
     */
    public void setLeftTextWithStyle(CharSequence left_text, float sp, int color) {
        if (leftContainer != null && View.GONE == leftContainer.getVisibility()) {
            leftContainer.setVisibility(View.VISIBLE);
        }
        if (leftImage != null) {
            leftImage.setVisibility(View.GONE);
        }
        if (leftText != null) {
            if (sp != 0) {
                leftText.setTextSize(sp);
            }
            if (color != 0) {
                leftText.setTextColor(color);
            }
            leftText.setText("");
            leftText.setText(left_text);
            leftText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧文字
     */

    public void setRightText(CharSequence right_text) {
        setRightTextWithStyle(right_text, 0, 0);
    }

    public void setRightTextWithSize(CharSequence right_text, float sp) {
        setRightTextWithStyle(right_text, sp, 0);
    }

    /**
     * 设置右侧文字
     */

    public void setRightTextWithStyle(CharSequence right_text, float sp, int color) {
        // Mirrors the left-side setter: the right image is hidden, and the container is revealed
        // only from GONE. A sp or color of 0 keeps the current value.
        if (rightContainer != null && View.GONE == rightContainer.getVisibility()) {
            rightContainer.setVisibility(View.VISIBLE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);

            if (sp != 0) {
                rightText.setTextSize(sp);
            }
            if (color != 0) {
                rightText.setTextColor(color);
            }
            rightText.setText("");
            rightText.setText(right_text);
        }
    }

    /**
     * 设置右侧图片
     */
    public void setRightImage(int res_id) {
        // Choosing the image hides the right text.
        if (rightContainer != null && View.GONE == rightContainer.getVisibility()) {
            rightContainer.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }

        if (rightImage != null) {
            // Width and height are reset to wrap content, so the image takes the drawable's own
            // size.
            ViewGroup.LayoutParams lp = rightImage.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(res_id);
        }
    }

    /**
     * Unlike the other right-side setters, this one shows the text and the image together. The
     * text keeps its current size and colour.
     */
    public void setRightTextImage(String org_text, int res_id) {
        if (rightContainer != null && View.GONE == rightContainer.getVisibility()) {
            rightContainer.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(org_text);
        }

        if (rightImage != null) {
            rightImage.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = rightImage.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(res_id);
        }
    }

    /**
     * 设置下划线的可见性
     */
    public void setTopLineVisibility(int visibility){
        if (topLine!=null){
            topLine.setVisibility(visibility);
        }
    }


    /**
     * 设置title的背景
     */
    public void setTitleBarBackground(@DrawableRes int drawable) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(drawable);
        }
    }

    public void setDefaultTitleBarBackground() {
        if (titleBar != null) {
            titleBar.setBackgroundResource(R.mipmap.bg_base_title);
        }
    }

    /**
     * Here color is a resource id resolved through getResources(), whereas setTitleWithStyle takes
     * a colour value.
     */
    public void setTitleBarBackgroundColor(@ColorRes int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * Applies one visibility value to both the top line and the head container.
     */
    public void setTitleBarLinesVisibility(int visibility) {
        if (topLine != null) {
            topLine.setVisibility(visibility);
        }
        if (headContainer != null) {
            headContainer.setVisibility(visibility);
        }
    }

    /**
     * 左侧按钮的点击
     */
    public void onLeftClick(View view) {
        // By default the left button closes the activity; override this to change back behaviour.
        finish();
    }


    /**
     * 右侧按钮的点击
     */

    private void onRightClick(View view) {
        // Both the right image and the right text arrive here. Subclasses override
        // onRightClickHandled, which is empty by default.
        onRightClickHandled(view);
    }

    /**
     * 自定义右侧按钮的点击事件
     */
    public void onRightClickHandled(View view) {

    }

    /**
     * 中间按钮的点击事件
     */
    public void onCentreClick(View view) {
    }

    /**
     * Each getter returns null before initTitleBar has run.
     */
    public LinearLayout getTitleBar() {
        return titleBar;
    }

    public TextView getCentreText() {
        return centreText;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public TextView getRightText() {
        return rightText;
    }

    public RelativeLayout getLeftContainer() {
        return leftContainer;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public void setRightContainerVisibility(int visibility) {
        // This and setLeftContainerVisibility have no null checks and need initTitleBar to have
        // run.
        rightContainer.setVisibility(visibility);
    }

    public void setLeftContainerVisibility(int visibility) {
        leftContainer.setVisibility(visibility);
    }

    @Override
    public boolean translucentStatusBar() {
        // Returns true and pairs with the transparent colour from setStatusBarColor. Together they
        // fit the layout in initTitleBar, where the bar reaches under the status bar and pads its
        // content down by the header height.
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    public void applyBlackStyle() {
        // Sets a dark background with light status-bar text, white title and back icon, and a
        // shown dark top line. It has no null checks, so it must run after initTitleBar.
        titleBar.setBackgroundResource(R.color.app_setting_black);
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        centreText.setTextColor(ColorUtils.getColor(R.color.white));
        leftImage.setImageResource(R.mipmap.ic_back_white);
        topLine.setBackgroundResource(R.color.app_theme_line_black);
        topLine.setVisibility(View.VISIBLE);
    }
}
