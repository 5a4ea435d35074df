package com.baidu.navisdk.ui.widget.recyclerview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;
import com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator.ViewHolderCreator;

import java.util.HashMap;
import java.util.Map;

/** Builds a card list engine from the cell types registered on an inner builder. */
public class RecyclerViewBuilder {
    static Context sAppContext;

    /** Keeps the application context; engines fall back to it when built without a context. */
    public static void init(Context context) {
        sAppContext = context == null ? null : context.getApplicationContext();
    }

    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    public static class InnerBuilder {
        private final Context context;
        final Map<String, Class<? extends View>> viewTypes = new HashMap<>();
        final Map<String, Class<? extends BaseCell>> cellTypes = new HashMap<>();
        final Map<String, ViewHolderCreator> creators = new HashMap<>();

        InnerBuilder(Context context) {
            this.context = context;
        }

        /** Cells of this type are shown in a new view of the class (made by its (Context) constructor). */
        public void registerCell(String type, Class<? extends View> viewClass) {
            viewTypes.put(type, viewClass);
        }

        /** Cells of this type are of the cell class and shown in the creator's root view. */
        public void registerCell(String type, Class<? extends BaseCell> cellClass, ViewHolderCreator creator) {
            cellTypes.put(type, cellClass);
            creators.put(type, creator);
        }

        public RecyclerViewEngine build() {
            return new RecyclerViewEngine(context != null ? context : sAppContext, this);
        }
    }
}
