/*
 * Receives the start and end of tracking on a VerticalSeekBar.
 */
package info.obreren.yycamera.widget;

public interface VerticalSeekBarListener {
    void onStartTracking(VerticalSeekBar seekBar);
    void onStopTracking(VerticalSeekBar seekBar);
}
