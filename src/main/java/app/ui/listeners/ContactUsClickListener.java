package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

/**
 * Opens the dialer with the contact number, as the call button of LoginActivity does.
 */
public class ContactUsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ContactUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:00000000000"));
        activity.startActivity(callIntent);
    }
}
