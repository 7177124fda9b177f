package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads under this name: the app's nine layouts, then the
 * layouts of the libraries that mapper names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galmenix.zhca.DataBinderMapperImpl());
    }
}
