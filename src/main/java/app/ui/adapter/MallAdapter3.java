/*
 * Multi-type adapter that sends each Mall item to one of the two registered providers, chosen by
 * the value its getType() returns.
 */
package app.ui.adapter;

import com.dc.drink.model.Mall;

import java.util.List;

public class MallAdapter3 extends com.chad.library.adapter.base.BaseProviderMultiAdapter<Mall> {

    public MallAdapter3(List<Mall> data) {
        super(data);
        addItemProvider(new HotMallAdapter2());
        addItemProvider(new MallHotListAdapter());
    }

    @Override
    public int getItemType(@org.jetbrains.annotations.NotNull List<? extends Mall> list, int i) {
        // The type is read from the passed list at index i.
        return list.get(i).getType();
    }
}
