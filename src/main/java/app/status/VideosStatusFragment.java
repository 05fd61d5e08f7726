/*
 * The constructor runs after the parent's field initializers, so its folder and kinds replace the
 * Photos values before onCreateView reads them.
 */
package app.status;

/**
 * The "Videos" tab: the saved videos in Download/StatusBox/Videos, listed as the Photos tab lists its
 * folder. Delete goes through ActionClickListener kind 13, select-all through SelectAllListener kind 3.
 */
public class VideosStatusFragment extends PhotosStatusFragment {
    public VideosStatusFragment() {
        folder = "Videos";
        deleteKind = 13;
        selectAllKind = 3;
    }
}
