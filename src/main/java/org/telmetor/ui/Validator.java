/*
 * Checks an EditText when it loses focus and sets or clears its error, which
 * NewDeviceSwitchActivity.notNullFields later reads. The two IP field ids must be non-empty and
 * fully match Patterns.IP_ADDRESS; any other field only has to be non-empty.
 */
package org.telmetor.ui;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import org.telmetor.R;

public class Validator  implements View.OnFocusChangeListener {

    public boolean validate(EditText editText) {
        String text = editText.getText().toString();

        // Error messages are built from the field's hint, so each one names the field it belongs
        // to.
        if (editText.getId() == R.id.editSwitchIP) {
            if (TextUtils.isEmpty(text)){
                editText.setError(editText.getHint() + " és necessari");
                return false;
            } else if (!Patterns.IP_ADDRESS.matcher(text).matches()){
                editText.setError(editText.getHint() + " no té el format correcte. Pe exemple 192.168.1.256");
                return false;
            }
            editText.setError(null);
            return true;
        } else if (editText.getId() == R.id.editACIP) {
            if (TextUtils.isEmpty(text)) {
                editText.setError(editText.getHint() + " és necessari");
                return false;
            } else if (!Patterns.IP_ADDRESS.matcher(text).matches()) {
                editText.setError(editText.getHint() + " no té el format correcte. Pe exemple 192.168.1.256");
                return false;
            }
            editText.setError(null);
            return true;
        } else {
            // Covers every other field id, such as switch names: only emptiness is rejected.
            if (TextUtils.isEmpty(text)) {
                editText.setError(editText.getHint() + " és necessari");
                return false;
            }
        }

        editText.setError(null);
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only when focus leaves the field, not while the user is typing.
        if (!hasFocus) {
            validate((EditText) v);
        }
    }
}
