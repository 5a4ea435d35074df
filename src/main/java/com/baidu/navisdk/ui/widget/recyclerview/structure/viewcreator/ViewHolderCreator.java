package com.baidu.navisdk.ui.widget.recyclerview.structure.viewcreator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Gives a cell type one ready-made root view and makes its holder (created by its (Context) constructor) see it. */
public class ViewHolderCreator<T extends ViewHolderCreator.ViewHolder, V extends View> {
    private final Class<T> holderClass;
    private final V rootView;

    public ViewHolderCreator(Class<T> holderClass, V rootView) {
        this.holderClass = holderClass;
        this.rootView = rootView;
    }

    /** The root view, taken out of any earlier parent, after the holder has been told of it. */
    public V create(Context context) {
        try {
            T holder = holderClass.getConstructor(Context.class).newInstance(context);
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            holder.onRootViewCreated(rootView);
            return rootView;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    public abstract static class ViewHolder {
        protected final Context context;

        public ViewHolder(Context context) {
            this.context = context;
        }

        protected abstract void onRootViewCreated(View view);
    }
}
