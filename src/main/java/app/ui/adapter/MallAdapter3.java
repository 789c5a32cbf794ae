package app.ui.adapter;

import com.dc.drink.model.Mall;

import java.util.List;

public class MallAdapter3 extends g.i.a.d.a.e_2<Mall> {

    public MallAdapter3(List<Mall> data) {
        super(data);
        F1(new HotMallAdapter2());
        F1(new MallHotListAdapter());
    }

    /**
     * Each row's view type is that item's own getType() value, read at the given position.
     */
    @Override
    public int J1(@n.c.a.d_2 List<? extends Mall> list, int i) {
        return list.get(i).getType();
    }
}
