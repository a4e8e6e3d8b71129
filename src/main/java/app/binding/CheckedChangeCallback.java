package app.binding;

import android.widget.CompoundButton;

/**
 * Checked-change listener the bindings install on their compound buttons: it hands each change to
 * the binding with the source id it was created with.
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
  final Listener mListener;

  final int mSourceId;

  public CheckedChangeCallback(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
    mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
  }

  public interface Listener {
    void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
  }
}
