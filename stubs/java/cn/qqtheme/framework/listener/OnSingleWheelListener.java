// Stand-in for AndroidPicker (not served here): told which item the wheel of a SinglePicker
// has come to.
package cn.qqtheme.framework.listener;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
