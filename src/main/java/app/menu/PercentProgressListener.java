/*
 * Shows a seek bar's progress as a percentage in a TextView, with each step worth ten percent.
 */
package app.menu;

import android.widget.SeekBar;
import android.widget.TextView;

public final class PercentProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView percentText;

    public PercentProgressListener(TextView percentText) {
        this.percentText = percentText;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 7 shows "70%"; the value shown is progress times ten, whatever the bar's
        // maximum.
        String newPercentText = (progress * 10) + "%";
        percentText.setText(newPercentText);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // No-op
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
