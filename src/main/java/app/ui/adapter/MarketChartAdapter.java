/*
 * Binds a Market card showing the name, the current price with a ¥ prefix, the trend rate and a
 * small line chart of the price history. One branch on the trend picks a single color, which is
 * used for the texts, the arrow, the card background and the chart line, so the card and its curve
 * always match. The chart is stripped to a bare line with no axes, grid, legend or touch, and its
 * data is rebuilt from trend_list on every bind.
 */
package app.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Market;
import com.dc.jiuchengjiu.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MarketChartAdapter extends BaseQuickAdapter<Market, BaseViewHolder> {
    public MarketChartAdapter(@Nullable List<Market> data) {
        super(R.layout.item_home_djj, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Market item) {
        helper.setText(R.id.tvName, item.getName());
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvChange = helper.getView(R.id.tvChange);
        LinearLayout layout = helper.getView(R.id.layout);
        LineChart line_Chart = helper.getView(R.id.chart);
        tvPrice.setText("¥" + item.getNow_price());
        tvChange.setText(item.getTrend_rate());
        int rgbColor = 0;
        // The exact string "0%" is tested before trend, so a zero rate is grey with no arrow
        // whatever getTrend() returns; a rate written as "0.0%" does not match and falls through
        // to the trend check.
        if ("0%".equals(item.getTrend_rate())) {
            tvPrice.setTextColor(ColorUtils.getColor(R.color.color_text_low_black));
            tvChange.setTextColor(ColorUtils.getColor(R.color.color_text_low_black));
            // All four zeros remove any arrow left over from a recycled card.
            tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            layout.setBackgroundResource(R.drawable.shape_price_gray);
            rgbColor = ColorUtils.getColor(R.color.color_text_low_black);
        } else if (item.getTrend() == 1) {
            tvPrice.setTextColor(ColorUtils.getColor(R.color.color_price_red));
            tvChange.setTextColor(ColorUtils.getColor(R.color.color_price_red));
            tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_red, 0);
            layout.setBackgroundResource(R.drawable.shape_price_red);
            rgbColor = ColorUtils.getColor(R.color.color_price_red);
        } else {
            tvPrice.setTextColor(ColorUtils.getColor(R.color.color_price_green));
            tvChange.setTextColor(ColorUtils.getColor(R.color.color_price_green));
            tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_green, 0);
            layout.setBackgroundResource(R.drawable.shape_price_green);
            rgbColor = ColorUtils.getColor(R.color.color_price_green);
        }

        // This cast needs the card's parent to be a LinearLayout. The first card gets 15 and later
        // ones 2.5, both passed to SizeUtils.dp2px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (helper.getAdapterPosition() == 0) {
            params.leftMargin = SizeUtils.dp2px(15);
        } else {
            params.leftMargin = SizeUtils.dp2px(2.5f);
        }
        layout.setLayoutParams(params);

        line_Chart.setDrawGridBackground(false);
        line_Chart.getDescription().setEnabled(false);
        line_Chart.setDrawBorders(false);

        //x轴
        XAxis xAxis = line_Chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        //右侧y轴
        YAxis rightAxis = line_Chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        //左侧y轴
        YAxis leftAxis = line_Chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);

        //图例
        Legend mLegend = line_Chart.getLegend();
        mLegend.setEnabled(false);

        //设置不可操作
        line_Chart.setTouchEnabled(false);//设置触摸
        line_Chart.setDragEnabled(false);//设置拖动
        line_Chart.setScaleEnabled(false);//设置可缩放
        line_Chart.setPinchZoom(false);//设置是否可以同时进行x、y轴的放大缩小(若true，x,y轴不能单独缩放)

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        ArrayList<Entry> yValue1 = new ArrayList<Entry>();
        List<Market.TrendBean> trend_list = item.getTrend_list();
        // Entries use the list index as x and the parsed advprice as y, so points are evenly
        // spaced; prices "10.5" and "11" give entries (0, 10.5) and (1, 11). A null or empty list
        // leaves an empty data set, and each advprice must be text Float.parseFloat accepts or the
        // bind throws.
        if (null != trend_list && trend_list.size() > 0) {
            for (int i = 0; i < trend_list.size(); i++) {
                float advprice = Float.parseFloat(trend_list.get(i).getAdvprice());
                yValue1.add(new Entry(i, advprice));
            }
        }

        // The data set has no label because the legend is off, and circles and values are turned
        // off, so only the 1-wide line in rgbColor is drawn.
        LineDataSet lineDataSet = new LineDataSet(yValue1, null);
        lineDataSet.setLineWidth(1);
        lineDataSet.setCircleRadius(0.5f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(rgbColor);
        lineDataSet.setCircleColor(rgbColor);
        lineDataSets.add(lineDataSet);
        LineData mLineData = new LineData(lineDataSets);
        line_Chart.setData(mLineData);
        // invalidate forces a redraw, so a recycled chart does not keep showing the previous
        // card's data.
        line_Chart.invalidate();
    }
}
