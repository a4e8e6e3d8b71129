package app.livedata;

import androidx.databinding.ObservableBoolean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import app.util.Disposables;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observable backed by a subject that also tracks an "enabled" state.
 * <p>
 * The enabled state can be driven by another observable; when that one completes or fails, the
 * terminal event is forwarded and this relay disposes itself.
 * <p>
 * An optional cancellation hook is run when this relay is disposed.
 */
public class ControlledRelay<T> extends Observable<T> implements Disposable {

  private final Subject<T> subject = PublishSubject.<T>create().toSerialized();
  private Disposable disposable = null;
  private Disposable enabledSubscription = null;
  private final AtomicBoolean disposed = new AtomicBoolean(false);
  private final ObservableBoolean enabled;
  private Cancellable cancellable = null;

  /**
   * With no driving observable the relay starts enabled.
   */
  public ControlledRelay() {
    this(null);
  }

  public ControlledRelay(Observable<Boolean> enabled) {
    this(enabled, true);
  }

  public ControlledRelay(Observable<Boolean> enabled, boolean initial) {
    this.enabled = new ObservableBoolean(initial);
    if (enabled != null) {
      this.enabledSubscription = enabled.distinctUntilChanged()
          .subscribeWith(new DisposableObserver<Boolean>() {
            @Override public void onNext(Boolean value) {
              ControlledRelay.this.enabled.set(value);
            }

            @Override public void onComplete() {
              ControlledRelay.this.subject.onComplete();
              ControlledRelay.this.dispose();
            }

            @Override public void onError(Throwable throwable) {
              ControlledRelay.this.subject.onError(throwable);
              ControlledRelay.this.dispose();
            }
          });
    }
  }

  @Override protected void subscribeActual(Observer<? super T> observer) {
    subject.subscribe(observer);
  }

  @Override public boolean isDisposed() {
    return disposed.get();
  }

  public boolean isEnabled() {
    return enabled.get();
  }

  /** True while anything is subscribed, so an emit would reach someone. */
  public boolean hasObservers() {
    return subject.hasObservers();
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
    subject.onNext(t);
  }

  /** RxCommand's form of emit: sends t only while the relay can execute. */
  public void execute(final T t) {
    if (canExecute()) {
      emit(t);
    }
  }

  public boolean canExecute() {
    return isEnabled() && !isDisposed();
  }

  @Deprecated public ObservableBoolean getEnabled() {
    return enabled;
  }

  /**
   * Sets a cancellation hook that is called when this relay is disposed. A previously set hook is
   * cancelled right away.
   */
  @Deprecated public void setCancellable(Cancellable cancellable) {
    Disposables.cancel(this.cancellable);
    this.cancellable = cancellable;
  }
}
