package o4;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.LinkagePicker;

/** The app's two/three-column linked picker: AndroidPicker's LinkagePicker. */
public class LinkagePickerDialog extends LinkagePicker {

    /**
     * Takes an Activity, not any Context, as AndroidPicker's picker does.
     */
    public LinkagePickerDialog(Activity activity) {
        super(activity);
    }
}
