/*
 * Adapts Fragment's view callbacks to shorter abstract forms and completes the attach when a
 * subclass handles onAttach(Activity) itself.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the editor's tabs: an androidx Fragment whose tabs build their view in
 * onCreateView(inflater, container) and wire it in onViewCreated(view). A tab that handles
 * onAttach(Activity) sets superCalled instead of calling super; the attach then completes here.
 */
public abstract class ListFragmentBase extends Fragment {
    public boolean superCalled;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreated(View view);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is dropped, so subclasses cannot read it through these forms.
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onAttach(Context context) {
        // Reset first, so that a flag left over from an earlier attach cannot complete this one.
        superCalled = false;
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an Activity; that
        // override is where a subclass may set the flag.
        super.onAttach(context);
        Activity activity = getActivity();
        // A super call is non-virtual, so Fragment's own onAttach(Activity) runs here without
        // re-entering the subclass override.
        if (superCalled && activity != null) {
            // The tab's onAttach(Activity) ran without the framework's; this marks the attach
            // done, as Fragment.onAttach(Activity) does.
            super.onAttach(activity);
        }
    }
}
