package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads. It holds the app's mapper, which brings in its
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.melberix.android.course.DataBinderMapperImpl());
  }
}
