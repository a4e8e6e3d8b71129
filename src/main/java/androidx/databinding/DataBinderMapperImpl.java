package androidx.databinding;

/** The mapper DataBindingUtil creates by name: it consults the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.melneren.mobility.service.DataBinderMapperImpl());
  }
}
