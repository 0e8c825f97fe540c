/*
 * Delivers the finished address text with its province and city ids.
 */
package app.addresspicker;

public interface PickerCallback {
    /**
     * 选择地址完成
     */
    void onPicked(String address, String provinceId, String cityId);
}
