// Stand-in for AndroidPicker (not served here): told which item of a SinglePicker was picked.
package cn.qqtheme.framework.listener;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
