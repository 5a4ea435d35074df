/*
 * Holds the rows of an endless list as a JSON array and maps each row to a registered view type.
 * That type's build commands produce the row's view through a WrapperOperator. View types are
 * registered with addViewType into three parallel lists. A row's type index comes from the string
 * under itemTypeMapKey, or from one of two marker strings placed at the tail for the fetching and
 * no-more-data footers. Data edits change listData and send the matching RecyclerView
 * notifications. Binding records which positions are sticky headers, and the sticky header
 * decoration reads those positions to find the header above a row.
 */
package com.baidu.atomlibrary.wrapper.endlesslist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EndlessListAdapter extends RecyclerView.Adapter<EndlessListViewHolder> {
    final static private String TAG = "EndlessDebug";
    /**
     * Starts as an empty array, so counts and lookups work before setListData is called.
     */
    private JsonArrayView listData = JsonFactory.newArray();
    /**
     * These three lists stay the same length. Index i in each describes one view type, and that
     * index is the view type number RecyclerView passes to onCreateViewHolder.
     */
    private ArrayList<String> viewTypeIds = null;
    private ArrayList<JsonObjectView> viewTypeItems = null;
    private ArrayList<JsonArrayView> viewTypeBuildCommands = null;
    private String itemTypeMapKey = null;
    /**
     * The two marks are stored in listData as footer rows and are recognized by reference with ==,
     * so only the instances this adapter added match.
     */
    final private String fetchingMark = "FETCHING_DATA_MARK";
    final private String noMoreDataMark = "FETCH_NO_MORE_DATA_MARK";
    private String fetchingViewTemplateId = null;
    private String fetchNoMoreDataViewTemplateId = null;
    private String stickyHeaderType = null;
    private WrapperOperator wrapperOperator = null;
    private RecyclerView.RecycledViewPool sharedViewPool = null;
    private EventListener2 eventListener;

    public EndlessListAdapter(EventListener2 eventListener) {
        super();
        this.eventListener = eventListener;
    }

    /**
     * Created on first use. Nested EndlessList rows receive this pool from the view holder, so
     * they share recycled views.
     */
    public RecyclerView.RecycledViewPool getSharedViewPool() {
        if (sharedViewPool == null) {
            sharedViewPool = new RecyclerView.RecycledViewPool();
        }
        return sharedViewPool;
    }

    /**
     * Adds to all three lists together to keep their indexes aligned. A duplicate id is added
     * again, but indexOf lookups only ever find the first.
     */
    public void addViewType(String viewTypeId, JsonObjectView viewTypeItem, JsonArrayView buildCommands) {
        if (viewTypeIds == null) {
            viewTypeIds = new ArrayList<String>();
        }
        if (viewTypeItems == null) {
            viewTypeItems = new ArrayList<JsonObjectView>();
        }
        if (viewTypeBuildCommands == null) {
            viewTypeBuildCommands = new ArrayList<JsonArrayView>();
        }
        viewTypeIds.add(viewTypeId);
        viewTypeItems.add(viewTypeItem);
        viewTypeBuildCommands.add(buildCommands);
    }

    /**
     * Returns null for an unregistered id. Expects addViewType to have run at least once, since
     * viewTypeIds is created there.
     */
    public JsonArrayView getBuildCommandsByMapId(String mapId) {
        JsonArrayView commands = null;
        int index = viewTypeIds.indexOf(mapId);
        if (index > -1 && index < viewTypeBuildCommands.size()) {
            commands = viewTypeBuildCommands.get(index);
        }
        return commands;
    }

    /**
     * In strict mode, a row whose type cannot be resolved gets view type -1 instead of 0.
     * onCreateViewHolder then finds no valid index and shows the "Can't find item type" error
     * view.
     */
    private boolean strictMode = false;
    public void setStrictMode(boolean isStrict) {
        strictMode = isStrict;
    }

    public void setWrapperOperator(WrapperOperator operator) {
        wrapperOperator = operator;
    }

    public void setFetchingViewTemplateId(String viewTemplateId) {
        fetchingViewTemplateId = viewTemplateId;
    }

    public void setFetchNoMoreDataViewTemplateId(String viewTemplateId) {
        fetchNoMoreDataViewTemplateId = viewTemplateId;
    }

    public void setItemTypeMapKey(String itemMapKey) {
        itemTypeMapKey = itemMapKey;
    }

    public void setStickyHeaderType(String stickyType) {
        stickyHeaderType = stickyType;
    }

    /**
     * Returns null for any position outside the rows, including -1.
     */
    public Object getItemData(int position) {
        return isItemIndex(position) ? listData.get(position) : null;
    }

    /**
     * A null list is replaced by an empty array, and the whole list is refreshed.
     */
    public void setListData(JsonArrayView datalist) {
        if (datalist == null) {
            listData = JsonFactory.newArray();
        } else {
            listData = datalist;
        }
        notifyDataSetChanged();
    }
    /**
     * A trailing fetching or no-more mark is dropped before appending, and its removal is
     * notified. New rows are reported from tailIndex + 1. For example, with 4 rows and no mark,
     * tailIndex is 3, and appending 2 notifies an insert at 4 with count 2. With 3 rows and a mark,
     * the removal at 3 is notified, tailIndex becomes 2, and the insert is at 3.
     */
    public void appendListData(JsonArrayView datalist) {
        int tailIndex = listData.size() - 1;
        if (isItemIndex(tailIndex)) {
            Object tail = listData.get(tailIndex);
            if (tail == fetchingMark || tail == noMoreDataMark) {
                listData.remove(tailIndex);
                notifyItemRemoved(tailIndex--);
            }
        }
        if (datalist != null) {
            int appendIndex = tailIndex;
            for (int i = 0, count = datalist.size(); i < count; i++) {
                listData.add(datalist.get(i));
            }
            // An empty datalist still reaches this notify, with a count of 0.
            notifyItemRangeInserted(appendIndex + 1, datalist.size());
        }
    }

    /**
     * Removing and then adding at the same index replaces the row while keeping the size
     * unchanged. Out-of-range positions are ignored.
     */
    public void updateItemData(JsonObjectView object, int position) {
        if (isItemIndex(position)) {
            listData.remove(position);
            listData.add(position, object);
            notifyItemChanged(position);
        }
    }

    /**
     * Both the first and last removed index must be existing rows. Removing at start count times
     * drops rows start to end − 1, because each removal shifts the rest down; for example, start 2
     * and count 3 removes rows 2, 3 and 4.
     */
    public void removeItemRange(int start, int count) {
        int end = start + count;
        if (count > 0 && isItemIndex(start) && isItemIndex(end - 1)) {
            for (int i = start; i < end; ++i) {
                listData.remove(start);
            }
            notifyItemRangeRemoved(start, count);
        }
    }

    /**
     * atPosition must be an existing row, so this cannot append at the end. Inserting [x, y] at 1
     * into [a, b, c] gives [a, x, y, b, c].
     */
    public void insertItemData(JsonArrayView items, int atPosition) {
        if (items != null && items.size() > 0 && isItemIndex(atPosition)) {
            for (int i = 0, count = items.size(); i < count; ++i) {
                listData.add(atPosition + i, items.get(i));
            }
            notifyItemRangeInserted(atPosition, items.size());
        }
    }

    /**
     * Swaps the two rows. Each add followed by a remove at the next index replaces one slot, so
     * the size is unchanged. The swap is notified as two moves: fromPosition's row to toPosition,
     * then the row that this shifted next to toPosition back to fromPosition.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition && isItemIndex(fromPosition) && isItemIndex(toPosition)) {
            Object obj1 = listData.get(fromPosition);
            Object obj2 = listData.get(toPosition);
            listData.add(fromPosition, obj2);
            listData.remove(fromPosition + 1);
            listData.add(toPosition, obj1);
            listData.remove(toPosition + 1);
            notifyItemMoved(fromPosition, toPosition);
            // Example: moving 1 to 4 first reports 1 → 4. RecyclerView then sees the old row 4 at
            // 3, so the second call reports 3 → 1.
            notifyItemMoved(toPosition + (fromPosition < toPosition ? -1 : 1), fromPosition);
        }
    }
    /**
     * Adds the fetching mark only when its template id is set and registered. The fetching event
     * is sent in every case, even when no template is set.
     */
    public void showFetchingStat() {
        if (hasFetchingTemplate()) {
            if (viewTypeIds.indexOf(fetchingViewTemplateId) != -1) {
                listData.add(fetchingMark);
                notifyItemInserted(listData.size() - 1);
            }
        }
        ListEvent event = ListEvent.createFetchingEvent();
        eventListener.onEvent(event);
    }

    /**
     * Acts only when a no-more-data template id is set. With true, a trailing fetching mark is
     * swapped for the no-more mark (if registered), and repeated calls add nothing because the
     * tail is already the mark. With false, a trailing no-more mark is removed.
     */
    public void showNoMoreDataItem(boolean noMoreData) {
        if (fetchNoMoreDataViewTemplateId != null && listData != null) {
            int tailIndex = listData.size() - 1;
            Object footItem = tailIndex > -1 ? listData.get(tailIndex) : null;
            if (noMoreData) {
                if (footItem != noMoreDataMark) {
                    if (footItem == fetchingMark) {
                        listData.remove(tailIndex);
                        notifyItemRemoved(tailIndex);
                    }
                    if (viewTypeIds.indexOf(fetchNoMoreDataViewTemplateId) != -1) {
                        listData.add(noMoreDataMark);
                        notifyItemInserted(listData.size() - 1);
                    }
                }
            } else {
                if (footItem == noMoreDataMark) {
                    listData.remove(tailIndex);
                    notifyItemRemoved(tailIndex);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * i is the type index from getItemViewType and is used directly against the parallel lists. An
     * unregistered index, a failed build or a wrapper with no view each yield a red error view
     * carrying a message.
     */
    @Override
    public EndlessListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        boolean isStickyHeader = false;
        ViewWrapper wrapper = null;
        JsonObjectView itemData = null;
        String typeId = null;
        EndlessListViewHolder holder;
        if (null != wrapperOperator && viewTypeBuildCommands.size() > 0) {
            if (isValidListIndex(viewTypeIds, i)) {
                typeId = viewTypeIds.get(i);
                // A type is sticky when its id equals the configured stickyHeaderType.
                isStickyHeader = (typeId != null && typeId.equals(this.stickyHeaderType)) ? true : false;
                wrapper = buildWrapper(viewTypeBuildCommands.get(i));
                itemData = viewTypeItems.get(i);
            }
            if (wrapper == null) {
                wrapper = createErrorWrapper("Can't find item type : '" + typeId + "'.");
            } else if (wrapper.unwrap() == null) {
                wrapper = createErrorWrapper("'" + viewTypeIds.get(i) + "' has no content.");
            }
            holder = new EndlessListViewHolder(viewGroup.getContext(), wrapper,
                    itemData, wrapperOperator, eventListener, isStickyHeader, this);
        } else {
            wrapper = createErrorWrapper("No item wrapper template.");
            holder = new EndlessListViewHolder(viewGroup.getContext(), wrapper, null, null,
                    eventListener, false, this);
        }
        return holder;
    }

    /**
     * Positions of bound sticky-header rows, kept in ascending order; created on the first sticky
     * bind.
     */
    private LinkedList<Integer> stickyHeaderPositions = null;

    /**
     * Returns the last recorded header at or before position. With headers [2, 8, 15]: position
     * 10 gives 8, 20 gives 15, and 1 gives -1.
     */
    public int getStickHeaderPosition(int position) {
        int ret = -1;
        if (stickyHeaderPositions != null && stickyHeaderPositions.size() > 0) {
            int currentPosition = position;
            int next = stickyHeaderPositions.size() - 1;
            for (Integer pos : stickyHeaderPositions) {
                // The first recorded header past position ends the scan. If none is past it, next
                // stays at the last index.
                if (currentPosition < pos) {
                        next = stickyHeaderPositions.indexOf(pos) - 1;
                        break;
                    }
            }
            if (next != -1) {
                ret = stickyHeaderPositions.get(next);
            }
        }
        return ret;
    }

    /**
     * Expects at least one sticky row to have been bound, since the list is created in
     * onBindViewHolder.
     */
    public boolean isStickHeader(int position) {
        return stickyHeaderPositions.contains(position);
    }

    @Override
    public void onBindViewHolder(EndlessListViewHolder viewHolder, int i) {
        Object obj = listData.get(i);
        // Only JSON object rows are bound. Mark rows keep the footer view exactly as built from
        // its template.
        if (null != obj && (obj instanceof JsonObjectView)) {
            JsonObjectView jsonObject = (JsonObjectView) obj;
            try {
                viewHolder.setData(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (viewHolder.isStick()) {
                // 保存顶置position信息
                if (stickyHeaderPositions == null) {
                    stickyHeaderPositions = new LinkedList<>();
                }
                if (!stickyHeaderPositions.contains(i)) {
                    // 保持顶置列表按从小到大顺序
                    int index = stickyHeaderPositions.size();
                    for (Integer item : stickyHeaderPositions) {
                        if (i < item) {
                            index = stickyHeaderPositions.indexOf(item);
                            break;
                        }
                    }
                    stickyHeaderPositions.add(index, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The fallback type is 0 (the first registered type), or -1 in strict mode.
        int itemType = strictMode ? -1 : 0;
        if (viewTypeIds != null && viewTypeIds.size() > 0) {
            Object obj = listData.get(position);
            if (obj != null) {
                // Each mark resolves to its template's index, which showFetchingStat and
                // showNoMoreDataItem only add when registered.
                if (obj == fetchingMark) {
                    itemType = viewTypeIds.indexOf(fetchingViewTemplateId);
                } else if (obj == noMoreDataMark) {
                    itemType = viewTypeIds.indexOf(fetchNoMoreDataViewTemplateId);
                } else if (obj instanceof JsonObjectView) {
                    JsonObjectView object = (JsonObjectView) obj;
                    // A type id not among viewTypeIds leaves the fallback in place.
                    String type = object.getString(itemTypeMapKey);
                    if (itemTypeMapKey != null && type != null) {
                        int index = viewTypeIds.indexOf(type);
                        if (index != -1) {
                            itemType = index;
                        }
                    }
                }
            }
        }
        return itemType;
    }

    private boolean hasFetchingTemplate() {
        return fetchingViewTemplateId != null;
    }

    private boolean isItemIndex(int index) {
        return isIndexInRange(listData, index);
    }

    /**
     * True only when 0 <= index < size; an empty or null array always gives false.
     */
    private boolean isIndexInRange(JsonArrayView listData, int index) {
        return (index >= 0 && listData != null && listData.size() > 0 && index < listData.size());
    }

    private boolean isValidListIndex(List listData, int index) {
        return (index >= 0 && listData != null && listData.size() > 0 && index < listData.size());
    }

    /**
     * Builds an error view from fixed build commands, with errorText substituted for the
     * placeholder text node.
     */
    private ViewWrapper createErrorWrapper(String errorText) {
        String jsonString = "[[0,\"create\",[-10023,\"view\"]],[0,\"create\",[-10024,\"text\"]]," +
                "[0,\"createTextNode\",[-10025,\"__ERROR__\"]],[-10024,\"appendChild\",[-10025]]," +
                "[-10024,\"setStyle\",[\"color\",\"#fff0d33e\"]],[-10023,\"appendChild\",[-10024]]," +
                "[-10023,\"setStyle\",[\"background-color\",\"#ffbc3f3c\"]],[-10022,\"appendChild\",[-10023]]]";
        String content = jsonString.replaceAll("__ERROR__", errorText);
        return buildWrapper(JsonFactory.parseArray(content));
    }

    /**
     * Any exception from the operator is printed and returned as null, which onCreateViewHolder
     * treats as a missing type.
     */
    private ViewWrapper buildWrapper(JsonArrayView buildCommands) {
        ViewWrapper wrapper = null;
        try {
            wrapper = wrapperOperator.buildWrapper(buildCommands);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    /**
     * Drops the references to the listener and the operator.
     */
    public void release() {
        eventListener = null;
        wrapperOperator = null;
    }
}
