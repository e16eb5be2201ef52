package linkage;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

/** The data of a {@code LinkagePickerDialog}: AndroidPicker's LinkageProvider under the app's name. */
public interface LinkageDataProvider extends LinkageProvider {
}
