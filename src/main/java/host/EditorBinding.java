/*
 * Inflates the editor layout and looks up every child by id in the private constructor, so a
 * binding exists only when all of them are present. Each lookup goes through required. It throws
 * with the view's resource name when a view is missing, and otherwise returns the view cast to the
 * field's type. inflate is the only way to build one.
 */
package host;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixsano.fulldp.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of the Full DP editor (layout activity_edit).
 */
public final class EditorBinding {
    public final RelativeLayout root;
    public final View actionButton5;
    public final View actionButton6;
    public final FrameLayout photoFrame;
    public final ImageView backgroundImage;
    public final ImageView previewImage;
    public final RoundedImageView photoEditorView;
    public final FrameLayout loadingBox;
    public final LinearLayout btnsContainer;
    public final View optionButton0;
    public final View optionButton1;
    public final View optionButton2;
    public final View optionButton3;
    public final View optionButton4;

    /**
     * The cast in required is unchecked, so a view of the wrong class fails with a
     * ClassCastException at its assignment here.
     */
    private EditorBinding(RelativeLayout root) {
        this.root = root;
        this.actionButton5 = required(root, R.id.actionButton5);
        this.actionButton6 = required(root, R.id.actionButton6);
        this.photoFrame = required(root, R.id.photoFrame);
        this.backgroundImage = required(root, R.id.backgroundImage);
        this.previewImage = required(root, R.id.previewImage);
        this.photoEditorView = required(root, R.id.photoEditorView);
        this.loadingBox = required(root, R.id.loadingBox);
        this.btnsContainer = required(root, R.id.btnsContainer);
        this.optionButton0 = required(root, R.id.optionButton0);
        this.optionButton1 = required(root, R.id.optionButton1);
        this.optionButton2 = required(root, R.id.optionButton2);
        this.optionButton3 = required(root, R.id.optionButton3);
        this.optionButton4 = required(root, R.id.optionButton4);
    }

    /**
     * The layout is inflated without a parent, so the caller has to place root on screen itself.
     */
    public static EditorBinding inflate(LayoutInflater inflater) {
        // The layout root must be a RelativeLayout, or this cast throws.
        return new EditorBinding((RelativeLayout) inflater.inflate(R.layout.activity_edit, null, false));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // The search skips root itself and returns the first match in child order.
        View view = ViewBindings.findChildViewById(id, root);
        if (view == null) {
            // getResourceName gives the id's package:type/name form for the message, and it throws
            // if the id is no resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
