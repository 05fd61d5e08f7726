/*
 * Click handler for a status grid cell that opens the pager preview screen at the clicked item.
 * Both kind values take the same path: they pass the adapter's full item list, the position, an
 * empty download flag and scopedStorage true. The intent is then started for a result with request
 * code 10 from the adapter's fragment.
 */
package app.beldazo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brivatra.tools.statussaver.PagerPreviewActivity;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * StatusAdapter sets 0 for the card view and 1 for the whole row; onClick treats both alike.
     */
    public final int kind;
    public final StatusAdapter adapter;

    public final int position;


    public ItemClickListener(StatusAdapter adapter, int position, int kind) {

        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0:

                Log.e("click", "click");
                Intent intent = new Intent(adapter.fragment.getActivity(), PagerPreviewActivity.class);
                // The cast needs adapter.items to be an ArrayList, which holds for the list
                // StatusAdapter's constructor receives.
                intent.putParcelableArrayListExtra("images", (ArrayList) adapter.items);
                intent.putExtra("position", position);
                intent.putExtra("statusdownload", "");
                intent.putExtra("scopedStorage", true);
                // Starting from the fragment rather than the activity routes the code 10 result
                // back to the fragment.
                adapter.fragment.startActivityForResult(intent, 10);
                return;
            default:


                Log.e("click", "click");
                Intent intent2 = new Intent(adapter.fragment.getActivity(), PagerPreviewActivity.class);
                intent2.putParcelableArrayListExtra("images", (ArrayList) adapter.items);
                intent2.putExtra("position", position);
                intent2.putExtra("statusdownload", "");
                intent2.putExtra("scopedStorage", true);
                adapter.fragment.startActivityForResult(intent2, 10);
                return;

        }

    }
}
