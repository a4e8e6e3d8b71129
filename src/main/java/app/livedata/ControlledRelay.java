package app.livedata;

import androidx.databinding.ObservableBoolean;

import d7.h_2;
import d7.l_2;

import g7.b_2;

import util.Disposables;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observable backed by a subject that also tracks an "enabled" state.
 * <p>
 * The enabled state can be driven by another observable; when that one completes or fails, the
 * terminal event is forwarded and this relay disposes itself.
 * <p>
 * An optional cancellation hook is run when this relay is disposed.
 */
public class ControlledRelay<T> extends h_2<T> implements b_2 {

  private final z7.e_2<T> subject = z7.b_2.<T>f0().d0();
  private b_2 disposable = null;
  private b_2 enabledSubscription = null;
  private final AtomicBoolean disposed = new AtomicBoolean(false);
  private final ObservableBoolean enabled;
  private i7.e_2 cancellable = null;

  /**
   * With no driving observable the relay starts enabled.
   */
  public ControlledRelay() {
    this(null);
  }

  public ControlledRelay(h_2<Boolean> enabled) {
    this(enabled, true);
  }

  public ControlledRelay(h_2<Boolean> enabled, boolean initial) {
    this.enabled = new ObservableBoolean(initial);
    if (enabled != null) {
      this.enabledSubscription = enabled.w()
          .U(new v7.a_2<Boolean>() {
            @Override public void e(Boolean value) {
              ControlledRelay.this.enabled.set(value);
            }

            @Override public void b() {
              ControlledRelay.this.subject.b();
              ControlledRelay.this.dispose();
            }

            @Override public void onError(Throwable throwable) {
              ControlledRelay.this.subject.onError(throwable);
              ControlledRelay.this.dispose();
            }
          });
    }
  }

  @Override protected void S(l_2<? super T> observer) {
    subject.f(observer);
  }

  @Override public boolean c() {
    return disposed.get();
  }

  public boolean isEnabled() {
    return enabled.get();
  }

  @Override public void dispose() {
    // Runs cleanup at most once, even when dispose is reached again from the enabled-stream
    // callbacks or another thread.
    if (disposed.compareAndSet(false, true)) {
      Disposables.clear(subject);
      Disposables.dispose(enabledSubscription);
      Disposables.dispose(disposable);
      // Disabling before the hook runs lets bound views see the change and disable themselves
      // before their listener is removed.
      if (isEnabled()) {
        enabled.set(false);
      }
      Disposables.cancel(cancellable);
      // Cleared so a later setCancellable does not cancel this hook a second time.
      cancellable = null;
    }
  }

  /**
   * Sends data through the Relay.
   */
  public void emit(final T t) {
    // Emits whether or not the relay is enabled; callers check isEnabled themselves.
    subject.e(t);
  }

  @Deprecated public ObservableBoolean getEnabled() {
    return enabled;
  }

  /**
   * Sets a cancellation hook that is called when this relay is disposed. A previously set hook is
   * cancelled right away.
   */
  @Deprecated public void setCancellable(i7.e_2 cancellable) {
    Disposables.cancel(this.cancellable);
    this.cancellable = cancellable;
  }
}
