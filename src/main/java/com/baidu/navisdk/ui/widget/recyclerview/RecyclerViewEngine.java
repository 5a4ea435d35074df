package com.baidu.navisdk.ui.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.navisdk.ui.widget.recyclerview.dataparser.concrete.Card;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;
import com.baidu.navisdk.ui.widget.recyclerview.structure.card.GridCard;
import com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator.ViewHolderCreator;
import com.baidu.navisdk.ui.widget.recyclerview.support.CardSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows a list of cards in a RecyclerView: each card's cells one under another, cards in order. Cells whose
 * type no one registered are left out. Services registered here (card background, cell clicks, page
 * objects) are what cells ask for through their serviceManager.
 */
public class RecyclerViewEngine {
    private final Context context;
    private final RecyclerViewBuilder.InnerBuilder types;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<BaseCell> cells = new ArrayList<>();
    private final List<String> viewTypeNames = new ArrayList<>();
    private final Set<CellHolder> bound = new HashSet<>();
    private final CardAdapter adapter = new CardAdapter();
    private RecyclerView recyclerView;

    RecyclerViewEngine(Context context, RecyclerViewBuilder.InnerBuilder types) {
        this.context = context;
        this.types = types;
    }

    public <S> void register(Class<S> type, S service) {
        services.put(type, service);
    }

    public <S> S getService(Class<S> type) {
        return type.cast(services.get(type));
    }

    public void bindView(RecyclerView view) {
        recyclerView = view;
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(adapter);
    }

    public void setData(List<BaseCardData> cardList) {
        cells.clear();
        if (cardList != null) {
            for (BaseCardData data : cardList) {
                if (data == null) {
                    continue;
                }
                Card card = new GridCard();
                card.stringType = data.getStringType();
                card.id = data.getId();
                card.style = data.getStyle();
                List<BaseData> cellList = data.getCellList();
                if (cellList != null) {
                    for (BaseData cellData : cellList) {
                        BaseCell cell = cellData == null ? null : createCell(cellData.getStringType());
                        if (cell == null) {
                            continue;
                        }
                        cell.stringType = cellData.getStringType();
                        cell.originalData = cellData;
                        cell.parent = card;
                        cell.pos = card.cells.size();
                        cell.serviceManager = this;
                        card.cells.add(cell);
                    }
                }
                cells.addAll(card.cells);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Takes every shown cell away from its view and lets go of the list and the services. */
    public void destroy() {
        for (CellHolder holder : new ArrayList<>(bound)) {
            holder.unbind();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        cells.clear();
        services.clear();
    }

    private BaseCell createCell(String type) {
        if (!types.viewTypes.containsKey(type) && !types.creators.containsKey(type)) {
            return null;
        }
        Class<? extends BaseCell> cellClass = types.cellTypes.get(type);
        if (cellClass == null) {
            return new BaseCell();
        }
        try {
            return cellClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create cell " + cellClass.getName(), e);
        }
    }

    private View createView(String type, Context ctx) {
        ViewHolderCreator creator = types.creators.get(type);
        if (creator != null) {
            return creator.create(ctx);
        }
        try {
            return types.viewTypes.get(type).getConstructor(Context.class).newInstance(ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create view for " + type, e);
        }
    }

    private static int margin(Style style, int side) {
        return style == null ? 0 : style.margin[side];
    }

    private class CellHolder extends RecyclerView.ViewHolder {
        BaseCell cell;

        CellHolder(View view) {
            super(view);
        }

        @SuppressWarnings("unchecked")
        void bind(BaseCell newCell) {
            unbind();
            cell = newCell;
            Card card = cell.parent;
            Style cellStyle = cell.originalData.getStyle();
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boolean first = cell.pos == 0;
            boolean last = cell.pos == card.cells.size() - 1;
            lp.setMargins(margin(card.style, 3) + margin(cellStyle, 3),
                    (first ? margin(card.style, 0) : 0) + margin(cellStyle, 0),
                    margin(card.style, 1) + margin(cellStyle, 1),
                    (last ? margin(card.style, 2) : 0) + margin(cellStyle, 2));
            itemView.setLayoutParams(lp);
            CardSupport support = getService(CardSupport.class);
            if (support != null) {
                support.onBindBackgroundView(itemView, card);
            }
            cell.bindView(itemView);
            cell.postBindView(itemView);
            bound.add(this);
        }

        @SuppressWarnings("unchecked")
        void unbind() {
            if (cell != null) {
                cell.unbindView(itemView);
                cell = null;
            }
            bound.remove(this);
        }
    }

    private class CardAdapter extends RecyclerView.Adapter<CellHolder> {
        @Override
        public int getItemViewType(int position) {
            String type = cells.get(position).stringType;
            int index = viewTypeNames.indexOf(type);
            if (index < 0) {
                viewTypeNames.add(type);
                index = viewTypeNames.size() - 1;
            }
            return index;
        }

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CellHolder(createView(viewTypeNames.get(viewType), context != null ? context : parent.getContext()));
        }

        @Override
        public void onBindViewHolder(CellHolder holder, int position) {
            holder.bind(cells.get(position));
        }

        @Override
        public void onViewRecycled(CellHolder holder) {
            holder.unbind();
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
