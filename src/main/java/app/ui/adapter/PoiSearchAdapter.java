/*
 * Lists Poi search results in item_location and highlights the row whose name equals selectedName.
 * Each row shows an address and a distance when one is available. For addr the distance comes from
 * the item itself. For the second address field it is computed from the BDLocation given to
 * setLocation, which must be set before binding for that distance to appear.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Poi;
import com.dc.drink.utils.GetJuLiUtils;
import com.dc.drink.utils.NumberUtilOld;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PoiSearchAdapter extends BaseQuickAdapter<Poi, BaseViewHolder> {

    public  BDLocation location;

    /**
     * Empty by default, so no row is highlighted until a name is set; setting it does not redraw
     * the list.
     */
    public  String selectedName="";
    public void setSelectedName(String selectedName){
        this.selectedName=selectedName;
    }
    public PoiSearchAdapter(@Nullable List<Poi> data) {
        super(R.layout.item_location, data);
    }

    public void setLocation(BDLocation mLocation){
        this.location = mLocation;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Poi item) {
        helper.setText(R.id.tvName,item.getName());
        // Names must match exactly; an empty selection never highlights a row.
        if(!TextUtils.isEmpty(selectedName)&&selectedName.equals(item.getName())){
            helper.setTextColorRes(R.id.tvName,R.color.app_theme_color);
        }else {
            helper.setTextColorRes(R.id.tvName,R.color.white);
        }
        String address = item.getAddr();
        String address2= item.getAddress();
        // addr takes precedence over address when both are present, and its distance string comes
        // from the item's own distance value.
        if(!TextUtils.isEmpty(address)){
            helper.setGone(R.id.ly_addr,false);
            helper.setText(R.id.tvAddr,address);
            helper.setText(R.id.tvDistance, NumberUtilOld.toThousandUnit(item.getDistance()));
        }else if(!TextUtils.isEmpty(address2)){
            helper.setGone(R.id.ly_addr,false);
            helper.setText(R.id.tvAddr,address2);

            // Without a stored location the distance is cleared rather than left over from a
            // previous bind.
            if(location != null){
                // Arguments go in the order longitude then latitude, first for the device and then
                // for the item.
                double juli = GetJuLiUtils.getDistance(location.getLongitude(),location.getLatitude(),item.getLocation().getLng(),item.getLocation().getLat());
                String s = NumberUtilOld.toThousandUnit(String.valueOf(juli));
                helper.setText(R.id.tvDistance,s);
            }else {
                helper.setText(R.id.tvDistance,"");
            }


        }else {
            // With neither address present, the address block hides and both texts clear, so
            // reused rows show no stale values.
            helper.setGone(R.id.ly_addr,true);
            helper.setText(R.id.tvAddr,"");
            helper.setText(R.id.tvDistance, "");
        }
    }

}
