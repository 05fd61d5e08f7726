/*
 * Bottom sheet that inflates the pick-photo layout and attaches one shared click listener to both
 * the camera row and the gallery row. The listener is read when the view is created, so it has to
 * be set before that; a later assignment does not reach the rows.
 */
package sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixsano.fulldp.R;

/**
 * The Full DP bottom menu: camera or gallery. Both rows go to listener (MainActivity), which
 * dismisses the menu and tells them apart by id.
 */
public final class NavigationMenu extends BottomSheetDialogFragment {
    public View.OnClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_pick_photo, container, false);
        root.findViewById(R.id.pickCamera).setOnClickListener(listener);
        root.findViewById(R.id.pickGallery).setOnClickListener(listener);
        return root;
    }
}
