package app.livedata;

import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.EnumSet;

/**
 * A read-only value for data binding, following an Rx source. It is both an Rx Observable of its
 * values and a data-binding Observable; layouts read it through its ObservableField (getField and
 * the other names the bindings use for the same field).
 */
public class BindableValue<T> extends Observable<T>
    implements androidx.databinding.Observable, Disposable {

  private final BehaviorSubject<T> subject;
  private final EnumSet<ObservableValue.Mode> modes;
  private final ObservableField<T> field = new ObservableField<>();
  private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
  private Disposable sourceSubscription;
  private volatile boolean disposed = false;

  public BindableValue(Observable<T> source) {
    this(null, EnumSet.of(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE, ObservableValue.Mode.DISTINCT_UNTIL_CHANGED));
    follow(source);
  }

  BindableValue(T initialValue, EnumSet<ObservableValue.Mode> modes) {
    this.modes = modes;
    this.subject = initialValue == null ? BehaviorSubject.<T>create() : BehaviorSubject.createDefault(initialValue);
    field.set(initialValue);
  }

  /** Takes every value of source from now on; an error of source ends this value's stream. */
  final void follow(Observable<T> source) {
    sourceSubscription = source.subscribe(this::publish, subject::onError);
  }

  /** Stores value unless DISTINCT_UNTIL_CHANGED holds it equal to the current one. */
  void publish(T value) {
    if (modes.contains(ObservableValue.Mode.DISTINCT_UNTIL_CHANGED) && subject.hasValue()
        && java.util.Objects.equals(subject.getValue(), value)) {
      return;
    }
    emit(value);
  }

  /** Stores and sends value to subscribers, the field and binding callbacks, equal or not. */
  final void emit(T value) {
    subject.onNext(value);
    field.set(value);
    callbacks.notifyChange(this, 0);
  }

  /** The current value; null (despite T) while none was set. */
  public T getValue() {
    return subject.getValue();
  }

  public T get() {
    return getValue();
  }

  public ObservableField<T> getField() {
    return field;
  }

  public ObservableField<T> getObservableField() {
    return field;
  }

  public ObservableField<T> getObservable() {
    return field;
  }

  public ObservableField<T> getValueField() {
    return field;
  }

  public ObservableField<T> asField() {
    return field;
  }

  public ObservableField<T> asObservable() {
    return field;
  }

  public ObservableField<T> asObservableField() {
    return field;
  }

  public ObservableField<T> toObservableField() {
    return field;
  }

  public ObservableField<T> toObservable() {
    return field;
  }

  public ObservableField<T> toLiveData() {
    return field;
  }

  @Override protected void subscribeActual(Observer<? super T> observer) {
    if (modes.contains(ObservableValue.Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE) || !subject.hasValue()) {
      subject.subscribe(observer);
    } else {
      subject.skip(1).subscribe(observer);
    }
  }

  @Override public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.add(callback);
  }

  @Override public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.remove(callback);
  }

  @Override public boolean isDisposed() {
    return disposed;
  }

  @Override public void dispose() {
    if (disposed) {
      return;
    }
    disposed = true;
    if (sourceSubscription != null) {
      sourceSubscription.dispose();
    }
    subject.onComplete();
  }
}
