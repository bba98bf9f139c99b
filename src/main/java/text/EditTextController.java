package text;

import android.widget.EditText;

/**
 * The EditText whose input this controller handles.
 */
public final class EditTextController {
    public final EditText editText;

    public EditTextController(EditText editText) {
        this.editText = editText;
    }
}
