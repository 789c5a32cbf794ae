/*
 * Looks up each view of the profile fragment's layout by resource id in a given root view and
 * stores it in the matching public field of the HomeMineFragment target, then clears those same
 * fields on unbind. The constructor and unbind form a pair. The constructor runs on the UI thread
 * against an already inflated layout. unbind may be called only once afterwards, because it nulls
 * the stored target and throws if it finds it already null. Every lookup is required, so a layout
 * that lacks any of these ids fails during construction instead of leaving a null field.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

/**
 * Implements Unbinder so the owner can release all of these view references through a single
 * unbind call.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; unbind uses that null to detect a second
     * call.
     */
    public HomeMineFragment target;

    @UiThread
    public HomeMineFragment_ViewBinding(HomeMineFragment target, View source) {
        this.target = target;
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
        target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", RelativeLayout.class);
        target.ivSettingTop = Utils.findRequiredViewAsType(source, R.id.ivSettingTop, "field 'ivSettingTop'", ImageView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
        target.tvMallType1 = Utils.findRequiredViewAsType(source, R.id.tvMallType1, "field 'tvMallType1'", TextView.class);
        target.tvMallType2 = Utils.findRequiredViewAsType(source, R.id.tvMallType2, "field 'tvMallType2'", TextView.class);
        // viewLine and viewLine2 are found without a class, so they stay plain View fields and
        // accept any widget kind in the layout.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
        target.tvMallAll = Utils.findRequiredViewAsType(source, R.id.tvMallAll, "field 'tvMallAll'", TextView.class);
        target.btnDZF = Utils.findRequiredViewAsType(source, R.id.btnDZF, "field 'btnDZF'", TextView.class);
        target.btnYZF = Utils.findRequiredViewAsType(source, R.id.btnYZF, "field 'btnYZF'", TextView.class);
        target.btnDFH = Utils.findRequiredViewAsType(source, R.id.btnDFH, "field 'btnDFH'", TextView.class);
        target.btnDQS = Utils.findRequiredViewAsType(source, R.id.btnDQS, "field 'btnDQS'", TextView.class);
        target.btnSHSS = Utils.findRequiredViewAsType(source, R.id.btnSHSS, "field 'btnSHSS'", TextView.class);
        target.layoutBtnBuyer = Utils.findRequiredViewAsType(source, R.id.layoutBtnBuyer, "field 'layoutBtnBuyer'", LinearLayout.class);
        target.btnXSSH = Utils.findRequiredViewAsType(source, R.id.btnXSSH, "field 'btnXSSH'", TextView.class);
        target.btnDSJ = Utils.findRequiredViewAsType(source, R.id.btnDSJ, "field 'btnDSJ'", TextView.class);
        target.btnZSZ = Utils.findRequiredViewAsType(source, R.id.btnZSZ, "field 'btnZSZ'", TextView.class);
        target.btnYCS = Utils.findRequiredViewAsType(source, R.id.btnYCS, "field 'btnYCS'", TextView.class);
        target.btnXJTH = Utils.findRequiredViewAsType(source, R.id.btnXJTH, "field 'btnXJTH'", TextView.class);
        target.layoutBtnSeller = Utils.findRequiredViewAsType(source, R.id.layoutBtnSeller, "field 'layoutBtnSeller'", LinearLayout.class);
        target.layoutMall = Utils.findRequiredViewAsType(source, R.id.layoutMall, "field 'layoutMall'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.btnJD = Utils.findRequiredViewAsType(source, R.id.btnJD, "field 'btnJD'", RelativeLayout.class);
        target.btnGJ = Utils.findRequiredViewAsType(source, R.id.btnGJ, "field 'btnGJ'", RelativeLayout.class);
        target.btnJK = Utils.findRequiredViewAsType(source, R.id.btnJK, "field 'btnJK'", LinearLayout.class);
        // The field name differs from the resource id here, since the view is looked up as
        // R.id.recyclerLike. Renaming either side must keep this mapping in step.
        target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerLike, "field 'recyclerViewLike'", RecyclerView.class);
        target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.ivMsgDot, "field 'ivMsgDot'", ImageView.class);
        target.layoutTopAccount = Utils.findRequiredViewAsType(source, R.id.layoutTopAccount, "field 'layoutTopAccount'", LinearLayout.class);
        target.ivHeard1 = Utils.findRequiredViewAsType(source, R.id.ivHeard1, "field 'ivHeard1'", ImageView.class);
        target.tvNickname1 = Utils.findRequiredViewAsType(source, R.id.tvNickname1, "field 'tvNickname1'", TextView.class);
        target.tvSeeUser = Utils.findRequiredViewAsType(source, R.id.tvSeeUser, "field 'tvSeeUser'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layoutCoupon, "field 'layoutCoupon'", LinearLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.layoutPoints = Utils.findRequiredViewAsType(source, R.id.layoutPoints, "field 'layoutPoints'", LinearLayout.class);
        target.layoutTopic = Utils.findRequiredViewAsType(source, R.id.layoutTopic, "field 'layoutTopic'", LinearLayout.class);
        target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tvTopicNum, "field 'tvTopicNum'", TextView.class);
        target.tvPriceIn = Utils.findRequiredViewAsType(source, R.id.tvPriceIn, "field 'tvPriceIn'", TextView.class);
        target.layoutPriceIn = Utils.findRequiredViewAsType(source, R.id.layoutPriceIn, "field 'layoutPriceIn'", LinearLayout.class);
        target.tvYjzm = Utils.findRequiredViewAsType(source, R.id.tvYjzm, "field 'tvYjzm'", TextView.class);
        target.btnPm = Utils.findRequiredViewAsType(source, R.id.btnPm, "field 'btnPm'", RelativeLayout.class);
        target.btnBzj = Utils.findRequiredViewAsType(source, R.id.btnBzj, "field 'btnBzj'", RelativeLayout.class);
        target.tvMyFollow = Utils.findRequiredViewAsType(source, R.id.tvMyFollow, "field 'tvMyFollow'", TextView.class);
        target.tvMyFav = Utils.findRequiredViewAsType(source, R.id.tvMyFav, "field 'tvMyFav'", TextView.class);
        target.tvMyKf = Utils.findRequiredViewAsType(source, R.id.tvMyKf, "field 'tvMyKf'", TextView.class);
        target.tvYjfk = Utils.findRequiredViewAsType(source, R.id.tvYjfk, "field 'tvYjfk'", TextView.class);
        target.ivMerchantBanner = Utils.findRequiredViewAsType(source, R.id.ivMerchantBanner, "field 'ivMerchantBanner'", ImageView.class);
        target.tvLooks = Utils.findRequiredViewAsType(source, R.id.tvLooks, "field 'tvLooks'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the lines below can still
        // reach the fragment after this.target is null.
        HomeMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the binding's own reference first makes any later unbind call hit the exception
        // above instead of nulling the fields again.
        this.target = null;
        // A field added to the constructor needs a matching line in this list, or the fragment
        // keeps holding that view after unbind.
        target.layoutTop = null;
        target.layoutAccount = null;
        target.ivSettingTop = null;
        target.ivMessage = null;
        target.ivHeard = null;
        target.tvNickname = null;
        target.tvVip = null;
        target.tvMallType1 = null;
        target.tvMallType2 = null;
        target.viewLine = null;
        target.viewLine2 = null;
        target.tvMallAll = null;
        target.btnDZF = null;
        target.btnYZF = null;
        target.btnDFH = null;
        target.btnDQS = null;
        target.btnSHSS = null;
        target.layoutBtnBuyer = null;
        target.btnXSSH = null;
        target.btnDSJ = null;
        target.btnZSZ = null;
        target.btnYCS = null;
        target.btnXJTH = null;
        target.layoutBtnSeller = null;
        target.layoutMall = null;
        target.scrollView = null;
        target.btnJD = null;
        target.btnGJ = null;
        target.btnJK = null;
        target.recyclerViewLike = null;
        target.ivMsgDot = null;
        target.layoutTopAccount = null;
        target.ivHeard1 = null;
        target.tvNickname1 = null;
        target.tvSeeUser = null;
        target.tvCoupon = null;
        target.layoutCoupon = null;
        target.tvBalance = null;
        target.layoutPoints = null;
        target.layoutTopic = null;
        target.tvTopicNum = null;
        target.tvPriceIn = null;
        target.layoutPriceIn = null;
        target.tvYjzm = null;
        target.btnPm = null;
        target.btnBzj = null;
        target.tvMyFollow = null;
        target.tvMyFav = null;
        target.tvMyKf = null;
        target.tvYjfk = null;
        target.ivMerchantBanner = null;
        target.tvLooks = null;
    }
}
