/*
 * Stand-in for androidx.databinding:databinding-runtime (androidx.databinding.DataBinderMapper): the
 * runtime AAR is not served on Maven Central. Base of every module's generated DataBinderMapperImpl
 * (this app's, databinding-adapters', bindingcollectionadapter's).
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout root, or null when the layout id is not one of this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** Layout id for a root tag such as "layout/activity_me_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
