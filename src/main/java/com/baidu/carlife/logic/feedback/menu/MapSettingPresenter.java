package com.baidu.carlife.logic.feedback.menu;

import com.baidu.carlife.arch.contract.ItemContract;
import com.baidu.carlife.arch.item.ObservableListAdapter;
import com.baidu.carlife.logic.settings.holder.RedPointItemHolder;
import com.baidu.carlife.logic.settings.holder.TitleItemHolder;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.logic.task.fragment.DrivingAwareFragmentTask;
import com.baidu.carlife.mvp.Task2;

/**
 * The map settings rows at MapSettingsProvider's positions: offline map (0) opens the offline download chooser
 * (97), offline route (1) the offline navigation data (121), route setting (2) the navigation settings (556).
 */
public class MapSettingPresenter extends ObservableListAdapter<SettingItem> {

    @Override
    public ItemContract.ItemPresenter getPresenter(int position) {
        if (position == 2) {
            return new TitleItemHolder() {
                @Override
                protected Task2<Void, Void> getClickAction() {
                    return new DrivingAwareFragmentTask(556, null);
                }
            };
        }
        final int type = position == 0 ? 97 : 121;
        return new RedPointItemHolder() {
            @Override
            protected void onBind(Object model) {
                // bind() already showed the row (RedPointItemHolder.setDataSource)
            }

            @Override
            protected Task2<Void, Void> getRedPointAction() {
                return new DrivingAwareFragmentTask(type, null);
            }
        };
    }
}
