/*
 * Connects the AndroidX data binding runtime to this module's layouts. getDataBinder turns an
 * R.layout id into a local index from 1 to 19 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the one string that layout expects, and builds the matching binding class.
 * getLayoutId does the reverse, from tag to R.layout id, through LayoutKeys. convertBrIdToString
 * turns a binding variable id into its name through BrKeys. All three tables are filled in static
 * initializers and only read after that. collectDependencies hands the runtime the base adapters
 * mapper as a further mapper to consult.
 */
package com.baidu.galdera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.galdera.databinding.SamsungActivityDockLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungActivityMainLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungAppDisplayFragmentLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungAppManagerLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungContainerFragmentLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainFragmentLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainMapLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainMusicControlLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainMusicLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainMusicLrcLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainOperationHelperConnectLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainOperationLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainOperationLocationLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainOperationMapRgLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungMainOperationWeatherLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungSettingLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungSupportConnectFragmentLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungWirelessConnectFragmentLayoutBindingImpl;
import com.baidu.galdera.databinding.SamsungWirelessConnectMoreFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. A
     * result of 0 from INTERNAL_LAYOUT_ID_LOOKUP therefore means "not a layout of this module".
     * Each index must stay unique and must have its own case in the switch inside getDataBinder.
     */
    private static final int LAYOUT_SAMSUNGACTIVITYDOCKLAYOUT = 1;
    private static final int LAYOUT_SAMSUNGACTIVITYMAINLAYOUT = 2;
    private static final int LAYOUT_SAMSUNGAPPDISPLAYFRAGMENTLAYOUT = 3;
    private static final int LAYOUT_SAMSUNGAPPMANAGERLAYOUT = 4;
    private static final int LAYOUT_SAMSUNGCONTAINERFRAGMENTLAYOUT = 5;
    private static final int LAYOUT_SAMSUNGMAINFRAGMENTLAYOUT = 6;
    private static final int LAYOUT_SAMSUNGMAINMAPLAYOUT = 7;
    private static final int LAYOUT_SAMSUNGMAINMUSICCONTROLLAYOUT = 8;
    private static final int LAYOUT_SAMSUNGMAINMUSICLAYOUT = 9;
    private static final int LAYOUT_SAMSUNGMAINMUSICLRCLAYOUT = 10;
    private static final int LAYOUT_SAMSUNGMAINOPERATIONHELPERCONNECTLAYOUT = 11;
    private static final int LAYOUT_SAMSUNGMAINOPERATIONLAYOUT = 12;
    private static final int LAYOUT_SAMSUNGMAINOPERATIONLOCATIONLAYOUT = 13;
    private static final int LAYOUT_SAMSUNGMAINOPERATIONMAPRGLAYOUT = 14;
    private static final int LAYOUT_SAMSUNGMAINOPERATIONWEATHERLAYOUT = 15;
    private static final int LAYOUT_SAMSUNGSETTINGLAYOUT = 16;
    private static final int LAYOUT_SAMSUNGSUPPORTCONNECTFRAGMENTLAYOUT = 17;
    private static final int LAYOUT_SAMSUNGWIRELESSCONNECTFRAGMENTLAYOUT = 18;
    private static final int LAYOUT_SAMSUNGWIRELESSCONNECTMOREFRAGMENTLAYOUT = 19;

    /**
     * Keys are R.layout resource ids and values are the local indices above. The initial capacity
     * of 19 is the entry count, so the array never needs to grow while the static block fills it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_activity_dock_layout, LAYOUT_SAMSUNGACTIVITYDOCKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_activity_main_layout, LAYOUT_SAMSUNGACTIVITYMAINLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_app_display_fragment_layout, LAYOUT_SAMSUNGAPPDISPLAYFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_app_manager_layout, LAYOUT_SAMSUNGAPPMANAGERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_container_fragment_layout, LAYOUT_SAMSUNGCONTAINERFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_fragment_layout, LAYOUT_SAMSUNGMAINFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_map_layout, LAYOUT_SAMSUNGMAINMAPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_music_control_layout, LAYOUT_SAMSUNGMAINMUSICCONTROLLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_music_layout, LAYOUT_SAMSUNGMAINMUSICLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_music_lrc_layout, LAYOUT_SAMSUNGMAINMUSICLRCLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_operation_helper_connect_layout, LAYOUT_SAMSUNGMAINOPERATIONHELPERCONNECTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_operation_layout, LAYOUT_SAMSUNGMAINOPERATIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_operation_location_layout, LAYOUT_SAMSUNGMAINOPERATIONLOCATIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_operation_map_rg_layout, LAYOUT_SAMSUNGMAINOPERATIONMAPRGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_main_operation_weather_layout, LAYOUT_SAMSUNGMAINOPERATIONWEATHERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_setting_layout, LAYOUT_SAMSUNGSETTINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_support_connect_fragment_layout, LAYOUT_SAMSUNGSUPPORTCONNECTFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_wireless_connect_fragment_layout, LAYOUT_SAMSUNGWIRELESSCONNECTFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.samsung_wireless_connect_more_fragment_layout, LAYOUT_SAMSUNGWIRELESSCONNECTMOREFRAGMENTLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that is not in the table, such as a layout from another module, yields 0. The
        // method then skips all tag checks and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is only read for layouts this mapper owns. A missing tag stops the call with
            // an exception instead of a null result, since without it the exact-match checks below
            // cannot pick a binding.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_SAMSUNGACTIVITYDOCKLAYOUT: {
                    // The tag must equal this exact string. Any other value throws
                    // IllegalArgumentException with the received tag in its message, including the
                    // tag of a different layout in this table. The same pattern repeats in every
                    // case below.
                    if ("layout/samsung_activity_dock_layout_0".equals(tag)) {
                        return new SamsungActivityDockLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_activity_dock_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGACTIVITYMAINLAYOUT: {
                    if ("layout/samsung_activity_main_layout_0".equals(tag)) {
                        return new SamsungActivityMainLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_activity_main_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGAPPDISPLAYFRAGMENTLAYOUT: {
                    if ("layout/samsung_app_display_fragment_layout_0".equals(tag)) {
                        return new SamsungAppDisplayFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_app_display_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGAPPMANAGERLAYOUT: {
                    if ("layout/samsung_app_manager_layout_0".equals(tag)) {
                        return new SamsungAppManagerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_app_manager_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGCONTAINERFRAGMENTLAYOUT: {
                    if ("layout/samsung_container_fragment_layout_0".equals(tag)) {
                        return new SamsungContainerFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_container_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINFRAGMENTLAYOUT: {
                    if ("layout/samsung_main_fragment_layout_0".equals(tag)) {
                        return new SamsungMainFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINMAPLAYOUT: {
                    if ("layout/samsung_main_map_layout_0".equals(tag)) {
                        return new SamsungMainMapLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_map_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINMUSICCONTROLLAYOUT: {
                    if ("layout/samsung_main_music_control_layout_0".equals(tag)) {
                        return new SamsungMainMusicControlLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_music_control_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINMUSICLAYOUT: {
                    if ("layout/samsung_main_music_layout_0".equals(tag)) {
                        return new SamsungMainMusicLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_music_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINMUSICLRCLAYOUT: {
                    if ("layout/samsung_main_music_lrc_layout_0".equals(tag)) {
                        return new SamsungMainMusicLrcLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_music_lrc_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINOPERATIONHELPERCONNECTLAYOUT: {
                    if ("layout/samsung_main_operation_helper_connect_layout_0".equals(tag)) {
                        return new SamsungMainOperationHelperConnectLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_operation_helper_connect_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINOPERATIONLAYOUT: {
                    if ("layout/samsung_main_operation_layout_0".equals(tag)) {
                        return new SamsungMainOperationLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_operation_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINOPERATIONLOCATIONLAYOUT: {
                    if ("layout/samsung_main_operation_location_layout_0".equals(tag)) {
                        return new SamsungMainOperationLocationLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_operation_location_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINOPERATIONMAPRGLAYOUT: {
                    if ("layout/samsung_main_operation_map_rg_layout_0".equals(tag)) {
                        return new SamsungMainOperationMapRgLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_operation_map_rg_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGMAINOPERATIONWEATHERLAYOUT: {
                    if ("layout/samsung_main_operation_weather_layout_0".equals(tag)) {
                        return new SamsungMainOperationWeatherLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_main_operation_weather_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGSETTINGLAYOUT: {
                    if ("layout/samsung_setting_layout_0".equals(tag)) {
                        return new SamsungSettingLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_setting_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGSUPPORTCONNECTFRAGMENTLAYOUT: {
                    if ("layout/samsung_support_connect_fragment_layout_0".equals(tag)) {
                        return new SamsungSupportConnectFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_support_connect_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGWIRELESSCONNECTFRAGMENTLAYOUT: {
                    if ("layout/samsung_wireless_connect_fragment_layout_0".equals(tag)) {
                        return new SamsungWirelessConnectFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_wireless_connect_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SAMSUNGWIRELESSCONNECTMOREFRAGMENTLAYOUT: {
                    if ("layout/samsung_wireless_connect_more_fragment_layout_0".equals(tag)) {
                        return new SamsungWirelessConnectMoreFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for samsung_wireless_connect_more_fragment_layout is invalid. Received: " + tag);
                }
                // This can only be reached if an index is added to INTERNAL_LAYOUT_ID_LOOKUP
                // without a matching case. In that situation the call falls through to a null
                // result.
                default:
                    break;
            }
        }
        // Null tells the caller that this mapper has no binding for layoutId, so the runtime can
        // try another mapper, such as the one from collectDependencies.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any index is read, so views[0] below is only
        // touched when at least one view exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for layouts of this module. Whether or
        // not that check passes, the method never builds a binding from several views; it always
        // returns null if it does not throw.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag, so callers see one "not found"
        // result for both.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutKeys.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 through 7, so an unknown id comes back as
        // null and not as an exception.
        String tmpVal = BrKeys.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> deps = new ArrayList<DataBinderMapper>(1);
        // The list holds one mapper, the base adapters one, sized to match. The runtime can ask it
        // for layouts or variable ids this class does not know.
        deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return deps;
    }

    private static class LayoutKeys {
        /**
         * As a nested holder class, LayoutKeys is initialised by the JVM on first use. The map is
         * therefore only built when getLayoutId first runs. Its entries must mirror
         * INTERNAL_LAYOUT_ID_LOOKUP and the tag strings in getDataBinder.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(19);

        static {
            sKeys.put("layout/samsung_activity_dock_layout_0", R.layout.samsung_activity_dock_layout);
            sKeys.put("layout/samsung_activity_main_layout_0", R.layout.samsung_activity_main_layout);
            sKeys.put("layout/samsung_app_display_fragment_layout_0", R.layout.samsung_app_display_fragment_layout);
            sKeys.put("layout/samsung_app_manager_layout_0", R.layout.samsung_app_manager_layout);
            sKeys.put("layout/samsung_container_fragment_layout_0", R.layout.samsung_container_fragment_layout);
            sKeys.put("layout/samsung_main_fragment_layout_0", R.layout.samsung_main_fragment_layout);
            sKeys.put("layout/samsung_main_map_layout_0", R.layout.samsung_main_map_layout);
            sKeys.put("layout/samsung_main_music_control_layout_0", R.layout.samsung_main_music_control_layout);
            sKeys.put("layout/samsung_main_music_layout_0", R.layout.samsung_main_music_layout);
            sKeys.put("layout/samsung_main_music_lrc_layout_0", R.layout.samsung_main_music_lrc_layout);
            sKeys.put("layout/samsung_main_operation_helper_connect_layout_0", R.layout.samsung_main_operation_helper_connect_layout);
            sKeys.put("layout/samsung_main_operation_layout_0", R.layout.samsung_main_operation_layout);
            sKeys.put("layout/samsung_main_operation_location_layout_0", R.layout.samsung_main_operation_location_layout);
            sKeys.put("layout/samsung_main_operation_map_rg_layout_0", R.layout.samsung_main_operation_map_rg_layout);
            sKeys.put("layout/samsung_main_operation_weather_layout_0", R.layout.samsung_main_operation_weather_layout);
            sKeys.put("layout/samsung_setting_layout_0", R.layout.samsung_setting_layout);
            sKeys.put("layout/samsung_support_connect_fragment_layout_0", R.layout.samsung_support_connect_fragment_layout);
            sKeys.put("layout/samsung_wireless_connect_fragment_layout_0", R.layout.samsung_wireless_connect_fragment_layout);
            sKeys.put("layout/samsung_wireless_connect_more_fragment_layout_0", R.layout.samsung_wireless_connect_more_fragment_layout);
        }
    }

    private static class BrKeys {
        /**
         * The capacity of 9 is only an initial sizing hint. Eight ids, 0 through 7, are stored.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(9);

        static {
            // Id 0 is the data binding library's catch-all id, used when every bound property is
            // refreshed at once. The named variables take ids 1 to 7.
            sKeys.put(0, "_all");
            sKeys.put(1, "sugVisible");
            sKeys.put(2, "vm");
            sKeys.put(3, "leftIcon");
            sKeys.put(4, "rating");
            sKeys.put(5, "title1");
            sKeys.put(6, "distanceVisible");
            sKeys.put(7, "toThereVisible");
        }
    }

}
