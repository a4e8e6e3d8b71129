package app.livedata;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.EnumSet;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * A settable BindableValue. The bound field is two-way: what a layout writes into it becomes the
 * value. An optional validator turns each value into an error message (null when valid), shown
 * through getErrorField.
 */
public class ObservableValue<T> extends BindableValue<T> {

  public enum Mode {
    /** Equal values set in a row are sent once. */
    DISTINCT_UNTIL_CHANGED,
    /** A new subscriber gets the current value first. */
    RAISE_LATEST_VALUE_ON_SUBSCRIBE,
    /** The initial value is not validated: no error shows before the first set. */
    IGNORE_INITIAL_VALIDATION_ERROR
  }

  private static EnumSet<Mode> defaultModes() {
    return EnumSet.of(Mode.RAISE_LATEST_VALUE_ON_SUBSCRIBE, Mode.DISTINCT_UNTIL_CHANGED);
  }

  private final EnumSet<Mode> modes;
  private final ObservableField<String> errorField = new ObservableField<>();
  private final BehaviorSubject<Boolean> hasErrorSubject = BehaviorSubject.createDefault(false);
  private final ObservableBoolean hasErrorField = new ObservableBoolean(false);
  private Function1<? super T, String> validator = null;

  public ObservableValue() {
    this((T) null, defaultModes());
  }

  public ObservableValue(T initialValue) {
    this(initialValue, defaultModes());
  }

  public ObservableValue(EnumSet<Mode> modes) {
    this((T) null, modes);
  }

  public ObservableValue(Observable<T> source) {
    this((T) null, defaultModes());
    follow(source);
  }

  public ObservableValue(Observable<T> source, T initialValue) {
    this(source, initialValue, defaultModes());
  }

  public ObservableValue(Observable<T> source, T initialValue, EnumSet<Mode> modes) {
    this(initialValue, modes);
    follow(source);
  }

  public ObservableValue(T initialValue, EnumSet<Mode> modes) {
    super(initialValue, modes);
    this.modes = modes;
    getField().addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
      @Override public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        T written = getField().get();
        if (!Objects.equals(written, getValue())) {
          set(written);
        }
      }
    });
  }

  /** The value is validated before its subscribers see it, so they read its own error state. */
  @Override void publish(T value) {
    validate(value);
    super.publish(value);
  }

  public void set(T value) {
    publish(value);
  }

  public void setValue(T value) {
    publish(value);
  }

  public void update(T value) {
    publish(value);
  }

  public T currentValue() {
    return getValue();
  }

  /** Validates the current value again and sends it again, equal or not. */
  public void refresh() {
    T value = getValue();
    validate(value);
    if (value != null) {
      emit(value);
    }
  }

  /**
   * Sets the validator and applies it to the current value, unless IGNORE_INITIAL_VALIDATION_ERROR
   * defers that to the first set.
   */
  public ObservableValue<T> withValidator(Function1<? super T, String> validator) {
    this.validator = validator;
    if (!modes.contains(Mode.IGNORE_INITIAL_VALIDATION_ERROR) && getValue() != null) {
      validate(getValue());
    }
    return this;
  }

  /** RxProperty's names for withValidator, observeHasError and validating the current value. */
  public ObservableValue<T> setValidator(Function1<? super T, String> validator) {
    return withValidator(validator);
  }

  public Observable<Boolean> onHasErrorsChanged() {
    return observeHasError();
  }

  public void forceValidate() {
    validate(getValue());
  }

  private void validate(T value) {
    if (validator == null) {
      return;
    }
    String error = validator.invoke(value);
    errorField.set(error);
    hasErrorSubject.onNext(error != null);
    hasErrorField.set(error != null);
  }

  public boolean hasError() {
    return errorField.get() != null;
  }

  public Observable<Boolean> observeHasError() {
    return hasErrorSubject.distinctUntilChanged();
  }

  /** The error state as a field a layout can observe. */
  public ObservableBoolean getHasErrorField() {
    return hasErrorField;
  }

  public ObservableField<String> getErrorField() {
    return errorField;
  }

  public ObservableField<String> getErrorEvent() {
    return errorField;
  }

  public ObservableField<String> getErrorMessage() {
    return errorField;
  }

  public ObservableField<T> getMutable() {
    return getField();
  }

  public ObservableField<T> getTwoWayField() {
    return getField();
  }
}
