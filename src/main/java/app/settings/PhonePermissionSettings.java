/*
 * Holds one boolean preference, stored under requestPhoneStateKey with default false, for whether
 * the read-phone-state permission was requested. The getter and setter both go through the single
 * shared PreferenceProperty, passing this object and the Kotlin property reference kept in
 * $$delegatedProperties.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.KProperty;

import app.solnotia.PreferenceProperty;

import component.network.PropertyRefFactory;

public final class PhonePermissionSettings {
    public PhonePermissionSettings() {

    }

    @NotNull
    public static final PhonePermissionSettings instance = new PhonePermissionSettings();

    @NotNull
    public static final String requestPhoneStateKey = "sp_key_had_request_read_phone_state";

    @NotNull
    public static final PreferenceProperty<Boolean> requestReadPhoneStatePref = new PreferenceProperty<>(requestPhoneStateKey, false);

    /**
     * One-entry array; index 0 is the property reference for requestReadPhoneState and is the
     * value handed to every get and set of the preference.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            PropertyRefFactory.createPropertyRef(PhonePermissionSettings.class, "requestReadPhoneState", "getRequestReadPhoneState()Z", 0)
    };

    public final boolean getRequestReadPhoneState() {
        return requestReadPhoneStatePref.getValue(this, $$delegatedProperties[0]);
    }

    public final void setRequestReadPhoneState(boolean value) {
        requestReadPhoneStatePref.setValue(this, $$delegatedProperties[0], value);
    }

    /**
     * Two distinct request codes, 100 and 101, kept as public constants.
     */
    public static final int permissionRequestCode = 100;
    public static final int permissionRequestCodeAlt = 101;

}
