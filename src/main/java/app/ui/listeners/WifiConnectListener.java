/*
 * Receives the result of the ConnectToWIFI check started by ToggleConnectionHandler. A connected
 * device only gets a short toast, while a failed check opens a two-button dialog. In that dialog a
 * yes answer opens the system Wi-Fi settings screen, and either answer then clicks the toggle_sms
 * view and dismisses the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.MyDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConnectToWIFI;

public class WifiConnectListener implements ConnectToWIFI.ConnectToMyWIFI {
    public final ToggleConnectionHandler owner;

    public WifiConnectListener(ToggleConnectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void WhenConnected(boolean isConnected) {
        if (isConnected) {
            Toast.makeText(owner.activity, "Connect", Toast.LENGTH_SHORT).show();
        } else {
            new MyDialog(owner.activity.context, "شما به دستگاه متصل نیستید", "آیا ادامه میدهید ؟",
                "تنظیمات وای فای", "ادامه", new MyDialog.SetOnButtonClickListener() {
                    @Override
                    public void GetResponse(Dialog dialog, boolean isYes) {
                        if (isYes) {
                            owner.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                        // This runs for both answers, after the settings screen has been launched
                        // on a yes.
                        owner.activity.findViewById(R.id.toggle_sms).callOnClick();
                        dialog.dismiss();
                    }
                });
        }
    }
}
