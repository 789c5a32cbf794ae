/*
 * Binds a list of AddressEntity rows to the item_address layout, one row per entry. It also
 * registers the edit icon as a child click target so the owning list can receive its clicks.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.AddressEntity;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressAdapter(@Nullable List<AddressEntity> data) {
        super(R.layout.item_address, data);
        addChildClickViewIds(R.id.ivEdit);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, AddressEntity bean) {
        // Name and phone share one text line, joined by four spaces.
        viewHolder.setText(R.id.tvUserInfo,bean.getName() +"    "+ bean.getPhone());
        viewHolder.setText(R.id.tvAddressDetail,bean.getAddress());
        viewHolder.setText(R.id.tvAddress,bean.getAddressStr());
        // The default badge is hidden when is_default is 0; any other value shows it.
        viewHolder.setGone(R.id.tvAddressDef,bean.getIs_default()==0);
    }
}
