// Stand-in for the androidx data-binding build's generated root mapper: it adds the app module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.pelnevel.android.lyyd.report.DataBinderMapperImpl());
    }
}
