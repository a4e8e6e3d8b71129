package app.binding;

import android.view.View;

/**
 * Click listener the bindings install on their views: it hands each click to the binding with the
 * source id it was created with.
 */
public final class CardClickHandler implements View.OnClickListener {
  final ClickCallback mListener;

  final int mSourceId;

  public CardClickHandler(ClickCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface ClickCallback {
    void onClick(int sourceId, View callbackArg_0);
  }
}
