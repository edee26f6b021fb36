package app.translate;

import android.os.Build;
import android.view.View;

import com.garmedor.candtranslate.MainActivity;

public final class RecordAudioPermissionListener implements View.OnClickListener {
    public final MainActivity activity;

    public RecordAudioPermissionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        // Runtime permissions exist only from API 23. Below that, or once granted (0), recording
        // starts at once; otherwise the result arrives under voiceRequestCode.
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, activity.getVoiceRequestCode());
        } else {
            activity.startVoiceInput();
        }
    }
}
