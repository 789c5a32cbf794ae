// Stand-in for Android-PickerView's wheel items (not served here): an item that gives the text
// a picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
