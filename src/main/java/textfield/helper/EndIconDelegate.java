package textfield.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The base of an end icon's behaviour: it holds the text input layout, its context and its end
 * icon view, and a subclass sets the icon up in setupEndIcon.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout inputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(@NonNull TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        this.context = inputLayout.getContext();
        this.endIconView = inputLayout.findViewById(R.id.text_input_end_icon);
    }

    public abstract void setupEndIcon();
}
