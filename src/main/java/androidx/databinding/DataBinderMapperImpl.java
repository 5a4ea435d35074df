package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil creates by this name (the data binding build step would generate
 * it). It hands every layout to the program's own mapper, com.baidu.galdera.DataBinderMapperImpl (the Samsung
 * screens' layouts), named here so that it is found as soon as that mapper is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.baidu.galdera"); // the feature package: its DataBinderMapperImpl is loaded on first use
    }
}
