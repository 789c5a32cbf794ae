/*
 * Loads one order detail by the id passed to newIntent and fills the screen with its time, number,
 * address and first goods picture. It also lets the user cancel the order after a confirm dialog.
 * The id stored in initView is the one loadOrderDetail sends from initData. The parsed orderDetail
 * then feeds both bindOrderDetail and the cancel button. Cancelling sends the order's id and
 * closes the screen when the request succeeds.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.ExpOrderDetail;
import com.dc.drink.model.SellOrderStatus;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

//预约详情
public class ExpHistoryActivity extends BaseTitleActivity {
	@BindView(R.id.tvStatus)
	public MediumBoldTextView tvStatus;
	@BindView(R.id.tv_order_number)
	public TextView tvOrderNumber;
	@BindView(R.id.ivPic)
	public ImageView ivPic;
	@BindView(R.id.tvExpName)
	public TextView tvExpName;
	@BindView(R.id.tvAddressDef)
	public TextView tvAddressDef;
	@BindView(R.id.tvAddress)
	public TextView tvAddress;
	@BindView(R.id.tvAddressDetail)
	public MediumBoldTextView tvAddressDetail;
	@BindView(R.id.tvPersonName)
	public TextView tvPersonName;
	@BindView(R.id.tvPhone)
	public TextView tvPhone;
	@BindView(R.id.layoutAddressDetail)
	public LinearLayout layoutAddressDetail;
	@BindView(R.id.tvTime)
	public TextView tvTime;
	@BindView(R.id.btnCancel)
    public MediumBoldTextView btnCancel;

    /**
     * Builds the launch intent; initView reads the "activity_id" extra back.
     */
    public static Intent newIntent(Context context, String activityId){
		Intent intent = new Intent(context, ExpHistoryActivity.class);
		intent.putExtra("activity_id", activityId);
		return intent;
	}

	/**
	 * Set in initView and sent as the request id; it is null when the intent has no such extra.
	 */
	public String activityId;
	/**
	 * Stays null until a load succeeds, and the cancel button does nothing while it is null.
	 */
	public ExpOrderDetail orderDetail;

	@Override
	public int getLayoutId() {
		return R.layout.activity_exp_history;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		applyBlackStyle();
		setTitle("预约寄件");
		activityId = getIntent().getStringExtra("activity_id");
	}

	@Override
	public void initData() {
		loadOrderDetail();
	}

	private void loadOrderDetail(){
		ApiRequests.getGoodsAppraisal(activityId, new BaseJsonCallback(){

			@Override
			public void onSuccessful(String response) {

				try {
					JSONObject jsonObject = new JSONObject(response);
					int status = jsonObject.optInt("status");
					// On a status that is not a success, nothing is bound and orderDetail keeps
					// its earlier value.
					if (AppUtils.requestSucceed(mContext, status)) {
                        orderDetail = GsonUtils.jsonToBean(jsonObject.optString("data"), ExpOrderDetail.class);
                        bindOrderDetail();
					}

				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onError(ApiException e){
				// Load failures are only logged, so the views keep what the layout gives them.
				e.printStackTrace();
			}
		});
	}

	private void bindOrderDetail(){
		// The parsed data can be null, so this guard keeps the setters below from running on it.
		if (orderDetail == null) {
			return;
		}

		tvTime.setText(orderDetail.getExp_time());
		tvOrderNumber.setText(orderDetail.getExp_num());

		// Address rows are filled only when the detail has an address, and the default tag shows
		// only when is_default is 1.
		if(orderDetail.getAddress() != null){

            if(orderDetail.getAddress().getIs_default() == 1){
                tvAddressDef.setVisibility(View.VISIBLE);
            }else{
                tvAddressDef.setVisibility(View.GONE);
            }

			tvAddress.setText(orderDetail.getAddress().getAddressStr());
			tvAddressDetail.setText(orderDetail.getAddress().getAddress());
			tvPersonName.setText(orderDetail.getAddress().getName());
			tvPhone.setText(orderDetail.getAddress().getPhone());

		}

		// Only the first goods entry's picture is shown, with shape_white_5dp as placeholder; a
		// missing or empty list leaves ivPic as laid out.
		if(orderDetail.getGoods_info() != null && orderDetail.getGoods_info().size() > 0){
			SellOrderStatus sellOrderStatus = orderDetail.getGoods_info().get(0);
			GlideUtils.loadImageView(sellOrderStatus.getPic(), ivPic, R.drawable.shape_white_5dp);
		}

	}

	@OnClick(R.id.btnCancel)
	public void onViewClicked() {
		if (orderDetail == null) {
			return;
		}

		// Confirming in the dialog runs cancelOrder.
		AppDialog appDialog = new AppDialog(mContext, "", "确认取消预约？", () -> cancelOrder());
		appDialog.setCancelText("我再想想");
		appDialog.setCancelTextColor(R.color.color_999);
		appDialog.setSureText("取消");
		appDialog.setSureTextColor(R.color.app_theme_color);
		appDialog.showDoubleButtons();
	}

	private void cancelOrder(){
		// Sends the loaded order's id. Any successful callback closes the screen without reading
		// the response, while an error shows its message as a toast.
		ApiRequests.applyRefund(orderDetail.getOrder_id(), new BaseJsonCallback(){

			@Override
			public void onSuccessful(String response) {

				finish();
			}

			@Override
			public void onError(ApiException e){
				e.printStackTrace();
				showToast(e.message);
			}
		});
	}
}
