/*
 * Sets up the end icon by clearing its click listener, drawable and content description, which
 * leaves no end icon configured on the layout.
 */
package textfield.helper;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconDelegate extends EndIconDelegate{

    public ClearEndIconDelegate(@NonNull TextInputLayout layout) {
        super(layout);
    }

    @Override
    public void setupEndIcon() {
        inputLayout.setEndIconOnClickListener(null);
        inputLayout.setEndIconDrawable(null);
        inputLayout.setEndIconContentDescription(null);
    }
}
