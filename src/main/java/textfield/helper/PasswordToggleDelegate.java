/*
 * Gives a TextInputLayout an eye icon that turns password masking on its EditText on and off.
 * setupEndIcon sets the drawable, the description and the click handler, then registers two
 * listeners. One runs when an EditText is attached: it shows the icon, syncs the icon's checked
 * state and adds a text watcher. The other puts masking back when the end icon is replaced after
 * having been the password toggle. The icon is checked when the text is shown unmasked.
 */
package textfield.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate
{
    /**
     * Re-syncs the checked state before each text change, so the icon follows whatever
     * transformation is in place at that moment.
     */
    public final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            endIconView.setChecked(!isPasswordTransformation());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public final TextInputLayout.OnEditTextAttachedListener attachListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(@NonNull TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            endIconView.setChecked(!isPasswordTransformation());
            // Removing the watcher first means a repeated attach of the same EditText leaves only
            // one watcher registered.
            editText.removeTextChangedListener(passwordWatcher);
            editText.addTextChangedListener(passwordWatcher);
        }
    };

    public final TextInputLayout.OnEndIconChangedListener endIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(@NonNull final TextInputLayout layout, int previousIcon) {
            EditText editText = layout.getEditText();
            // Restore masking when the previous icon was the password toggle.
            if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    public PasswordToggleDelegate(@NonNull TextInputLayout layout) {
        super(layout);
    }

    /**
     * Returns false when no EditText is attached, so a missing EditText counts as unmasked.
     */
    public boolean isPasswordTransformation() {
        EditText editText = inputLayout.getEditText();
        return editText != null && (editText.getTransformationMethod()
                instanceof PasswordTransformationMethod);
    }

    @Override
    public void setupEndIcon() {
        inputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        inputLayout.setEndIconContentDescription(
                inputLayout.getResources().getText(R.string.password_toggle_content_description));
        inputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = inputLayout.getEditText();
                if (editText == null) return;

                // The cursor position is saved before the transformation changes and put back
                // afterwards; a negative value, meaning no selection, is not restored.
                int selection = editText.getSelectionEnd();
                if (isPasswordTransformation()) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
            }
        });

        inputLayout.addOnEditTextAttachedListener(attachListener);
        inputLayout.addOnEndIconChangedListener(endIconChangedListener);
    }
}
