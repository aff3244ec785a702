/*
 * Base fragment that stores its host activity when attached and runs work on the UI thread only
 * while an activity is present.
 */
package app.disguise;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract  class BaseActivityFragment extends Fragment {
    public Activity hostActivity = null;

    public void runOnUi(Runnable runnable) {
        // When detached, the runnable is dropped rather than posted.
        if (getActivity()==null){
            return;
        }
        getActivity().runOnUiThread(runnable);
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }
}
