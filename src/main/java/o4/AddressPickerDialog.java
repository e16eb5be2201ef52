package o4;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;

/** The app's province/city/county picker: AndroidPicker's AddressPicker. */
public class AddressPickerDialog extends AddressPicker {

    /**
     * Takes an Activity, not any Context, as AndroidPicker's picker does.
     */
    public AddressPickerDialog(Activity activity) {
        super(activity);
    }
}
