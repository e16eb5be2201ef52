package o4;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;

import java.util.List;

/**
 * The app's single-column option picker: AndroidPicker's OptionPicker, plus the names some
 * callers use ({@code setOptions} = setData, {@code setSelectedPosition} = setDefaultPosition).
 */
public class OptionPickerDialog extends OptionPicker {

    public OptionPickerDialog(Activity activity) {
        super(activity);
    }

    /**
     * Replaces the shown data; positions count into this list.
     */
    public void setOptions(List<?> options) {
        setData(options);
    }

    /**
     * The index into the list last given to setOptions.
     */
    public void setSelectedPosition(int position) {
        setDefaultPosition(position);
    }
}
