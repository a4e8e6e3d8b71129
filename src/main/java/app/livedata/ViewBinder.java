/*
 * Ties a view to a relay: the view's enabled flag follows the relay's enabled state, and clicks
 * are emitted as ClickSignal while enabled, with the sync callback removed when the relay is
 * disposed.
 */
package app.livedata;

import android.view.View;

import androidx.databinding.Observable;

/**
 * Bind a {@link View}'s onClick to a relay.
 */
public final class ViewBinder {

  public static void bind(final View view, final ControlledRelay<ClickSignal> relay) {
    view.setEnabled(relay.isEnabled());
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Checked again at click time, because dispose sets the relay's enabled state to false.
        if (relay.isEnabled()) {
          relay.emit(ClickSignal.INSTANCE);
        }
      }
    });

    final Observable.OnPropertyChangedCallback enabledCallback =
        new Observable.OnPropertyChangedCallback() {
      @Override public void onPropertyChanged(Observable sender, int propertyId) {
        view.setEnabled(relay.isEnabled());
      }
    };
    relay.getEnabled()
        .addOnPropertyChangedCallback(enabledCallback);
    // Any earlier hook is cancelled at once, so binding a second view to this relay detaches the
    // first view's sync callback.
    relay.setCancellable(new io.reactivex.functions.Cancellable() {
      @Override public void cancel() throws Exception {
        relay.getEnabled()
            .removeOnPropertyChangedCallback(enabledCallback);
      }
    });
  }
}
