/*
 * Both modes act the same: each focus change is logged, gaining focus expands the host bubble, and
 * losing focus only logs.
 */
package app.bubble;

import android.util.Log;
import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
    public final BubbleChatWindow host;
    public final int mode;
    
    public FocusListener(BubbleChatWindow host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch(mode){
            case 0:{
                Log.i("BubbleChatWindow", "onFocusChange: " + hasFocus);
                // Losing focus does not shrink the bubble here.
                if (hasFocus) {
                    host.expandBubble();
                }
                break;
            }
            default:{
                Log.i("BubbleChatWindow", "onFocusChange: " + hasFocus);
                if (hasFocus) {
                    host.expandBubble();
                }
                break;
            }
        }
    }
}
